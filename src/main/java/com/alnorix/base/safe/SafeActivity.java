/*
 * Wraps Activity lifecycle, result, key, touch and trackball callbacks in final methods. Each one
 * calls an overridable "Safe" counterpart inside a try block and passes any Throwable to
 * SafeUtil.reportException instead of letting it reach the framework. Every default Safe method
 * calls the matching Activity super method, so a subclass override must chain to super.xxxSafe to
 * keep platform behaviour. onCreate is the only wrapper that does more on failure: it also
 * finishes the activity. The boolean event wrappers return false when their Safe method throws.
 */
package com.alnorix.base.safe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Activity基类，防止异常崩溃，子类覆盖以下函数。<br/>
 */
public abstract class SafeActivity extends Activity {
    /**
     *  恢复状态
     */
    protected final void onPostCreate(Bundle icicle) {
        // Runs after onStart and state restoration; a failure here is only reported and the
        // activity stays open.
        try {
            onPostCreateSafe(icicle);
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }
    
    /**
     * @attention 子类覆盖该函数，完成初始化操作
     */
    protected void onPostCreateSafe(Bundle icicle) {
        // The Activity implementation is reached only through this call, so overrides must chain
        // to super.onPostCreateSafe.
        super.onPostCreate(icicle);
    }

    /**
     * @attention 子类覆盖该函数，完成初始化操作
     */
    protected final void onCreate(Bundle savedInstanceState) {
        // Declared final so subclasses cannot skip the guard; initialisation belongs in
        // onCreateSafe.
        try {
            onCreateSafe(savedInstanceState);
        } catch (Throwable t) {
            SafeUtil.reportException(t);
            // A failed onCreateSafe leaves the activity half initialised, so it is closed rather
            // than shown; every other wrapper here only reports.
            finish();
        }
    }
    
    /**
     * An override that throws before calling super.onCreateSafe also skips Activity.onCreate
     * before reaching the finish path above.
     */
    protected void onCreateSafe(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @attention 子类覆盖该函数，完成销毁收尾工作
     */
    protected final void onDestroy() {
        try {
            // Teardown errors are swallowed so the framework sees a normal return.
            onDestroySafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onDestroySafe() {
        super.onDestroy();
    }

    /**
     * @attention 子类覆盖该函数，完成暂停工作
     */
    protected final void onPause() {
        try {
            onPauseSafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onPauseSafe() {
        super.onPause();
    }

    /**
     * @attention 子类覆盖该函数，完成恢复工作
     */
    protected final void onResume() {
        try {
            // As in every wrapper here, if the Safe method throws before its super call, the
            // Activity implementation is skipped for that call.
            onResumeSafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }
    
    protected void onResumeSafe() {
        super.onResume();
    }

    /**
     * 降级为不可见
     */
    protected final void onStop() {
        try {
            onStopSafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onStopSafe() {
        super.onStop();
    }

    /**
     * 重新恢复
     */
    protected final void onRestart() {
        try {
            onRestartSafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onRestartSafe() {
        super.onRestart();
    }

    /**
     * 升级为可见
     */
    protected final void onStart() {
        try {
            onStartSafe();
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onStartSafe() {
        super.onStart();
    }

    /**
     * 收到Intent
     */
    protected final void onNewIntent(Intent intent) {
        try {
            // The intent reaches onNewIntentSafe unchanged; Activity.onNewIntent runs only if the
            // override chains to super.
            onNewIntentSafe(intent);
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onNewIntentSafe(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 配置变更
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        try {
            onConfigurationChangedSafe(newConfig);
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onConfigurationChangedSafe(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 收到启动的Activity返回的结果
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // requestCode is the value given when the other activity was started; resultCode and
            // data come from that activity.
            onActivityResultSafe(requestCode, resultCode, data);
        } catch (Throwable t) {
            SafeUtil.reportException(t);
        }
    }

    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    //-----------------------------------------------------------------
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // If onKeyDownSafe throws, the key is reported as not handled by the false return
            // below; the other event wrappers follow the same rule.
            return onKeyDownSafe(keyCode, event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onKeyDownSafe(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * repeatCount is the number of repeated key events folded into this one call.
     */
    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return onKeyMultipleSafe(keyCode, repeatCount, event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onKeyMultipleSafe(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }
    
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            return onKeyLongPressSafe(keyCode, event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onKeyLongPressSafe(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }
    
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return onKeyUpSafe(keyCode, event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onKeyUpSafe(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // A false return after a failure means the touch is treated as not consumed by this
            // activity.
            return onTouchEventSafe(event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onTouchEventSafe(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    
    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        try {
            return onTrackballEventSafe(event);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
        return false;
    }
    
    protected boolean onTrackballEventSafe(MotionEvent event) {
        return super.onTrackballEvent(event);
    }
}
