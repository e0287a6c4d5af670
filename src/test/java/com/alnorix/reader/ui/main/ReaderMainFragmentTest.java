package com.alnorix.reader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.api.ReadSDK;
import com.yt.news.ServerRule;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: open the reader's main screen; the store shows its banner and book lists. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMainFragmentTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void storeShowsBannerAndLists() {
        ReadSDK.show(RuntimeEnvironment.getApplication());
        reader.host.settle();
        assertEquals(ReaderMainActivity.class, reader.host.top().getClass());

        // the rack is empty; its button leads to the store
        reader.host.tap("ytr_rb_tab_rack");
        reader.waitFor("ytr_btn_find_book");
        reader.host.tap("ytr_btn_find_book");
        reader.waitFor("本周热读");
        assertNotNull(reader.host.find("雾港灯塔"));
        assertNotNull("the store has a banner section", findBanner(reader.host.find("ytr_layout_viewpager")));
    }

    private static Banner findBanner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Banner found = findBanner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
