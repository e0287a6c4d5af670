/*
 * Shows one category's books in two tabs, ongoing and finished serials, under a title bar with a
 * back arrow. The category id and name arrive as intent extras and are kept across recreation.
 * Once the views are bound, init fills in the title and adds the tabs. TabHost then asks this
 * activity, as its content factory, for each tab's page, which is a list view built for that
 * category and serial status.
 */
package com.alnorix.reader.ui.classify;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ytr_classifylist_main)
public class ClassifyListActivity extends SafeActivity implements TabHost.TabContentFactory {

    @Extra(ClassifyListActivity_.CLASSIFY_ID_EXTRA)
    @InstanceState
    protected String classifyID;

    @Extra(ClassifyListActivity_.CLASSIFY_NAME_EXTRA)
    @InstanceState
    protected String classifyName;

    @ViewById(R.id.ytr_tv_title)
    protected TextView mTitle;

    @ViewById(R.id.ytr_iv_title_back)
    protected ImageView mTitleBack;

    @ViewById(android.R.id.tabhost)
    TabHost mTabHost;

    @AfterViews
    protected void init() {
        mTitle.setText(classifyName);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBack.setOnClickListener(view -> onBackPressed());

        // setup() must be called before addTab when the TabHost is found by id rather than hosted
        // by a TabActivity.
        mTabHost.setup();
        mTabHost.getTabWidget().setStripEnabled(false);

        initTab(BookBasicInfo.SerialStatus.CONTINUE, R.string.ytr_book_serial_status_continue);
        initTab(BookBasicInfo.SerialStatus.FINISH, R.string.ytr_book_serial_status_finish);
    }

    private void initTab(BookBasicInfo.SerialStatus status, @StringRes int titleRes) {
        String title = getString(titleRes);
        // The tab tag is the enum constant's name, so createTabContent can turn it back into the
        // status with valueOf; any other tag would throw there.
        mTabHost.addTab(mTabHost.newTabSpec(status.name())
                .setIndicator(title)
                .setContent(this));
    }

    @Override
    public View createTabContent(String tag) {
        BookBasicInfo.SerialStatus status = BookBasicInfo.SerialStatus.valueOf(tag);
        return ClassifyListView_.build(this, classifyID, classifyName, status);
    }
}
