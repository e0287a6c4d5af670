/*
 * Full-screen, tap-through guide that ends by jumping to the main screen through MokuNavigator.
 * The value f.getBoolean returns for "is_show_mokuad_guide" picks the content. When it is false,
 * there are four pages sized to the screen width, moved through by taps. When it is true, there is
 * a single fit-center page that jumps on tap. Swiping is turned off, so taps tracked in
 * currentPage are the only way to move.
 */
package com.yt.news.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DensityUtil;
import com.example.ace.common.widget.NoScrollViewPager;
import com.example.ace.common.widget.ViewListPagerAdapter;
import com.luozm.captcha.f;
import com.moku.sdk.MokuNavigator;
import com.yt.news.R;
import com.yt.news.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MokuAdGuideActivity extends NewBaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Index of the page shown; it changes only through taps on the four-page path.
     */
    private int currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moku_ad_guide);
        //将状态栏设为透明
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        //设置状态栏黑色字体图标，
        CommonUtil.setWindowStatusBarTextColor(this, true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Adds the fullscreen flag to the existing window attributes, then lets the layout extend
        // past the system bars.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        viewpager.setCanScroll(false);
        List<View> list = new ArrayList<>();
        int[] picIds;
        // The same key is read again for each item in createGuideItemView, and that read picks the
        // scaling and the click behaviour.
        if (!f.getBoolean(activity, "is_show_mokuad_guide")) {//新用户的数据
            picIds = new int[]{R.mipmap.home_cpa_pic_01, R.mipmap.home_cpa_pic_02, R.mipmap.home_cpa_pic_03, R.mipmap.home_cpa_pic_04};
        } else {//老用户的数据
            picIds = new int[]{R.mipmap.home_cpa_pic_05};
        }

        for (int picId : picIds) {
            View itemView = createGuideItemView(picId);
            list.add(itemView);
        }
        viewpager.setAdapter(new ViewListPagerAdapter(list));
    }

    private View createGuideItemView(int picId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_moku_guide_item, null);

        ImageView image = view.findViewById(R.id.image);
        boolean isShow = f.getBoolean(activity, "is_show_mokuad_guide");
        if (isShow) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(picId);
        } else {
            // The image is loaded as a bitmap so the view can be sized from the bitmap's own
            // dimensions.
            Glide.with(activity).asBitmap()
                    .load(picId)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                                transition) {
                            if (resource != null) {
                                int width = DensityUtil.screenWidth;
                                int oldWidth = resource.getWidth();
                                int height = resource.getHeight();
                                // Keeps the aspect ratio at screen width with integer division; a
                                // 750x1334 image on a 1080-wide screen gets a height of
                                // 1080*1334/750 = 1920.
                                int imageHeight = width * height / oldWidth;
                                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                                layoutParams.height = imageHeight;
                                layoutParams.width = width;
                                image.setImageBitmap(resource);
                            }
                        }
                    });
        }
        // isShow, captured when the item is created, decides what a tap does.
        image.setOnClickListener(v -> onGuideItemClick(isShow,v));

        return view;
    }

    private void onGuideItemClick(boolean isShow,View v) {
        if (isShow) {//老用户判断跳转
            MokuNavigator.getInstance().jumpToMokuMain(this);
            finish();
        } else {//新用户判断跳转
            // Starting from 0, taps one to three move to pages 1 to 3. The fourth tap reaches 4,
            // stores true under the key so the next visit gets the single page, and then jumps.
            currentPage++;
            if (currentPage==4){
                f.put(activity,"is_show_mokuad_guide",true);
                MokuNavigator.getInstance().jumpToMokuMain(this);
                finish();
            }else {
                viewpager.setCurrentItem(currentPage);
            }
        }
    }


}
