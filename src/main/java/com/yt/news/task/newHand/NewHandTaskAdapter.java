/*
 * Shows task rows with the item_task layout, handing each row's binding to a TaskItemBinder that
 * has button clicks enabled.
 */
package com.yt.news.task.newHand;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;

public class NewHandTaskAdapter extends BaseQuickAdapter<TaskListActivityItemBean, BaseViewHolder> {

	public NewHandTaskAdapter() {
		super(R.layout.item_task);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, TaskListActivityItemBean item) {
		bindItem(helper,item);
	}

	protected void bindItem(@NonNull BaseViewHolder helper,TaskListActivityItemBean item){
		// A new binder is built for every bound row; passing true registers the row button as a
		// child click view.
		TaskItemBinder binder = new TaskItemBinder(mContext,true);
		binder.bindData(helper,item);
	}
}
