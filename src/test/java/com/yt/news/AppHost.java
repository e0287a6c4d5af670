package com.yt.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ace.common.http.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** The phone's step counter and its count since the phone started. */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private float stepsSinceBoot;

    /** Starts the app: the Application is already made from the manifest; this starts the launcher. */
    public AppHost launchApp() {
        app = RuntimeEnvironment.getApplication();
        Gallery.install(app);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        launch(launcher);
        settle();
        return this;
    }

    /** The device's photo gallery (MediaStore): a few pictures, as a phone has. */
    public static class Gallery extends ContentProvider {
        File dir;

        static void install(Application app) {
            Gallery gallery = new Gallery();
            gallery.dir = new File(app.getCacheDir(), "DCIM");
            gallery.dir.mkdirs();
            // four different pictures, each of one colour
            int[] colours = {0x3366cc, 0xcc3333, 0x33aa55, 0xddaa22};
            for (int i = 1; i <= 4; i++) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 40; y++) {
                        image.setRGB(x, y, colours[i - 1]);
                    }
                }
                try {
                    javax.imageio.ImageIO.write(image, "png", new File(gallery.dir, "photo" + i + ".png"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String name : dir.list()) {
                cursor.addRow(new Object[]{new File(dir, name).getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- the system's part: starting and finishing activities

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public void launch(Intent intent) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            allowPermissions();
            return;
        }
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
        // setup() without its visible()'s unbounded idle (an endless animation would never end it): the window
        // is shown as visible() shows it, then the host's bounded idle runs, as after every other step
        Activity activity = entry.controller.create().start().postCreate(null).resume().get();
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        entry.controller.topActivityResumed(true);
        idle();
        if (caller != null) {
            Entry below = stack.get(stack.size() - 2);
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** The system's permission prompt: the user allows what the top activity asked for. */
    private void allowPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("(allowed " + String.join(", ", request.requestedPermissions) + ")");
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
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
            idle();
            boolean changed = false;
            // Robolectric hands the started intents back newest first; they start in the order sent
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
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
                            // the caller did not ask for a result; what its result handler threw goes on
                            if (!String.valueOf(notForResult.getMessage()).startsWith("No intent matches")) {
                                throw notForResult;
                            }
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

    /**
     * Runs the main looper's tasks that are due, as idle() does, but at most a bounded number: an
     * endless animation re-posts its frame at once under Robolectric and would never let idle() end.
     */
    public static void idle() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    public void waitFor(long millis) {
        for (long done = 0; done < millis; done += 100) {
            for (long step = 0; step < Math.min(100, millis - done); step += 10) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(10, millis - done - step)));
                idle();
            }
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
        if (top == null) {
            return roots;
        }
        View decor = top.getWindow().getDecorView();
        int first = Math.max(0, roots.indexOf(decor));
        List<View> shown = new ArrayList<>();
        shown.add(roots.isEmpty() ? decor : roots.get(first));
        // dialogs the top activity showed before its own window was added (from onCreate)
        for (int i = 0; i < first; i++) {
            if (roots.get(i).getLayoutParams() instanceof WindowManager.LayoutParams && decor.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).token == ((WindowManager.LayoutParams) decor.getLayoutParams()).token) {
                shown.add(roots.get(i));
            }
        }
        shown.addAll(roots.subList(Math.min(first + 1, roots.size()), roots.size()));
        return shown;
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

    /**
     * The view with that id name, else with that text, else containing it; top window first.
     * "key#N" is the N-th child (from 0) of the view that key finds, for views with neither.
     */
    public View find(String key) {
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            View parent = find(key.substring(0, hash));
            int index = Integer.parseInt(key.substring(hash + 1));
            return parent instanceof ViewGroup && index < ((ViewGroup) parent).getChildCount() ? ((ViewGroup) parent).getChildAt(index) : null;
        }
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
        // a user first scrolls the view into sight
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() > 0 && x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0) {
            press(root, x, y);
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

    /** A finger's tap at a point (pixels) of the top window, as on a button the app draws itself. */
    public void touch(float x, float y) {
        List<View> roots = windows();
        press(roots.get(roots.size() - 1), x, y);
    }

    private static void press(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Walks: the phone's step counter tells its listeners its count since the phone started, as it
     * does when one registers, then the count these steps later.
     */
    public void walk(int steps) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (float count : new float[]{stepsSinceBoot, stepsSinceBoot += steps}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, new float[]{count})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
        idle();
    }

    /** Drags a finger across the view, to the left (next page) or to the right. */
    public void swipe(String key, boolean left) {
        View view = find(key);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + key + "'");
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * (left ? 0.9f : 0.1f);
        float to = at[0] + view.getWidth() * (left ? 0.1f : 0.9f);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, to, y, 0));
        waitFor(600);
    }

    /**
     * A finger on the view slowly drags up by most of the height of the list (or scroll view) it is
     * in, and lifts: the list scrolls on. A page scrolls by most of a screen itself, as Robolectric's
     * WebView has no content to move under a finger.
     */
    public void scroll(String key) {
        View view = find(key);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + key + "'");
        }
        if (view instanceof WebView) {
            // by most of a screen (the page's own height is 0 here, as it has no content)
            view.scrollBy(0, view.getRootView().getHeight() * 7 / 10);
            waitFor(300);
            return;
        }
        View list = view;
        while (!(list instanceof AdapterView || list instanceof android.widget.ScrollView
                || list instanceof android.support.v4.widget.NestedScrollView
                || list instanceof android.support.v7.widget.RecyclerView) && list.getParent() instanceof View) {
            list = (View) list.getParent();
        }
        // straight to the list: a pager's page may not have scrolled into the window here (no frames draw)
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.9f;
        float end = list.getHeight() * 0.2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            waitFor(100);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
        }
        waitFor(300);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        waitFor(1000);
    }

    /** A long press on one view, then the finger carries it just past the near edge of another's place and lets go. */
    public void drag(String fromKey, String toKey) {
        View from = find(fromKey);
        View to = find(toKey);
        if (from == null || to == null) {
            throw new IllegalArgumentException("no view '" + (from == null ? fromKey : toKey) + "'");
        }
        View root = from.getRootView();
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        float x = a[0] + from.getWidth() / 2f;
        float y = a[1] + from.getHeight() / 2f;
        float toX = b[0] + (b[0] < a[0] ? 0.2f : 0.8f) * to.getWidth();
        float toY = b[1] + (b[1] < a[1] ? 0.2f : b[1] > a[1] ? 0.8f : 0.5f) * to.getHeight();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            waitFor(50);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        waitFor(500);
    }

    /**
     * The open page's script, which Robolectric's WebView doesn't run: calls a method of the
     * interface the app gave the page under that name, and returns its answer.
     */
    public Object js(String name, String method, String... args) throws Exception {
        WebView web = page();
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) {
            throw new IllegalArgumentException("the page has no interface '" + name + "'");
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    values[i] = type == int.class ? Integer.valueOf(args[i]) : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                }
                return m.invoke(bridge, values);
            }
        }
        throw new IllegalArgumentException("no method " + name + "." + method + " with " + args.length + " arguments");
    }

    private WebView page() {
        WebView web = null;
        for (View root : windows()) {
            web = web == null ? findWebView(root) : web;
        }
        if (web == null) {
            throw new IllegalArgumentException("no page on the screen");
        }
        return web;
    }

    /**
     * A finger's tap on a link of the open page, which Robolectric's WebView doesn't show: the
     * first link whose text holds the words goes to the page's WebViewClient, and loads unless the
     * client takes it.
     */
    public void link(String text) throws IOException {
        WebView web = page();
        URI page = URI.create(shadowOf(web).getLastLoadedUrl());
        String html;
        try (InputStream in = new URL(page.toASCIIString()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL).matcher(html);
        while (link.find()) {
            if (link.group(2).contains(text)) {
                String url = page.resolve(link.group(1)).toString();
                System.out.println("(link to " + url + ")");
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no link '" + text + "' on " + page);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The open page's own request (its script's form post) to the app's server; returns the reply. */
    public String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient.getBASE_URL() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field '" + key + "'");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
    }

    /** The keyboard's action key (search, go, done) in a text field. */
    public void enter(String key) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field '" + key + "'");
        }
        EditText field = (EditText) view;
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        idle();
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
        Bitmap bitmap = null;
        // as the device's next frame: a draw may post work (a page view prepares its page while drawing), which runs before the frame drawn
        for (int frame = 0; frame < 2; frame++) {
            if (frame > 0) {
                idle();
                roots = windows();
            }
            View base = roots.get(0);
            bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : roots) {
                canvas.save();
                canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, root == base ? 0 : (bitmap.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            }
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
