package com.yt.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The system's part under Robolectric, for the start command (AppShell) and the job tests: starts
 * the app as Android does (the Application from the manifest, then the launcher activity), keeps
 * the activity stack, and acts as a user would: tap, type, back, wait, start, screen, shot.
 */
public class AppHost {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller) {
            this.controller = controller;
            this.caller = caller;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private Application app = RuntimeEnvironment.getApplication();

    /** Starts the app: the Application is already made from the manifest; this starts the launcher. */
    public AppHost launchApp() {
        app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        launch(launcher);
        settle();
        return this;
    }

    // ---- the system's part: starting and finishing activities

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public void launch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("(no activity here for " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName(), false, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(opens outside the app: " + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    Entry entry = stack.get(i);
                    entry.controller.newIntent(intent);
                    resume(entry);
                    return;
                }
            }
        }
        Activity caller = top();
        if (caller != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), caller);
        stack.add(entry);
        entry.controller.setup();
        if (caller != null) {
            Entry below = stack.get(stack.size() - 2);
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void resume(Entry entry) {
        if (entry.stopped) {
            entry.controller.restart();
            entry.stopped = false;
        }
        entry.controller.resume();
    }

    private void destroy(Entry entry) {
        Activity activity = entry.controller.get();
        if (!activity.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
    }

    /** Runs the app until it is quiet: main looper idle, no new activity, no background replies for a while. */
    public void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 8000;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                launch(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                Activity activity = entry.controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    stack.remove(i);
                    boolean wasTop = i == stack.size();
                    destroy(entry);
                    if (entry.caller != null && !entry.caller.isDestroyed()) {
                        Intent requested = activity.getIntent();
                        try {
                            shadowOf(entry.caller).receiveResult(requested, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // the caller did not ask for a result
                        }
                    }
                    if (wasTop && !stack.isEmpty()) {
                        resume(stack.get(stack.size() - 1));
                    }
                    changed = true;
                }
            }
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void waitFor(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            settle();
        }
    }

    // ---- windows and views

    /** The top activity's window and the windows above it (dialogs, popups), bottom first. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow()) {
                roots.add(view);
            }
        }
        Activity top = top();
        int first = top == null ? 0 : Math.max(0, roots.indexOf(top.getWindow().getDecorView()));
        return roots.subList(first, roots.size());
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x01000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                return hint == null ? "" : "(" + hint + ")";
            }
            return text == null ? "" : text.toString().replace('\n', ' ').trim();
        }
        CharSequence description = view.getContentDescription();
        return description == null ? "" : description.toString();
    }

    /** The top activity's name and the visible views of its window and the windows above it. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("-- window ").append(roots.get(i).getClass().getSimpleName()).append('\n');
            }
            print(roots.get(i), 1, out);
        }
        return out.toString();
    }

    private void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = text(view);
        boolean shown = id != null || !text.isEmpty() || view instanceof ImageView || view.isClickable();
        if (shown) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text).append('"');
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
            }
            if (!view.isEnabled()) {
                line.append(" (disabled)");
            }
            out.append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? depth + 1 : depth, out);
            }
        }
    }

    /** The view with that id name, else with that text, else containing it; top window first. */
    public View find(String key) {
        List<View> roots = windows();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View find(View view, String key, int pass) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (pass == 0 && key.equals(idName(view)) || pass == 1 && key.equals(text(view)) || pass == 2 && text(view).contains(key)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the actions

    /** Touches the view's centre as a finger would; a view off the screen is clicked instead. */
    public void tap(String key) {
        View view = find(key);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + key + "'");
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() > 0 && x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0) {
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() && v.isEnabled()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    public void type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field '" + key + "'");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
    }

    public void back() {
        List<View> roots = windows();
        Activity top = top();
        View window = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (window != null && (top == null || window != top.getWindow().getDecorView())) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** start <activity class> [key=value ...]: an explicit intent as the system sends it (data=<uri> sets its data). */
    public void start(String args) {
        String[] words = args.split("\\s+");
        Intent intent = new Intent().setClassName(app.getPackageName(), words[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String key = words[i].substring(0, eq);
            String value = words[i].substring(eq + 1);
            if (key.equals("data")) {
                intent.setData(Uri.parse(value));
            } else if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        launch(intent);
    }

    public void shot(String file) throws java.io.IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            System.out.println("nothing to draw");
            return;
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, root == base ? 0 : (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File(file);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + out.getPath());
    }
}
