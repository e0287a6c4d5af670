/*
 * Shows a search screen with an input box, a two-column grid of suggested words and an optional
 * reward task panel, and loads its data through SearchPresenter. The presenter fills
 * SearchKeyModel on a worker thread, then calls setDefaultSearchKey, setSearchTaskUI and setData
 * on the main thread. A typed or tapped search opens SearchResultWebView for a result, using the
 * model's URL prefix plus the encoded word. onActivityResult stores the returned task bean back
 * into the model and refreshes the panel. Until the model's searchData has loaded, the search and
 * switch actions reload the data instead of acting.
 */
package com.yt.news.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.LoadingActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.R;
import com.yt.news.bean.SearchTaskBean;
import com.yt.news.webview.SearchResultWebView;

import java.util.List;

public class SearchActivity extends LoadingActivity implements View.OnClickListener {

    @BindView(R.id.et_search_word)
    EditText et_search_word;
    @BindView(R.id.rv_search_words)
    RecyclerView rv_search_words;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_reward2)
    TextView tv_reward2;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.layout_search_task)
    View layout_search_task;
    @BindView(R.id.layout_reward)
    View layout_reward;
    @BindView(R.id.layout_success)
    View layout_success;
    /**
     * Current page of suggested words shown by the grid; null until the first setData, and the
     * adapter treats null as zero items.
     */
    List<String> searchWords;
    SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.fail_btn).setOnClickListener(this);
        // Stays hidden until setSearchTaskUI receives a task bean for a logged-in user.
        layout_search_task.setVisibility(View.GONE);
        rv_search_words.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter reads searchWords on every bind, so setData only has to swap the list and
        // notify.
        rv_search_words.setAdapter(new RecyclerView.Adapter<SearchWordHolder>() {
            @Override
            public SearchWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches item views itself.
                return new SearchWordHolder(LayoutInflater.from(SearchActivity.this.getBaseContext()).inflate(R.layout.search_web_view_search_words_item, parent, false));
            }

            @Override
            public void onBindViewHolder(SearchWordHolder holder, int position) {
                holder.setBean(searchWords.get(position));
            }

            @Override
            public int getItemCount() {
                return searchWords == null ? 0 : searchWords.size();
            }
        });
        // The presenter must exist before initData, because its background result calls back into
        // this activity.
        presenter = new SearchPresenter(this);
        presenter.initData();
        // initData has only queued the request at this point, so the success layout is shown
        // before the data arrives.
        showSuccessLayout();
    }

    static public void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public void setDefaultSearchKey(String s) {
        this.et_search_word.setText(s);
    }

    /**
     * A null bean leaves the panel as it is; otherwise the panel shows only when User.isLogin() is
     * true, filled with the bean's reward, status and description.
     */
    public void setSearchTaskUI(SearchTaskBean s) {
        if (s == null) {
            return;
        }
        if (User.isLogin()) {
            layout_search_task.setVisibility(View.VISIBLE);
            this.tv_reward.setText(s.reward);
            this.tv_status.setText(s.status);
            this.tv_describe.setText(s.describe);
        } else {
            layout_search_task.setVisibility(View.GONE);

        }
    }

    /**
     * Puts str in the reward tip and fades layout_reward over 4000 ms; the repeated 1f keyframe
     * keeps it fully opaque for the first part of the run before it drops to 0, and the end
     * listener sets alpha 0 again.
     */
    private void showRewardTip(String str) {
        tv_reward2.setText(str);
        ValueAnimator englishFaidOut = ValueAnimator.ofFloat(1f, 1f, 0f);

        englishFaidOut.setDuration(4000);
        englishFaidOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideRewardTip();
            }
        });
        englishFaidOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                layout_reward.setAlpha(value);
            }
        });
        englishFaidOut.start();
    }

    private void hideRewardTip() {
        layout_reward.setAlpha(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.btn_search:
                // An empty word only shows a toast.
                if (CommonUtil.isNull(getSearchWord())) {
                    ToastUtils.showLongMsg("请输入搜索关键字");
                    return;
                }
                // Without loaded data there is no URL prefix, so the click retries loading and
                // keeps the typed word.
                if (presenter.model.searchData == null) {
                    presenter.initData();
                } else {
                    // Uri.encode escapes the word for the URL, so "a b" is appended as "a%20b";
                    // request code 111 ties the result to onActivityResult.
                    Intent searchIntent = SearchResultWebView.getLaunchIntent(SearchActivity.this,
                            presenter.model.searchData.searchTaskBean,
                            presenter.model.searchData.searchUrlPrefix + Uri.encode(getSearchWord()));
                    SearchActivity.this.startActivityForResult(searchIntent, 111);
                    // The input is cleared only after the result page has been launched.
                    clearSearchWord();
                }
                break;
            case R.id.btn_switch:
                if (presenter.model.searchData == null) {
                    presenter.initData();
                } else {
                    // Each switch takes the next ten words from the model; getNewKeyData decides
                    // when the list wraps.
                    setData(presenter.model.getNewKeyData());
                }
                break;
            case R.id.fail_btn:
                presenter.initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 111 is handled, and it must carry
        // a SearchTaskBean under "bean".
        if (requestCode == 111 && resultCode == 111) {
            SearchTaskBean taskBean = (SearchTaskBean) data.getSerializableExtra("bean");
            // The reward shown comes from the task bean held before this result replaces it.
            if (taskBean.isComplete) {
                showRewardTip(presenter.model.searchData.searchTaskBean.reward);
            } else {
                ToastUtils.showLongMsg("您成功搜索了一次，可以继续尝试搜索其他热词哦");
            }
            // Stored in the model so that later searches pass the updated task to
            // SearchResultWebView.
            presenter.model.searchData.searchTaskBean = taskBean;
            setSearchTaskUI(taskBean);
        }
    }

    public void setData(List<String> data) {
        this.searchWords = data;
        rv_search_words.getAdapter().notifyDataSetChanged();
    }

    public String getSearchWord() {
        return et_search_word.getText().toString();
    }

    public void clearSearchWord() {
        et_search_word.setText("");
    }

    /**
     * One grid cell; tapping it searches its word directly and leaves the input box untouched.
     */
    class SearchWordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView wordView;
        String word;

        public SearchWordHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tv_search_word);
            itemView.setOnClickListener(this);
        }

        public void setBean(String bean) {
            word = bean;
            wordView.setText(bean);
        }

        @Override
        public void onClick(View v) {
            // searchData is non-null here: searchWords is only ever set from it, and
            // SearchKeyModel assigns it only on success and never clears it.
            Intent searchIntent = SearchResultWebView.getLaunchIntent(SearchActivity.this,
                    presenter.model.searchData.searchTaskBean,
                    presenter.model.searchData.searchUrlPrefix + Uri.encode(word));
            SearchActivity.this.startActivityForResult(searchIntent, 111);
        }
    }

    /**
     * The three init overrides give LoadingActivity the progress, content and error views it
     * switches between.
     */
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
}
