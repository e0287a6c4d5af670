package com.alnorix.reader.base.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.api.ReadSDK;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With an ad SDK turned on by the host, the pages request their feeds ads and show them. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void feedsAdsShowWhenSdkIsOn() {
        ReadSDK.useSdkMOB();
        ReadSDK.show(RuntimeEnvironment.getApplication());
        reader.host.settle();
        reader.host.tap("ytr_rb_tab_rack");
        reader.waitFor("MOB 广告位 mob_feeds");

        ActionHelper.showDetail(RuntimeEnvironment.getApplication(), ReportPageID.STORE, "zs-b102", "灯下旧案");
        reader.waitUntil(() -> "灯下旧案".equals(reader.text("ytr_tv_book_name")));
        reader.waitFor("MOB 广告位 mob_feeds");
        assertEquals(View.VISIBLE, reader.host.find("ytr_ad_container_layout").getVisibility());
    }
}
