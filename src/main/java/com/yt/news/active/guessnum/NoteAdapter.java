/*
 * Fills item_note rows from a list of NoteBean. convert delegates to setItemData, which is a
 * separate protected method so a subclass can change the row contents.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.guessnum.bean.NoteBean;

public class NoteAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {


    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoteBean item) {
        setItemData(helper, item);
    }

    protected void setItemData(@NonNull BaseViewHolder helper, NoteBean noteBean) {

        String position = null;
        // Positions 1 to 4 map to the Chinese numerals one to four, giving a quoted label such as
        // "第二张" for position 2.
        switch (noteBean.getPosition()) {
            case 1:
                position = "一";
                break;
            case 2:
                position = "二";
                break;
            case 3:
                position = "三";
                break;
            case 4:
                position = "四";
                break;
        }
        helper.setText(R.id.tv_position, "\"第" + position + "张\"");
        // The copper figure is the note count times 1000, so 3 notes display "3000".
        helper.setText(R.id.tv_copper_num, noteBean.getNoteNum() * 1000 + "");
        helper.setText(R.id.tv_note_num, noteBean.getNoteNum() + "");

    }

}
