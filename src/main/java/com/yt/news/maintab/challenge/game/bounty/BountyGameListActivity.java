/*
 * Screen listing bounty games. It sets a title and a back button, fetches the list from the shared
 * LzLittleGame instance on every resume, and shows it through BountyGameAdapter. Tapping a row
 * logs a statistics event with the game name and opens that game's ranking through GameLauncher.
 */
package com.yt.news.maintab.challenge.game.bounty;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.ddz.lib.GameLauncher;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.yt.news.R;

import java.util.List;

public class BountyGameListActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead layoutHead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Taken from the GameLauncher singleton in onCreate, so it is set before onResume calls
     * loadGameList.
     */
    private LzLittleGame littleGame;
    private BountyGameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounty_game_list);
        layoutHead.setTitle("火热赏金赛");
        layoutHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        littleGame = GameLauncher.getInstance().getLzLittleGame();
        adapter = new BountyGameAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field rather than the callback parameter;
                // both point to the same adapter here.
                GameModel item = BountyGameListActivity.this.adapter.getItem(position);
                StatisticsHelper.sendStatisticsByPosition("challenge_event", String.format("赏金赛-%s-点击",item.gname));
                GameLauncher.getInstance().startGameRankById(BountyGameListActivity.this, item.getGid());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the screen returns to the
        // front.
        loadGameList();
    }

    private void loadGameList() {
        // The "2" selects which list the SDK returns; unread and errmsg are ignored, and the
        // returned list replaces the adapter's data as is.
        littleGame.getGameListData(this, "2", new IGameListCallback() {
            @Override
            public void onGameListCallBack(int unread, List<GameModel> list, String errmsg) {
                adapter.setNewData(list);
            }
        });
    }
}
