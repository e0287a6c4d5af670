package com.alnorix.reader.ui.detail;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alnorix.reader.Novel;
import com.alnorix.reader.ui.catalog.BookCatalogActivity_;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: open a book's detail from the store, then its catalog. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void detailThenCatalog() {
        AppHost host = Novel.open();
        Novel.tap(host, "ytr_rb_tab_store");
        Novel.tap(host, "雾港灯塔");
        Novel.waitUntil(host, () -> "林岸".equals(Novel.text(host, "ytr_tv_book_author")));
        assertEquals("雾港灯塔", Novel.text(host, "ytr_tv_book_name"));
        assertEquals("悬疑", Novel.text(host, "ytr_tv_book_classify"));
        // a serial book shows its latest chapter and how long ago it came out
        assertEquals("第三章 老人的名字", Novel.text(host, "ytr_tv_last_update_chapter"));
        assertEquals("2天前更新", Novel.text(host, "ytr_tv_last_update_time"));
        // and the other books of its category
        Novel.waitFor(host, "灯下旧案");

        Novel.tap(host, "ytr_rl_catalog_row");
        Novel.waitUntil(host, () -> host.top() instanceof BookCatalogActivity_);
        Novel.waitFor(host, "第二章 三次灯光");
        ListView chapters = (ListView) host.find("ytr_rv_chapter_list");
        assertEquals(3, chapters.getAdapter().getCount());
    }
}
