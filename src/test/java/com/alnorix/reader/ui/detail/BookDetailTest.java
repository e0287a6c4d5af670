package com.alnorix.reader.ui.detail;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.ui.catalog.BookCatalogActivity_;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: open a book's detail, then its catalog. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void detailThenCatalog() {
        ActionHelper.showDetail(RuntimeEnvironment.getApplication(), ReportPageID.STORE, "zs-b101", "雾港灯塔");
        reader.waitUntil(() -> "林岸".equals(reader.text("ytr_tv_book_author")));
        assertEquals("雾港灯塔", reader.text("ytr_tv_book_name"));
        assertEquals("悬疑", reader.text("ytr_tv_book_classify"));
        // a serial book shows its latest chapter and how long ago it came out
        assertEquals("第三章 老人的名字", reader.text("ytr_tv_last_update_chapter"));
        assertEquals("2天前更新", reader.text("ytr_tv_last_update_time"));
        // and the other books of its category
        reader.waitFor("灯下旧案");

        reader.host.tap("ytr_rl_catalog_row");
        reader.waitUntil(() -> reader.host.top() instanceof BookCatalogActivity_);
        reader.waitFor("第二章 三次灯光");
        ListView chapters = (ListView) reader.host.find("ytr_rv_chapter_list");
        assertEquals(3, chapters.getAdapter().getCount());
    }
}
