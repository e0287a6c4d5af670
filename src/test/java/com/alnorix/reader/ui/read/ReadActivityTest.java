package com.alnorix.reader.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.setting.SettingConfigInfo_;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: read a chapter, turn a page, and switch the reading colours to night. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void readTurnPageAndChangeSetting() {
        ActionHelper.showRead(RuntimeEnvironment.getApplication(), ReportPageID.DETAIL, "zs-b101", "雾港灯塔");
        reader.waitUntil(() -> "第一章 交接".equals(reader.text("ytr_tv_read_title")));
        assertTrue(reader.text("ytr_page_index").startsWith("1/"));
        String before = reader.text("ytr_tv_read_title") + reader.text("ytr_page_index");

        // a tap on the right turns to the next page (or, at a chapter's end, the next chapter)
        View page = reader.host.find("ytr_page_view");
        tap(page, page.getWidth() * 0.95f, page.getHeight() / 2f);
        reader.waitUntil(() -> reader.text("ytr_tv_read_title").startsWith("第")
                && !before.equals(reader.text("ytr_tv_read_title") + reader.text("ytr_page_index")));

        // a tap in the middle opens the menu; its text menu holds the night switch
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        reader.host.tap("ytr_rb_menu_text");
        reader.host.tap("ytr_iv_mode");
        assertTrue(SettingConfigInfo_.getInstance_(reader.host.top()).isNightMode());
        int night = reader.host.top().getResources().getColor(R.color.ytr_read_setting_night_text);
        assertEquals(night, ((TextView) reader.host.find("ytr_tv_read_title")).getCurrentTextColor());
    }

    /** A still touch at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
