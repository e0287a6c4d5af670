/*
 * Lists a user's invite records in a pull-to-refresh list. onCreate wires the head, the retry and
 * invite buttons, and an InviteRecordAdapter built with this activity, then asks an
 * InviteRecordPresenter for the first load. setRecords, addRecords, setPage, refreshComplete and
 * finishLoad update the shared records list and the load state. When the records are null or
 * empty, updateEmptyState swaps the list for empty_view. The StateViewProvider methods hand the
 * base class the error, content and loading views.
 */
package com.yt.news.inviteRecord;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ace.common.base.BaseListActivity;
import com.example.ace.common.base.StateViewProvider;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.pulltorefresh.LoadingLayout;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.example.ace.common.pulltorefresh.PullToRefreshBase;
import com.ff.imgloader.ImageLoader;
import com.yt.news.R;
import com.yt.news.invite.InviteActivity;

import java.util.List;

public class InviteRecordActivity extends BaseListActivity implements StateViewProvider, View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    CommonHead layout_head;
    View empty_view;//空数据时提示
    View layout_success;
    MyPullToRefreshView pull_to_refresh_view;

    ListView listView;
    BaseAdapter adapter;
    InviteRecordPresenter presenter;

    List<InviteRecordItemBean> records;

    private int page;
    public static int totalCount;


    /**
     * Appends records that the list does not already hold (by equals) and notifies the adapter
     * only if any were added. For example, [A] plus [A,B] gives [A,B] and true. Unlike setRecords,
     * it does not update the empty state. Both the input and this.records must be non-null.
     */
    public boolean addRecords(List<InviteRecordItemBean> records)
    {
        boolean isAdded = false;
        for (int i = 0; i < records.size(); i++) {
            InviteRecordItemBean bean = records.get(i);
            if (!this.records.contains(bean)) {
                this.records.add(bean);
                isAdded = true;
            }
        }
        if (isAdded) {
            adapter.notifyDataSetChanged();
        }
        return isAdded;
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        presenter.loadRecords(true);
    }


    public void setRecords(List<InviteRecordItemBean> records)
    {
        this.records = records;
        adapter.notifyDataSetChanged();
        // Runs after the swap, so a null or empty result shows empty_view instead of the list.
        updateEmptyState(records);
    }


    /**
     * This method and getLoadingView look the view up by id on every call.
     */
    @Override
    public View getErrorView()
    {
        return findViewById(R.id.layout_error);
    }


    @Override
    public View getContentView()
    {
        return layout_success;
    }


    @Override
    public View getLoadingView()
    {
        return findViewById(R.id.pb);
    }


    public void refreshComplete()
    {
        pull_to_refresh_view.onPullDownRefreshComplete();
        pull_to_refresh_view.resetLoadMoreState();
        LoadingLayout.setLastUpdateTime(pull_to_refresh_view);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.fail_btn:
                presenter.loadRecords(false);
                break;
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.btn_to_invite:
                InviteActivity.start(this);
                // finish() after the start, so going back from the invite screen skips this list.
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);

        findViewById(R.id.fail_btn).setOnClickListener(this);
        findViewById(R.id.btn_to_invite).setOnClickListener(this);
        layout_head.setTitle("邀请记录");
        layout_head.setBtnLeftOnClickListener(this);

        // Turns on loading at the list end, which reaches onLoadMore.
        pull_to_refresh_view.setScrollLoadEnabled(true);
        pull_to_refresh_view.setOnRefreshListener(this);

        listView = pull_to_refresh_view.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        // Color 0 is transparent, so rows draw no tap highlight.
        listView.setSelector(new ColorDrawable(0));
        adapter = new InviteRecordAdapter(this);
        listView.setAdapter(adapter);

        presenter = new InviteRecordPresenter(this);
        // false marks the initial load, unlike the true passed on pull-down.
        presenter.loadRecords(false);
    }


    /**
     * This method and showEmptyView make the empty view and the pull-to-refresh list swap
     * visibility.
     */
    public void removeEmptyView(View emptyView)
    {
        emptyView.setVisibility(View.GONE);
        pull_to_refresh_view.setVisibility(View.VISIBLE);
    }


    public void showEmptyView(View emptyView)
    {
        emptyView.setVisibility(View.VISIBLE);
        pull_to_refresh_view.setVisibility(View.GONE);
    }


    /**
     * Both null and a zero-size list count as empty; for example, setRecords(new ArrayList())
     * hides the list and shows empty_view.
     */
    public void updateEmptyState(List datas)
    {
        if (datas != null && datas.size() != 0) {
            removeEmptyView(empty_view);
        } else {
            showEmptyView(empty_view);
        }
    }


    /**
     * 完成加载
     *
     * @param hasMoreData 是否还有更多内容可加载
     */
    public void finishLoad(boolean hasMoreData)
    {
        pull_to_refresh_view.onPullUpRefreshComplete();
        pull_to_refresh_view.setHasMoreData(hasMoreData);
        LoadingLayout.setLastUpdateTime(pull_to_refresh_view);
    }


    /**
     * Asks for the page after the one stored through setPage; page is not changed here.
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        presenter.loadRecords(page + 1);
    }


    public void setPage(int page)
    {
        this.page = page;
    }


    /**
     * Holds one record row's views and fills them from an InviteRecordItemBean.
     */
    class InviteRecordHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView inviterId, titleText, subTitleText, contentText;


        public InviteRecordHolder(View itemView)
        {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            this.inviterId = (TextView) itemView.findViewById(R.id.tv_id);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.subTitleText = (TextView) itemView.findViewById(R.id.tv_sub_title);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_content);

            // Stored as the row's tag, so a reused row view can give back its holder.
            itemView.setTag(this);
        }


        public void bind(InviteRecordItemBean bean)
        {
            // The avatar loads at ImageLoader.HEADPICSIZE in both dimensions.
            ImageLoader.getInstance().loadIcon(bean.avatar, avatar, ImageLoader.HEADPICSIZE, ImageLoader.HEADPICSIZE, false);
            inviterId.setText(bean.inviter_id);
            titleText.setText(bean.title);
            subTitleText.setText(bean.subTitle);
            contentText.setText(bean.content);
        }
    }
}
