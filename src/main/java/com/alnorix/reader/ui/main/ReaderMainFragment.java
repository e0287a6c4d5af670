package com.alnorix.reader.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import java.util.Arrays;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.classify.ClassifyView;
import com.alnorix.reader.ui.main.common.IMainTabView;
import com.alnorix.reader.ui.main.data.ReaderMainDataHelper_;
import com.alnorix.reader.ui.main.rack.BookRackView;
import com.alnorix.reader.ui.main.rack.BookRackView_;
import com.alnorix.reader.ui.main.store.BookStoreView;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.widget.BaseFragment;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The reader's main screen: the rack, store and classify pages under one tab bar. A page is
 * built the first time its tab is chosen, told each time it is chosen, and the last tab is
 * opened again next time.
 */
@EFragment(R.layout.ytr_book_frag_main)
public class ReaderMainFragment extends BaseFragment implements BookRackView.EventListener {
    public static final String TAB_RACK = "rack";
    public static final String TAB_STORE = "store";
    public static final String TAB_CLASSIFY = "classify";

    private static final String[] TABS = {TAB_RACK, TAB_STORE, TAB_CLASSIFY};
    private static final int[] TAB_IDS = {R.id.ytr_rb_tab_rack, R.id.ytr_rb_tab_store, R.id.ytr_rb_tab_classify};

    @ViewById(R.id.ytr_fl_main_content)
    protected FrameLayout mContent;

    @ViewById(R.id.ytr_rg_main_tab)
    protected RadioGroup mTabs;

    private final View[] mTabViews = new View[TABS.length];

    @AfterViews
    protected void initViews() {
        Arrays.fill(mTabViews, null);
        mTabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        int index = ReaderMainDataHelper_.getInstance_(getActivity()).getMainTabIndex();
        mTabs.check(TAB_IDS[index >= 0 && index < TAB_IDS.length ? index : 0]);
        notifyViewOK();
    }

    @Override
    protected void onFragmentFirstVisible() {
        GlobalData.setOpenTime(WrapperUtils.currentTimeMillis());
    }

    /** From the rack's find-book button. */
    @Override
    public void switchTab(String name) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(name)) {
                mTabs.check(TAB_IDS[i]);
            }
        }
    }

    private void showTab(int index) {
        if (mTabViews[index] == null) {
            mTabViews[index] = buildTab(TABS[index]);
            mContent.addView(mTabViews[index], new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < mTabViews.length; i++) {
            if (mTabViews[i] != null) {
                mTabViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
        ReaderMainDataHelper_.getInstance_(getActivity()).setMainTabIndex(index);
        ((IMainTabView) mTabViews[index]).onSelectShow();
    }

    private View buildTab(String name) {
        if (TAB_RACK.equals(name)) {
            return BookRackView_.build(getActivity(), this);
        }
        if (TAB_STORE.equals(name)) {
            return new BookStoreView(getActivity());
        }
        return new ClassifyView(getActivity());
    }
}
