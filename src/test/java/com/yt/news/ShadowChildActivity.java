package com.yt.news;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host shim: a child activity of an ActivityGroup gets its parent, as on a device, and a child's
 * start for a result goes out under the child's id, so that its result comes back to the child.
 */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
    @RealObject
    Activity real;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.getField(real, "mParent");
    }

    @Implementation
    protected void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        ReflectionHelpers.callInstanceMethod(Activity.class, real, "startActivityForResult",
                ClassParameter.from(String.class, ReflectionHelpers.getField(child, "mEmbeddedID")),
                ClassParameter.from(Intent.class, intent), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(Bundle.class, options));
    }

    /** A result is delivered as the system does, through the overridable form (an ActivityGroup hands it to its child). */
    @Implementation
    protected void dispatchActivityResult(String who, int requestCode, int resultCode, Intent data, String reason) {
        ReflectionHelpers.callInstanceMethod(Activity.class, real, "dispatchActivityResult",
                ClassParameter.from(String.class, who), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(ComponentCaller.class, null), ClassParameter.from(String.class, reason));
    }
}
