package com.alnorix.reader.ui.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnorix.reader.Novel;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: search a title and find it; search a word that matches nothing and be told so. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void searchFindsTitleAndReportsNothingFound() {
        AppHost host = Novel.open();
        Novel.tap(host, "ytr_iv_title_search");
        Novel.waitUntil(host, () -> host.top() instanceof SearchActivity_);
        // the suggestions come from the jike source
        Novel.waitFor(host, "星海拾光");

        search(host, "灯");
        Novel.waitFor(host, "灯下旧案");
        assertNotNull(host.find("雾港灯塔"));
        assertNull(host.find("星海拾光"));

        // a book of the second source is found too
        search(host, "星海");
        Novel.waitFor(host, "星海拾光");

        // nothing matches: the empty page covers the list
        search(host, "没有这本书");
        Novel.waitFor(host, "没有找到相关的书");
    }

    /** Types the words and presses the keyboard's search key. */
    private static void search(AppHost host, String keyword) {
        host.type("ytr_et_query", keyword);
        EditText query = (EditText) host.find("ytr_et_query");
        query.onEditorAction(query.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }
}
