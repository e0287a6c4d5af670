/*
 * A tab titled from the classify string resource and reported under the CLASSIFY page id. For each
 * channel it builds a ClassifyContentView through ClassifyContentView_.build, so the content
 * arrives inflated and set up.
 */
package com.alnorix.reader.ui.main.classify;

import android.content.Context;
import android.view.View;

import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.common.BaseChannelView;

/**
 * <pre>
 * 分类视图
 * </pre>
 */
public class ClassifyView extends BaseChannelView {

    public ClassifyView(Context context) {
        super(context, context.getResources().getString(R.string.ytr_tab_classify), ReportPageID.CLASSIFY);
    }

    @Override
    protected View buildTabContentView(BookChannel channel) {
        ClassifyContentView view = ClassifyContentView_.build(mContext, channel);
        return view;
    }
}
