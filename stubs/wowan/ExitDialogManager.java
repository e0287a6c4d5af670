// Stand-in for the wowan (LZ little-game) SDK exit dialog: asks before leaving the game, or
// leaves at once when asked not to ask.
package wowan;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

public class ExitDialogManager {
    private static final ExitDialogManager INSTANCE = new ExitDialogManager();

    public static ExitDialogManager getInstance() {
        return INSTANCE;
    }

    public void showExitDialog(Activity activity, boolean ask, String tips) {
        if (!ask) {
            activity.finish();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(tips) ? "确定退出游戏吗？" : tips)
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("继续游戏", null)
                .show();
    }
}
