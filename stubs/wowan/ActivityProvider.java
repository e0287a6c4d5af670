// Stand-in for the wowan (LZ little-game) SDK's view of its host activity.
package wowan;

import android.app.Activity;
import android.content.Context;

public interface ActivityProvider {
    Activity getActivity();

    Context getContext();
}
