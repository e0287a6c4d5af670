/*
 * Binds search results. Each row shows a cover image, the book name with every case-insensitive
 * occurrence of the current keyword colored, the author, and a shelf button. Taps on a row and on
 * the button are forwarded to an INotifyListener set by the owner. The button is active only for
 * items not yet on the shelf. setKeyWord must be called before rows bind, because the highlighting
 * compiles the keyword into a pattern.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;

import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EBean
public class ResultAdapter extends BaseQuickAdapter<SearchResultItemInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * May be null; row and button taps are then ignored.
     */
    private INotifyListener mListener;
    private String mKeyWord;

    public ResultAdapter(Context context) {
        super(R.layout.ytr_search_result_item, null);
        mContext = context;
        setOnItemClickListener((adapter, view, position) -> {
            SearchResultItemInfo item = (SearchResultItemInfo) adapter.getItem(position);
            if (mListener != null) {
                mListener.onOpenDetail(item);
            }
        });
    }

    public void setListener(INotifyListener mNotifyListener) {
        this.mListener = mNotifyListener;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultItemInfo item) {
        ImageView view = (ImageView) helper.getView(R.id.ytr_iv_cover_image);
        ImageFetcher.load(item.basic.coverUrl, view);
        helper.setText(R.id.ytr_tv_novel_name, matcherSearchTitle(item.basic.name));
        helper.setText(R.id.ytr_tv_book_author, item.basic.author);
        Button addButton = helper.getView(R.id.ytr_btn_rack_status);
        // The item is stored on the button so the click handler reads the row's current item from
        // the view; each bind refreshes the tag on recycled holders.
        addButton.setTag(item);
        // Both branches set text, enabled state and listener, because a recycled holder keeps the
        // previous row's settings.
        if (item.isInRack) {
            addButton.setText(R.string.ytr_search_result_inrack);
            addButton.setEnabled(false);
            addButton.setOnClickListener(null);
        } else {
            addButton.setText(R.string.ytr_search_result_norack);
            addButton.setEnabled(true);
            addButton.setOnClickListener((v) -> {
                SearchResultItemInfo info = (SearchResultItemInfo) v.getTag();
                if (mListener != null) {
                    mListener.onAddToRack(info);
                }
            });
        }
    }

    /**
     * Colors every non-overlapping match; with keyword "ab" and title "AbcaB", spans cover 0–2 and
     * 3–5.
     */
    private SpannableString matcherSearchTitle(String title) {
        int color = mContext.getResources().getColor(R.color.ytr_link_blue);
        SpannableString s = new SpannableString(title);
        // keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(mKeyWord), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;

    }

    public interface INotifyListener {
        //请求添加到书架
        void onAddToRack(SearchResultItemInfo item);
        //打开详情页
        void onOpenDetail(SearchResultItemInfo item);
    }
}
