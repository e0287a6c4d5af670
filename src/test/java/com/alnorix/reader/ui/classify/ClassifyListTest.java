package com.alnorix.reader.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.api.ReadSDK;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: open a category from the classify tab; its serial and finished tabs list their books. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyListTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void categoryListsSerialAndFinishedBooks() {
        ReadSDK.show(RuntimeEnvironment.getApplication());
        reader.host.settle();
        reader.host.tap("ytr_rb_tab_classify");
        reader.waitFor("悬疑");
        reader.host.tap("悬疑");
        reader.waitUntil(() -> reader.host.top() instanceof ClassifyListActivity_);
        assertEquals("悬疑", reader.text("ytr_tv_title"));

        reader.waitFor("雾港灯塔");
        assertNull("a finished book is not under serial", reader.host.find("灯下旧案"));

        reader.host.tap("已完结");
        reader.waitFor("灯下旧案");
        assertNull(reader.host.find("雾港灯塔"));
    }
}
