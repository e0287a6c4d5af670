/*
 * Lists bounty games by inflating item_bounty_game for each GameModel and letting the row's
 * BountyGameView draw the item through its refresh method.
 */
package com.yt.news.maintab.challenge.game.bounty;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.yt.news.R;
import com.yt.news.maintab.challenge.game.BountyGameView;

public class BountyGameAdapter extends BaseQuickAdapter<GameModel,BaseViewHolder> {

    public BountyGameAdapter() {
        super(R.layout.item_bounty_game);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameModel item) {
        bindGameItem(helper, item);
    }

    /**
     * Protected so a subclass can change how a row is bound, while convert keeps routing through
     * it.
     */
    protected void bindGameItem(@NonNull BaseViewHolder helper, GameModel item) {
        BountyGameView bountyGameView = helper.getView(R.id.bounty_game_view);
        bountyGameView.refresh(item);
    }
}
