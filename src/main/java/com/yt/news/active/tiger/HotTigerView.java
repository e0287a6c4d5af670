/*
 * Draws a three-reel slot machine out of views built in code, placing each child by scaling
 * coordinates from a 371 by 457 design frame to the measured size. The view's height is taken from
 * the banner image's measured height, and the frame image, reels and buttons are then sized and
 * positioned as fractions of that box. A caller starts a round with startGame, which launches the
 * reels one after another. The listener hears about button clicks and about the moment no reel is
 * left running. A self-rescheduling main-thread handler rotates a random winner line in the text
 * switcher while the view is attached.
 */
package com.yt.news.active.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.luozm.captcha.g;
import com.yt.news.R;
import com.yt.news.func.utils.RandomUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HotTigerView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = HotTigerView.class.getSimpleName();

    /**
     * The three reels in left-to-right order; layoutScrollers places them by index and isRunning
     * scans every one.
     */
    private List<AutoScrolleView> scrollViews;

    private ImageView backgroundView;
    private ImageView bannerView;
    private TextSwitcher textSwitcher;
    private ImageView startButton;

    private ImageView addButton;
    private TextView doubleCountView;

    // Size of the design artwork; all child positions are scaled from it
    private int designWidth = 371;
    private int designHeight = 457;

    /**
     * Reel sizes in design units: after the two gaps are taken out, the three reels share 244 of
     * the 371 design width and are 123 high. topOffset and bottomOffset are the frame image's
     * design-unit margins.
     */
    private int scrollerHeight = 123;
    private int scrollerWidth = 244;
    int topOffset = 187;
    int bottomOffset = 147;

    /**
     * Time of the last click that passed the one-second check in onClick.
     */
    private long lastClickTime;

    /**
     * Pixel space between adjacent reels; it is also subtracted before the reel width is computed.
     */
    private int gap;


    private HotTigerGameListener listener;

    public HotTigerView(@NonNull Context context) {
        this(context, null);
    }

    public HotTigerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The reels are added first, so the frame image, the full-size banner and every later
        // child draw over them.
        scrollViews = Arrays.asList(new AutoScrolleView(context), new AutoScrolleView(context), new AutoScrolleView(context));
        for (AutoScrolleView scrollview : scrollViews) {
            addView(scrollview);
        }
        backgroundView = new ImageView(context);
        backgroundView.setImageResource(R.mipmap.hot_tiger_mongolia);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundView);

        bannerView = new ImageView(context);
        // Full width with adjustViewBounds, so the banner's measured height follows its image's
        // aspect ratio, and onMeasure adopts that height for the whole view.
        bannerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.setAdjustViewBounds(true);
        Glide.with(this).load(R.mipmap.hot_tiger_bg_banner).into(bannerView);
        addView(bannerView);

        textSwitcher = new TextSwitcher(context);
        textSwitcher.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(textSwitcher);
        initTextSwitcher(context);
        startButton = new ImageView(context);
        startButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        startButton.setImageResource(R.mipmap.hot_tiger_but_go);
        addView(startButton);

        addButton = new ImageView(context);
        addButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton.setImageResource(R.mipmap.hot_tiger_icon_plus1);
        addView(addButton);

        doubleCountView = new TextView(context);
        doubleCountView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        doubleCountView.setGravity(Gravity.CENTER);
        doubleCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        doubleCountView.setText("1次翻倍机会");
        doubleCountView.setBackgroundResource(R.drawable.hot_tiger_bg_tips);
        doubleCountView.setTextColor(Color.parseColor("#FFFFFF"));
        // Hidden until setDoubleCount receives a positive count.
        doubleCountView.setVisibility(View.GONE);
        addView(doubleCountView);

        startButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        gap = g.dp2px(context, 3);
    }

    private Handler scrollHandler;
    private void initTextSwitcher(final Context context) {
        // Shows a new random winner message every two seconds
        scrollHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String name = RandomUtils.generateChineseName();
                int number = RandomUtils.generateRandomNumber(15, 80);
                textSwitcher.setText(String.format("恭喜%s获得了%s金币！", name, number));
                // Queues message 1 again, so the loop keeps running until onDetachedFromWindow
                // removes the pending message.
                scrollHandler.sendEmptyMessageDelayed(1, 2000);
            }
        };
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setMaxLines(1);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(Color.parseColor("#ffd893"));
                return textView;
            }
        });
        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_in_y));
        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_out_y));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the winner-line loop; the first line appears two seconds after attach.
        scrollHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeMessages(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has measured every child; the banner's height becomes this view's
        // height, so the mode and size in heightMeasureSpec are not used.
        int bannerHeight = bannerView.getMeasuredHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), bannerHeight);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The frame gets 243/371 of the width and 123/457 of the height; for 742 by 914 that is
        // 486 by 246.
        backgroundView.measure(MeasureSpec.makeMeasureSpec((designWidth - 64 - 64) * width / designWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((designHeight - topOffset - bottomOffset) * height / designHeight, MeasureSpec.EXACTLY));
        measureScrollers(width, height);
    }

    private void measureScrollers(int w, int h) {
        // Example with w = 742, h = 914 and gap = 9: each reel is (742 - 18) * 244 / 371 / 3 = 158
        // wide and 914 * 123 / 457 = 246 high, because integer division truncates at each step.
        int sw = MeasureSpec.makeMeasureSpec((w - gap * 2) * scrollerWidth / designWidth/3, MeasureSpec.EXACTLY);
        int sh = MeasureSpec.makeMeasureSpec(h * scrollerHeight / designHeight, MeasureSpec.EXACTLY);
        for (final AutoScrolleView scroller : scrollViews) {
            scroller.setAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The game is finished once no other scroller is still running
                    if (!isRunning(scroller)&& listener!=null)
                        listener.onHotTigerGameFinish(HotTigerView.this);
                }
            });
            scroller.measure(sw, sh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The frame and reels are placed only when the bounds change, while the banner, buttons,
        // tip and text switcher are placed on every layout pass.
        if (changed) {
            // The frame is inset 64 design units on each side; for 742 by 914 it spans x 128 to
            // 614 and y 374 to 620.
            backgroundView.layout(64 * width / designWidth, topOffset * height / designHeight,
                    width - 64 * width / designWidth,
                    height - bottomOffset * height / designHeight);
            layoutScrollers(l, t, r, b, width, height);
        }
        layoutViews(l, t, r, b, width, height);
    }

    /**
     * Returns true if any reel other than current is spinning. Passing null checks every reel,
     * since equals(null) is false. The animation-end listener passes the reel that just stopped.
     */
    public boolean isRunning(AutoScrolleView current) {
        for (AutoScrolleView scroller : scrollViews) {
            if (scroller.equals(current)) continue;
            if (scroller.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public boolean isRunning() {
        return isRunning(null);
    }

    private void layoutScrollers(int l, int t, int r, int b, int w, int h) {
        // For w = 742 and gap = 9, addW = 742 * 127 / 2 / 371 = 127. The reels span x 127–285,
        // 294–452 and 461–619, and with h = 914 they sit at y 376 to 622.
        int scrollerWidth = (w - gap * 2) * this.scrollerWidth / designWidth/3;
        int addW = w * (designWidth - HotTigerView.this.scrollerWidth) / 2 / designWidth;
        int top = h * 188 / designHeight;
        int bottom = top + h * scrollerHeight / designHeight;
        for (int i = 0; i < scrollViews.size(); i++) {
            AutoScrolleView scroller = scrollViews.get(i);
            scroller.layout(addW + scrollerWidth * i + gap*i, top, addW + gap * i + scrollerWidth * (i + 1), bottom);
        }
    }

    private void layoutViews(int l, int t, int r, int b, int w, int h) {
        bannerView.layout(0, 0, w, h);
        // Centered horizontally at design y 314, at its own measured size rather than a scaled
        // one.
        startButton.layout((w - startButton.getMeasuredWidth()) / 2,
                314 * h / designHeight,
                (w - startButton.getMeasuredWidth()) / 2 + startButton.getMeasuredWidth(),
                314 * h / designHeight + startButton.getMeasuredHeight());
        textSwitcher.layout((w - textSwitcher.getMeasuredWidth()) / 2,
                429 * h / designHeight,
                (w - textSwitcher.getMeasuredWidth()) / 2 + textSwitcher.getMeasuredWidth(),
                429 * h / designHeight + textSwitcher.getMeasuredHeight());

        // Right edge sits 46 design units in from the view's right edge, top at design y 352.
        addButton.layout(w - 46 * w / designWidth - addButton.getMeasuredWidth(),
                352*h / designHeight,
                w - 46 * w / designWidth,
                352 * h / designHeight + addButton.getMeasuredHeight());
        // The tip's box is fixed in design units (x 220–304, y 300–333), so its size scales with
        // the view regardless of text length.
        doubleCountView.layout(220 * w / designWidth,
                300 * h / designHeight,
                304 * w / designWidth,
                333 * h / designHeight);
    }

    @Override
    public void onClick(View v) {
        // Ignores any click within one second of the last accepted one; every click that passes
        // this check resets the timer, even if no listener acts on it.
        if(System.currentTimeMillis()- lastClickTime <1000){
            return;
        }
        if (v == startButton) {
            // A start click is dropped while any reel is still spinning.
            if (!isRunning()&&listener!=null)
                listener.onStartButtonClick(this);
        }else if (v == addButton) {
            if (listener!=null)
                listener.onAddButtonClick(this);
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * With count == 1, each reel gets a value from 0 to 5, and the third is redrawn whenever it
     * would equal the second. If the first two matched, all three therefore never share one value.
     * Any other count gives every reel count - 2; count 3 passes 1 to all three.
     */
    public void startGame(int count) {
        Random r = new Random();
        boolean first = false;
        int last=-1;
        for (int i = 0; i < scrollViews.size(); i++) {
            final AutoScrolleView scroller = scrollViews.get(i);
            int random;
            if(count==1){
                if(!first){
                    random = r.nextInt(6);
                }else{
                    do{
                        random = r.nextInt(6);
                    }while(last == random);
                }
                // Records whether this reel matched the previous one; it is read only on the next
                // iteration.
                first=last == random;
                last = random;
            }else
                random = count - 2;
            final int finalRandom = random;
            // Starts are staggered by 300 ms per reel: 0, 300 and 600 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroller.start(finalRandom);
                }
            }, i * 3 * 100);
        }
    }

    /**
     * Pending reel starts are posted on this handler, so the removeMessages call in
     * onDetachedFromWindow does not clear them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setOnHotTigerGameListener(HotTigerGameListener listener) {
        this.listener = listener;
    }

    public void cancelGame() {
        // Cancels every reel, but only when at least one is running.
        if (isRunning()){
            for (AutoScrolleView scroller : scrollViews) {
                scroller.cancel();
            }
        }
    }

    /**
     * onStartButtonClick fires only when no reel is spinning; onHotTigerGameFinish fires from a
     * reel's animation end once no other reel is running.
     */
    public interface HotTigerGameListener {
        void onStartButtonClick(HotTigerView hotTigerView);
        void onHotTigerGameFinish(HotTigerView view);
        void onAddButtonClick(HotTigerView hotTigerView);
    }

    public void setDoubleCount(int complete_draws) {
        // Zero or a negative count hides the tip; its text is still updated.
        doubleCountView.setVisibility(complete_draws>0?View.VISIBLE:View.GONE);
        doubleCountView.setText(String.format("%d次翻倍机会",complete_draws));
    }

}
