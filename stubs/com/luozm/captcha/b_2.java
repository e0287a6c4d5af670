// Stand-in for the slider-puzzle captcha dialog of Captcha (com.luozm.captcha; the code names it
// by its obfuscated name b_2): a dialog holding a Captcha.
package com.luozm.captcha;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

public class b_2 extends Dialog {
    private final Captcha captcha;

    public b_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        captcha = new Captcha(context);
        setContentView(captcha, new ViewGroup.LayoutParams(g.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
    }

    public void setCaptchaListener(Captcha.CaptchaListener listener) {
        captcha.setCaptchaListener(listener);
    }

    /** A new puzzle; the failures so far still count. */
    public void reset() {
        captcha.reset(false);
    }
}
