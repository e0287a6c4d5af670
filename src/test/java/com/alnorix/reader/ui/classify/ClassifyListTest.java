package com.alnorix.reader.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alnorix.reader.Novel;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: open a category from the classify tab; its serial and finished tabs list their books. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyListTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void categoryListsSerialAndFinishedBooks() {
        AppHost host = Novel.open();
        Novel.tap(host, "ytr_rb_tab_classify");
        Novel.tap(host, "悬疑");
        Novel.waitUntil(host, () -> host.top() instanceof ClassifyListActivity_);
        assertEquals("悬疑", Novel.text(host, "ytr_tv_title"));

        Novel.waitFor(host, "雾港灯塔");
        assertNull("a finished book is not under serial", host.find("灯下旧案"));

        Novel.tap(host, "已完结");
        Novel.waitFor(host, "灯下旧案");
        assertNull(host.find("雾港灯塔"));
    }
}
