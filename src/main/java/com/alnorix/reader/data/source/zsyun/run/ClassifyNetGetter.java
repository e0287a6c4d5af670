package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespCategoryInfo;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;

import java.util.ArrayList;

/** The categories of a channel (1 male, 2 female); covers come separately. */
public class ClassifyNetGetter extends BasicNetGetter<RespCategoryInfo, ClassifyInfo> {

    public ClassifyNetGetter() {
        super("category/list", RespCategoryInfo.class);
    }

    public void setChannelType(int channel) {
        addParam("channel", String.valueOf(channel));
    }

    @Override
    protected ClassifyInfo buildRespToInfo(RespCategoryInfo resp) {
        ClassifyInfo info = new ClassifyInfo();
        info.items = new ArrayList<>();
        if (resp.categories != null) {
            for (RespCategoryInfo.Category c : resp.categories) {
                ClassifyItemInfo item = new ClassifyItemInfo();
                item.id = c.id;
                item.name = c.name;
                info.items.add(item);
            }
        }
        return info;
    }
}
