package com.alnorix.reader.ui.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnorix.reader.ReaderRule;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: search a title and find it; search a word that matches nothing and be told so. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final ServerRule server = new ServerRule();
    private final ReaderRule reader = new ReaderRule();

    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(reader);

    @Test
    public void searchFindsTitleAndReportsNothingFound() {
        ActionHelper.showSearch(RuntimeEnvironment.getApplication(), ReportPageID.RACK);
        reader.waitUntil(() -> reader.host.top() instanceof SearchActivity_);
        // the suggestions come from the jike source
        reader.waitFor("星海拾光");

        search("灯");
        reader.waitFor("灯下旧案");
        assertNotNull(reader.host.find("雾港灯塔"));
        assertNull(reader.host.find("星海拾光"));

        // a book of the second source is found too
        search("星海");
        reader.waitFor("星海拾光");

        // nothing matches: the empty page covers the list
        search("没有这本书");
        reader.waitFor("没有找到相关的书");
    }

    private void search(String keyword) {
        reader.host.type("ytr_et_query", keyword);
        EditText query = (EditText) reader.host.find("ytr_et_query");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
