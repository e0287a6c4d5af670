// Stand-in for the size helper of Captcha (com.luozm.captcha; the code names it by its obfuscated
// name g): dp to pixels.
package com.luozm.captcha;

import android.content.Context;

public class g {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
