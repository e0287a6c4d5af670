/*
 * Binds each sign-in task row of a multi-type list, picking a layout per item type. It fills the
 * shared fields first, then a per-type branch fills news rows, a horizontal game strip or a
 * four-slot rank chart. Rank data comes from the activity's cached list or, when that is null,
 * from a fetch whose successful result is cached on the activity and then bound. A single
 * main-thread Handler and one shared Runnable allow only one task tip to show at a time, hiding it
 * after five seconds. Clicks send a statistics event and then launch a game, open a news page or
 * ask the presenter for new news.
 */
package com.yt.news.task.sign;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ddz.lib.GameLauncher;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.DisplayUtils;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.yt.news.R;
import com.yt.news.webview.NewsWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class SignTaskAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Supplies the cached rank list, the Baoqu helper and the presenter, and is the context for
     * launches and Glide.
     */
    private SignTaskActivity activity;
    private GameLauncher gameManager;
    /**
     * Glide requests tied to the activity; the same manager is passed to each nested
     * TimeGameAdapter.
     */
    private RequestManager glideManager;

    public SignTaskAdapter(SignTaskActivity activity) {
        super(new ArrayList<>());
        this.activity = activity;

        gameManager = GameLauncher.getInstance();
        // These five registrations cover every value SignTaskBean.TaskBean.getItemType can return.
        addItemType(SignTaskBean.TYPE_NORMAL, R.layout.item_sign_task_normal);
        addItemType(SignTaskBean.TYPE_RANK_GAME, R.layout.item_sign_rank_game);
        addItemType(SignTaskBean.TYPE_REWARD_VIDEO, R.layout.item_sign_task_video);
        addItemType(SignTaskBean.TYPE_READ, R.layout.item_sign_task_news);
        addItemType(SignTaskBean.TYPE_TIME_GAME, R.layout.item_sign_time_game);
        glideManager = Glide.with(activity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Every item must be a SignTaskBean.TaskBean, or this cast throws.
        bindTask(helper, (SignTaskBean.TaskBean) item);
    }


    protected void bindTask(@NonNull BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        // Status 2 marks a finished task, shown through the iv_finished check image.
        boolean finished = bean.getStatus() == 2;
        // The index is the adapter position plus one, so the first row shows 1. Progress reads
        // times/task_times: 1 and 3 give "1/3次".
        holder.setText(R.id.tv_index, String.valueOf(holder.getAdapterPosition() + 1))
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_progress, String.format("%s/%s次",
                        bean.getTimes(), bean.getTask_times()))
                .setText(R.id.tv_des, bean.getDes())
                .setVisible(R.id.iv_finished, finished);
        // Only some item layouts contain tv_action, so its text is set only when the view exists.
        if (holder.getView(R.id.tv_action) != null) {
            ((TextView) holder.getView(R.id.tv_action)).setText(bean.getBtn_title());
        }

        // Types with no branch here, such as rewardVideo, get only the shared fields above.
        if (TextUtils.equals(bean.getType(), "read")) {
            //新闻阅读
            bindNews(holder, bean);
        } else if (TextUtils.equals(bean.getType(), "tao_qu")) {
            //豹趣游戏
            bindTimeGame(holder, bean);
        } else if (TextUtils.equals(bean.getType(), "ddzGame")) {
            //蛋蛋赚时长游戏
            bindTimeGame(holder, bean);
        } else if (TextUtils.equals(bean.getType(), "ddzRankGame")) {
            //蛋蛋赚冲榜游戏
            bindRankGame(holder, bean);
        }

        // While a hide is pending, every bind skips tip handling entirely, so at most one tip
        // shows at a time; the first row bound with isShowTip true takes the slot.
        if (hideTipRunnable == null) {
            if (bean.isShowTip()) {
                holder.setVisible(R.id.tv_task_tip, true);
                // After 5000 ms this clears the bean's flag, hides the tip on the holder captured
                // here and frees the slot, so later binds of this bean hide the tip.
                hideTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        bean.setShowTip(false);
                        holder.setVisible(R.id.tv_task_tip, false);
                        hideTipRunnable = null;
                    }
                };
                handler.postDelayed(hideTipRunnable, 1000 * 5);
            } else {
                holder.setVisible(R.id.tv_task_tip, false);
            }
        }

        // Only layouts with tv_again_tip show the again tip; null or empty text hides it.
        if (holder.getView(R.id.tv_again_tip) != null) {
            if (TextUtils.isEmpty(bean.getAgainTips())) {
                holder.setVisible(R.id.tv_again_tip, false);
            } else {
                holder.setVisible(R.id.tv_again_tip, true);
                holder.setText(R.id.tv_again_tip, bean.getAgainTips());
            }
        }
    }

    /**
     * Four fixed chart slots; index i of each list below refers to the same slot.
     */
    private void bindRankGame(BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        //纵向条形统计图
        List<TextView> titleViews = Arrays.asList((TextView) holder.getView(R.id.tv_title_rank_game1),
                (TextView) holder.getView(R.id.tv_title_rank_game2),
                (TextView) holder.getView(R.id.tv_title_rank_game3),
                (TextView) holder.getView(R.id.tv_title_rank_game4));

        List<ImageView> countViews = Arrays.asList((ImageView) holder.getView(R.id.iv_count_rank_game1),
                (ImageView) holder.getView(R.id.iv_count_rank_game2),
                (ImageView) holder.getView(R.id.iv_count_rank_game3),
                (ImageView) holder.getView(R.id.iv_count_rank_game4));

        List<View> rankGameViews = Arrays.asList(holder.getView(R.id.vg_rank_game1),
                holder.getView(R.id.vg_rank_game2),
                holder.getView(R.id.vg_rank_game3),
                holder.getView(R.id.vg_rank_game4));

        List<ImageView> iconViews = Arrays.asList((ImageView) holder.getView(R.id.iv_icon_rank_game1),
                (ImageView) holder.getView(R.id.iv_icon_rank_game2),
                (ImageView) holder.getView(R.id.iv_icon_rank_game3),
                (ImageView) holder.getView(R.id.iv_icon_rank_game4));

        // A cached list binds at once. Otherwise the list is fetched with argument "1", and on
        // result code 200 it is cached on the activity so later binds skip the fetch. Any other
        // code leaves the slots unchanged.
        if (activity.getRankGameList() != null) {
            bindRankGameList(activity.getRankGameList(), rankGameViews, titleViews, countViews, iconViews);
        } else {
            GameLauncher.getInstance().getLzLittleGame().getGameListData(activity,"1", new IGameListCallback() {
                @Override
                public void onGameListCallBack(int i, List<GameModel> list, String s) {
                    if (i == 200) {
                        activity.setRankGameList(list);
                        bindRankGameList(list, rankGameViews, titleViews, countViews, iconViews);
                    }
                }
            });
        }
    }

    /**
     * Fills slots up to the smaller of the list size and four; slots past that keep what they
     * showed before. A null or empty list changes nothing.
     */
    private void bindRankGameList(List<GameModel> list,
                                  List<View> rankGameViews, List<TextView> titleViews,
                                  List<ImageView> countViews, List<ImageView> iconViews) {
        if (list == null || list.isEmpty()) {
            return;
        }

        DisplayUtils displayUtils = DisplayUtils.getInstance();
        int maxSize = displayUtils.getDPsize(78.0F);
        // Largest play count over the whole list, not only the first four. Each playcnt must parse
        // as an int, or Integer.valueOf throws NumberFormatException.
        Integer maxPlayCount = Observable.from(list)
                .map(GameModel::getPlaycnt)
                .map(Integer::valueOf)
                .sorted()
                .toBlocking().last();


        for (int i = 0; i < list.size() && i < titleViews.size(); i++) {
            GameModel model = list.get(i);
            titleViews.get(i).setText(model.getGname());
            RequestOptions requestOptions =
                    RequestOptions.bitmapTransform(
                            new RoundedCorners(displayUtils.getDPsize(5.0F)));
            glideManager.load(model.getIcon()).apply(requestOptions).into(iconViews.get(i));
            // A click sends a statistic naming the game, then starts that game's rank mode by gid.
            rankGameViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsHelper.sendStatisticsByPosition("sign_task_event",
                            String.format("蛋蛋赚冲榜游戏-%s-点击", model.getGname()));
                    gameManager.startGameRankById(activity, model.getGid());
                }
            });
            ImageView ivCount = countViews.get(i);
            ViewGroup.LayoutParams layoutParams = ivCount.getLayoutParams();
            // 柱高按游玩次数相对最大值的比例计算
            int size = maxPlayCount == 0 ? 0
                    : (int) ((long) maxSize * Integer.parseInt(model.getPlaycnt()) / maxPlayCount);
            // Example: with maxSize 234, playcnt 50 and a max of 200, the height is 234*50/200 =
            // 58. The long cast keeps the product from overflowing int, and a max of 0 gives
            // height 0 instead of dividing by zero.
            layoutParams.height = size;
            ivCount.setLayoutParams(layoutParams);
            // The computed height is also kept as the view's tag.
            ivCount.setTag(size);
        }
    }

    /**
     * Up to three news rows. newsList must be non-null; rows past its size keep their earlier
     * text, image and listener.
     */
    private void bindNews(BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        List<TextView> titleViews = Arrays.asList((TextView) holder.getView(R.id.tv_news_text1),
                (TextView) holder.getView(R.id.tv_news_text2),
                (TextView) holder.getView(R.id.tv_news_text3));

        List<ImageView> imageViews = Arrays.asList((ImageView) holder.getView(R.id.iv_news_image1),
                (ImageView) holder.getView(R.id.iv_news_image2),
                (ImageView) holder.getView(R.id.iv_news_image3));

        List<View> rowViews = Arrays.asList(holder.getView(R.id.vg_news1),
                holder.getView(R.id.vg_news2),
                holder.getView(R.id.vg_news3));

        for (int i = 0; i < bean.getNewsList().size() && i < titleViews.size(); i++) {
            SignTaskBean.TaskBean.DetailsBean.NewsInfoBean newsInfoBean = bean.getNewsList().get(i);
            titleViews.get(i).setText(newsInfoBean.getTitle());
            glideManager.load(newsInfoBean.getImage()).into(imageViews.get(i));

            rowViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsHelper.sendStatisticsByPosition("sign_task_event",
                            "新闻阅读-点击");

                    // Opens the news page with the item's id, url, title and image, tagged with
                    // SignTaskActivity.FROM as its origin.
                    Intent intent = NewsWebView.getLaunchIntent(activity,
                            newsInfoBean.getId(),
                            newsInfoBean.getUrl(),
                            newsInfoBean.getTitle(),
                            newsInfoBean.getImage());
                    intent.putExtra("EXTRA_FROM", SignTaskActivity.FROM);
                    activity.startActivity(intent);
                }
            });
        }

        // The change button sends a statistic, then calls the presenter's changeNews.
        holder.getView(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.sendStatisticsByPosition("sign_task_event",
                        "新闻阅读-换一换-点击");
                activity.getPresenter().changeNews();
            }
        });
    }

    private void bindTimeGame(BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        // A recycled row keeps its nested adapter and only updates the type on it; a fresh row
        // gets a horizontal layout manager and a new TimeGameAdapter.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        TimeGameAdapter adapter;
        RecyclerView.Adapter adapter1 = recyclerView.getAdapter();
        if (adapter1 instanceof TimeGameAdapter) {
            adapter = (TimeGameAdapter) adapter1;
            adapter.setGameType(bean.getType());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter = new TimeGameAdapter(bean.getType(), glideManager, activity.getBaoquGameHelper());
            recyclerView.setAdapter(adapter);
        }

        // tao_qu rows take gameListBQ and every other type takes gameListDD. setGameType above
        // must run before setNewData so convert casts items to the matching class.
        List list;
        if (TextUtils.equals(bean.getType(), "tao_qu")) {
            list = bean.getGameListBQ();
        } else {
            list = bean.getGameListDD();
        }
        adapter.setNewData(list);
    }


    /**
     * Bound to the main looper, so the tip runnable touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending tip-hide task shared by all rows; it is non-null only while a tip is waiting to be
     * hidden.
     */
    private Runnable hideTipRunnable;
}
