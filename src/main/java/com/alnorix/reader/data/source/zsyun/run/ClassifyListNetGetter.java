package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespBookListInfo;
import com.alnorix.reader.data.source.zsyun.protocol.ZSBookInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.ClassifyListItemInfo;

import java.util.ArrayList;

/** A page of books: of a category and serial status, or matching a keyword. */
public class ClassifyListNetGetter extends BasicNetGetter<RespBookListInfo, ClassifyListInfo> {

    public ClassifyListNetGetter() {
        super("book/list", RespBookListInfo.class);
    }

    public void setClassifyID(String classifyID) {
        addParam("category_id", classifyID);
    }

    /** 0 serial, 1 finished. */
    public void setStatus(int status) {
        addParam("status", String.valueOf(status));
    }

    public void setKeyWord(String keyWord) {
        addParam("keyword", keyWord);
    }

    /** 1-based. */
    public void setPageIndex(int pageIndex) {
        addParam("page", String.valueOf(pageIndex));
    }

    public void setPageNum(int pageNum) {
        addParam("size", String.valueOf(pageNum));
    }

    @Override
    protected ClassifyListInfo buildRespToInfo(RespBookListInfo resp) {
        ClassifyListInfo info = new ClassifyListInfo();
        info.items = new ArrayList<>();
        if (resp.books != null) {
            for (ZSBookInfo book : resp.books) {
                ClassifyListItemInfo item = new ClassifyListItemInfo();
                item.basic = book.toBasic();
                info.items.add(item);
            }
        }
        return info;
    }
}
