/*
 * Connects GameActivity's annotated fields to views found in the source view, and routes clicks on
 * the bounty more button to onViewClick. The constructor fills each field by id and fails if a
 * view is absent or of another type. unbind reverses this: it nulls those fields, detaches the
 * click listener and drops the target, so a second unbind throws.
 */
package com.yt.news.maintab.challenge.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the button's listener.
   */
  private View bountyGameMoreView;

  @UiThread
  public GameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGameRule = Utils.findRequiredViewAsType(source, R.id.tv_game_rule, "field 'tvGameRule'", TextView.class);
    target.tvRankRule = Utils.findRequiredViewAsType(source, R.id.tv_rank_rule, "field 'tvRankRule'", TextView.class);
    target.vgRankGameTitle = Utils.findRequiredViewAsType(source, R.id.vg_rank_game_title, "field 'vgRankGameTitle'", ViewGroup.class);
    target.tvTimeGameTips = Utils.findRequiredViewAsType(source, R.id.tv_time_game_tips, "field 'tvTimeGameTips'", TextView.class);
    target.tvTimeGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tvTimeGameTitle'", TextView.class);
    target.vgRankGame = Utils.findRequiredViewAsType(source, R.id.vg_rank_game, "field 'vgRankGame'", ViewGroup.class);
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.text_switcher, "field 'textSwitcher'", TextSwitcher.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bgaBanner'", BGABanner.class);
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
    // DebouncingOnClickListener ignores a tap that follows another too quickly, so a rapid double
    // tap opens the bounty list once.
    View view = Utils.findRequiredView(source, R.id.vg_bounty_game_more, "method 'onViewClick'");
    bountyGameMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The lists follow the id order 1 to 4, so index j matches the j-th slot that GameActivity
    // fills from list position j.
    target.tvTitleRankGameList = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title_rank_game1, "field 'tvTitleRankGameList'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title_rank_game2, "field 'tvTitleRankGameList'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title_rank_game3, "field 'tvTitleRankGameList'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title_rank_game4, "field 'tvTitleRankGameList'", TextView.class));
    target.ivIconRankGameList = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_icon_rank_game1, "field 'ivIconRankGameList'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_icon_rank_game2, "field 'ivIconRankGameList'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_icon_rank_game3, "field 'ivIconRankGameList'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_icon_rank_game4, "field 'ivIconRankGameList'", ImageView.class));
    target.vgRankGameList = Utils.listOf(
        Utils.findRequiredView(source, R.id.vg_rank_game1, "field 'vgRankGameList'"),
        Utils.findRequiredView(source, R.id.vg_rank_game2, "field 'vgRankGameList'"),
        Utils.findRequiredView(source, R.id.vg_rank_game3, "field 'vgRankGameList'"),
        Utils.findRequiredView(source, R.id.vg_rank_game4, "field 'vgRankGameList'"));
    target.bountyGameViewList = Utils.listOf(
        Utils.<BountyGameView>findRequiredViewAsType(source, R.id.bounty_game_view1, "field 'bountyGameViewList'", BountyGameView.class),
        Utils.<BountyGameView>findRequiredViewAsType(source, R.id.bounty_game_view2, "field 'bountyGameViewList'", BountyGameView.class),
        Utils.<BountyGameView>findRequiredViewAsType(source, R.id.bounty_game_view3, "field 'bountyGameViewList'", BountyGameView.class));
    target.picList = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image1, "field 'picList'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image2, "field 'picList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGameRule = null;
    target.tvRankRule = null;
    target.vgRankGameTitle = null;
    target.tvTimeGameTips = null;
    target.tvTimeGameTitle = null;
    target.vgRankGame = null;
    target.textSwitcher = null;
    target.bgaBanner = null;
    target.commonHead = null;
    target.tvTitleRankGameList = null;
    target.ivIconRankGameList = null;
    target.vgRankGameList = null;
    target.bountyGameViewList = null;
    target.picList = null;

    // Removing the listener releases the anonymous listener's reference to the target.
    bountyGameMoreView.setOnClickListener(null);
    bountyGameMoreView = null;

    this.target = null;
  }
}
