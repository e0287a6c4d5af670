package com.alnorix.reader.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alnorix.reader.Novel;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.setting.SettingConfigInfo_;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: read a chapter, turn a page, and switch the reading colours to night. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** From the novel screen: the store's first book, its detail, "开始阅读"; the first-read guide is tapped away. */
    public static AppHost readFromStore() {
        AppHost host = Novel.open();
        Novel.tap(host, "ytr_rb_tab_store");
        Novel.tap(host, "雾港灯塔");
        Novel.tap(host, "ytr_tv_op_read");
        Novel.waitUntil(host, () -> "第一章 交接".equals(Novel.text(host, "ytr_tv_read_title")));
        Novel.tap(host, "点中间：打开菜单");
        return host;
    }

    @Test
    public void readTurnPageAndChangeSetting() {
        AppHost host = readFromStore();
        assertTrue(Novel.text(host, "ytr_page_index").startsWith("1/"));
        String before = Novel.text(host, "ytr_tv_read_title") + Novel.text(host, "ytr_page_index");

        // a swipe to the left turns to the next page (or, at a chapter's end, the next chapter)
        host.swipe("ytr_page_view", true);
        Novel.waitUntil(host, () -> Novel.text(host, "ytr_tv_read_title").startsWith("第")
                && !before.equals(Novel.text(host, "ytr_tv_read_title") + Novel.text(host, "ytr_page_index")));

        // a tap in the middle opens the menu; its text menu holds the night switch
        Novel.tap(host, "ytr_page_view");
        Novel.tap(host, "ytr_rb_menu_text");
        Novel.tap(host, "ytr_iv_mode");
        assertTrue(SettingConfigInfo_.getInstance_(host.top()).isNightMode());
        int night = host.top().getResources().getColor(R.color.ytr_read_setting_night_text);
        assertEquals(night, ((TextView) host.find("ytr_tv_read_title")).getCurrentTextColor());
    }

    /** A chapter ID that the book's catalog lacks opens the book at its first chapter. */
    @Test
    public void unknownChapterOpensFirstChapter() {
        AppHost host = Novel.open();
        host.start("com.alnorix.reader.ui.read.ReadActivity_ book-id=zs-b101 book-name=雾港灯塔 chapter-id=zs-99");
        host.settle();
        Novel.waitUntil(host, () -> "第一章 交接".equals(Novel.text(host, "ytr_tv_read_title")));
    }

    /** A tap on the font size bar: its tip names the size that is stored. */
    @Test
    public void fontSizeTipShowsStoredSize() {
        AppHost host = readFromStore();
        Novel.tap(host, "ytr_page_view");
        Novel.tap(host, "ytr_rb_menu_text");
        Novel.tap(host, "ytr_sb_font_progress");
        int size = SettingConfigInfo_.getInstance_(host.top()).getFontSize();
        TextView tip = host.top().findViewById(R.id.ytr_tv_tips);
        assertEquals("字号 " + size, tip.getText().toString());
    }
}
