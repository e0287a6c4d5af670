/*
 * Shows the invite rules as a vertical RecyclerView of title and subtitle rows plus three HTML
 * text blocks. An InviteRulePresenter is created with this activity and started in onCreate, and
 * setData and setText1 to setText3 are the setters for its results. The adapter reads the shared
 * data field, so a list passed to setData appears only after the notify in that method.
 */
package com.yt.news.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.LoadingActivity;
import com.example.ace.common.bean.CommonBaseBean;
import com.yt.news.R;

import java.util.List;

public class InviteRuleActivity extends LoadingActivity implements View.OnClickListener{

    @BindView(R.id.layout_success)
    View layout_success;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;

    /**
     * Null until setData is called; the adapter treats null as an empty list.
     */
    List<CommonBaseBean> data; //邀好友赚现金--邀请规则

    InviteRulePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);






        setContentView(R.layout.activity_invite_rule);


        findViewById(R.id.fail_btn).setOnClickListener(this);

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RuleViewHolder>() {
            @Override
            public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Each row is inflated from the item layout without a parent.
                return new RuleViewHolder(View.inflate(getBaseContext(), R.layout.activity_invite_rule_item, null));
            }

            @Override
            public void onBindViewHolder(RuleViewHolder holder, int position) {

                holder.setBean(data.get(position));

                // The top divider is hidden on the first row only; INVISIBLE keeps its space so
                // the rows line up. Both branches are needed because recycled holders keep their
                // earlier visibility.
                if(position == 0) {
                    holder.divider.setVisibility(View.INVISIBLE);
                }else {
                    holder.divider.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public int getItemCount() {
                // Zero rows while data is null.
                return data == null ? 0 : data.size();
            }
        });

        presenter = new InviteRulePresenter(this);
        presenter.initData();
    }

    @Override
    public View initPb() {
        return findViewById(R.id.vg_progress_bar);
    }

    @Override
    public View initLayoutSuccess() {
        return layout_success;
    }

    @Override
    public View initLayoutError() {
        return findViewById(R.id.layout_error);
    }
    /**
     * Parses s1 as HTML. Any exception is swallowed, which leaves the previous text in place.
     */
    public void setText1(String s1) {
        try {
            text1.setText(Html.fromHtml(s1));
        } catch (Exception e) {

        }
    }

    public void setText2(String s2) {

        // Same HTML handling as setText1.
        try {
            text2.setText(Html.fromHtml(s2));
        } catch (Exception e) {

        }
    }

    public void setText3(String s3) {

        try {
            // Same HTML handling as setText1.
            text3.setText(Html.fromHtml(s3));
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;

            case R.id.fail_btn:
                // Retry from the error layout reloads through the presenter.
                presenter.initData();
                break;
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<CommonBaseBean> model) {
        data = model;
        rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Caches the divider, title and subtitle views of one row.
     */
    class RuleViewHolder extends RecyclerView.ViewHolder {

        TextView title, subTitle;
        View divider;

        public RuleViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider_top);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
        }

        public void setBean(CommonBaseBean bean) {

            title.setText(bean.title);
            subTitle.setText(bean.subTitle);
        }
    }
}
