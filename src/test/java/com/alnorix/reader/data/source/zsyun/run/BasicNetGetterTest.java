package com.alnorix.reader.data.source.zsyun.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.alnorix.reader.data.BookFailListener.ErrorCode;
import com.alnorix.reader.data.source.base.ResultInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.config.BookSourceConfig;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed zsyun request and how its failures map to error codes. */
@RunWith(RobolectricTestRunner.class)
public class BasicNetGetterTest {
    /** The app's reader account, as the server knows it (AppContext starts the reader with it). */
    private static final String SDK_ID = "yt_reader";
    private static final String APP_ID = "yt_reader_token";

    @Rule
    public ServerRule server = new ServerRule();

    private ResultInfo detail(String path, String appToken, String bookID) {
        BookDetailNetGetter getter = new BookDetailNetGetter();
        getter.setConfig(new BookSourceConfig(server.server.baseUrl() + path, SDK_ID, appToken));
        getter.setBookID(bookID);
        return getter.get();
    }

    @Test
    public void signedRequestGetsTheBook() {
        ResultInfo info = detail("/zsyun", APP_ID, "b102");
        assertNull(info.error);
        BookDetailInfo detail = (BookDetailInfo) info.data;
        assertEquals("灯下旧案", detail.basic.name);
        assertEquals(3, detail.chapterCnt);
    }

    @Test
    public void failuresMapToErrorCodes() {
        // signed with another key: the service refuses the sign (1003)
        assertEquals(ErrorCode.BIZ_UNKOWN, detail("/zsyun", "not-the-key", "b102").error);
        // a book the service does not have any more (1007)
        assertEquals(ErrorCode.BIZ_BOOK_REMOVE, detail("/zsyun", APP_ID, "b999").error);
        // no such path (HTTP 404)
        assertEquals(ErrorCode.NET_NOT_FOUND, detail("/nowhere", APP_ID, "b102").error);
    }
}
