// Stand-in for the CM game SDK game list view: lists the stand-in's games; a tap starts one.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GameView extends LinearLayout {

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void inflate(Activity activity) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (GameInfo game : CmGameSdk.GAMES) {
            TextView item = new TextView(activity);
            item.setText(game.getName());
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> CmGameSdk.startH5Game(game.getGameId()));
            addView(item);
        }
    }
}
