package com.alnorix.reader.ui.main.rack;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.api.ReadSDK;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.ui.read.ReadActivityTest;
import com.alnorix.reader.ui.read.ReadActivity_;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: keep the book being read in the rack, see it there, and reopen it where reading stopped. */
@RunWith(RobolectricTestRunner.class)
public class BookRackTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void addToRackAndReopenAtSavedPlace() {
        ActionHelper.showRead(RuntimeEnvironment.getApplication(), ReportPageID.DETAIL, "zs-b101", "雾港灯塔");
        reader.waitUntil(() -> "第一章 交接".equals(reader.text("ytr_tv_read_title")));

        // the menu's next-chapter button moves on to chapter two
        View page = reader.host.find("ytr_page_view");
        ReadActivityTest.tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        reader.host.tap("ytr_tv_next_chapter");
        reader.waitUntil(() -> "第二章 三次灯光".equals(reader.text("ytr_tv_read_title")));

        // back closes the menu, then asks whether to keep the book: keep it
        reader.host.back();
        reader.host.back();
        reader.waitFor("加入书架");
        reader.host.tap("加入书架");
        reader.waitUntil(() -> !(reader.host.top() instanceof ReadActivity_));

        ReadSDK.show(RuntimeEnvironment.getApplication());
        reader.host.settle();
        reader.host.tap("ytr_rb_tab_rack");
        reader.waitFor("读到： 第二章 三次灯光");
        assertNotNull(reader.host.find("雾港灯塔"));

        reader.host.tap("雾港灯塔");
        reader.waitUntil(() -> reader.host.top() instanceof ReadActivity_
                && "第二章 三次灯光".equals(reader.text("ytr_tv_read_title")));
    }
}
