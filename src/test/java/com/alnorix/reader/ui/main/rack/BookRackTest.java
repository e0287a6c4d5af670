package com.alnorix.reader.ui.main.rack;

import static org.junit.Assert.assertNotNull;

import com.alnorix.reader.Novel;
import com.alnorix.reader.ui.read.ReadActivityTest;
import com.alnorix.reader.ui.read.ReadActivity_;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.NovelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: keep the book being read in the rack, see it there, and reopen it where reading stopped. */
@RunWith(RobolectricTestRunner.class)
public class BookRackTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void addToRackAndReopenAtSavedPlace() {
        AppHost host = ReadActivityTest.readFromStore();

        // the menu's next-chapter button moves on to chapter two
        Novel.tap(host, "ytr_page_view");
        Novel.tap(host, "ytr_tv_next_chapter");
        Novel.waitUntil(host, () -> "第二章 三次灯光".equals(Novel.text(host, "ytr_tv_read_title")));

        // back closes the menu, then asks whether to keep the book: keep it
        host.back();
        host.back();
        Novel.tap(host, "加入书架");
        Novel.waitUntil(host, () -> !(host.top() instanceof ReadActivity_));

        // back from the detail to the novel screen, whose rack now holds the book
        host.back();
        Novel.waitUntil(host, () -> host.top() instanceof NovelActivity);
        Novel.tap(host, "ytr_rb_tab_rack");
        Novel.waitFor(host, "读到： 第二章 三次灯光");
        assertNotNull(host.find("雾港灯塔"));

        Novel.tap(host, "雾港灯塔");
        Novel.waitUntil(host, () -> host.top() instanceof ReadActivity_
                && "第二章 三次灯光".equals(Novel.text(host, "ytr_tv_read_title")));
    }
}
