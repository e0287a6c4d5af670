/*
 * Extends the design-library TabLayout so each tab of a linked ViewPager shows an inflated custom
 * view whose title color, size, weight and background follow the selection. Styling values are
 * read once from XML attributes, or from resource defaults when there are none. initViewPager
 * creates the tabs through setupWithViewPager, and initTab then gives each tab one of three
 * layouts chosen by tabStyle. The matching selected or unselected styling is applied at the start
 * and again by a listener on every selection change, which also moves the pager. showDot,
 * showNumDot and setTabColor edit the inflated views afterwards, so they only have an effect once
 * initTab has run.
 */
package com.yt.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.bean.ScenesTypeEntity;

import java.util.List;

/**
 * description：自定义tabView
 */
public class CustomTabLayout extends TabLayout {
    private int unSelectTextColor;
    private int selectTextColor;
    /**
     * Title sizes are in pixels because they come from getDimensionPixelSize, which is why every
     * setTextSize call here passes COMPLEX_UNIT_PX instead of the default sp unit.
     */
    private float unSelectTextSize;
    private float selectTextSize;
    private boolean selectBold;
    /**
     * Used by the underline style only: dividerDrawable wins over dividerColor, and a color of 0
     * leaves the divider with the background its layout gives it.
     */
    private int dividerColor;
    private Drawable dividerDrawable;
    /**
     * Pixel sizes written into the divider's layout params each time a tab is selected.
     */
    private int dividerHeight;
    private int dividerWidth;
    /**
     * The pager that the selection listeners move; it is set by initViewPager.
     */
    private ViewPager viewPager;
    private Drawable dotDrawable;
    private Context context;
    /**
     * Value 0 picks the underline layout, 2 the background layout, and any other value the square
     * layout; it is read from attribute index 12.
     */
    private int tabStyle;
    /**
     * Title backgrounds for style 2 only; either one may be null, which leaves the title with no
     * background.
     */
    private Drawable selectBgDrawable;
    private Drawable unSelectBgDrawable;

    public static final int CUSTOM_STYLE_LINE = 0;//下划线样式
    public static final int CUSTOM_BG_STYLE = 2;//背景样式

    public CustomTabLayout(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    /**
     * With null attrs (the one-argument constructor), the fields get the same defaults as an XML
     * tab without those attributes: tabStyle 0 (underline) and no divider or background drawables.
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Attributes are fetched by raw index into the CustomTab styleable array, so these
            // numbers must follow the declared attribute order. The sizes fall back to the dp_14,
            // dp_3 and dp_30 dimensions.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTab);
            unSelectTextColor = a.getColor(1, getResources().getColor(R.color.fontColorBlack));
            selectTextColor = a.getColor(4, getResources().getColor(R.color.fontColorBlack));
            dividerColor = a.getColor(6, 0);
            dividerDrawable = a.getDrawable(7);
            unSelectTextSize = a.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.dp_14));
            selectTextSize = a.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.dp_14));
            selectBold = a.getBoolean(3, true);
            dividerHeight = a.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.dp_3));
            dividerWidth = a.getDimensionPixelSize(9, getResources().getDimensionPixelSize(R.dimen.dp_30));
            tabStyle = a.getInt(12, 0);
            dotDrawable = a.getDrawable(0);
            selectBgDrawable = a.getDrawable(11);
            unSelectBgDrawable = a.getDrawable(10);
            // Makes sure dotDrawable is non-null on both the attribute path and the default path.
            if (dotDrawable == null) {
                dotDrawable = getResources().getDrawable(R.drawable.circle_dot_red);
            }
            a.recycle();
        } else {
            unSelectTextColor = getResources().getColor(R.color.fontColorBlack);
            selectTextColor = getResources().getColor(R.color.fontColorBlack);
            unSelectTextSize = getResources().getDimensionPixelSize(R.dimen.dp_14);
            selectTextSize = getResources().getDimensionPixelSize(R.dimen.dp_14);
            selectBold = true;
            dividerHeight = getResources().getDimensionPixelSize(R.dimen.dp_3);
            dividerWidth = getResources().getDimensionPixelSize(R.dimen.dp_30);
            dotDrawable = getResources().getDrawable(R.drawable.circle_dot_red);
        }
    }

    /**
     * 初始化viewPager
     */
    public void initViewPager(ViewPager viewPager) {
        // The selection listeners added by initTab use this field, so this must run before a tab
        // is selected.
        this.viewPager = viewPager;
        // Builds one plain tab per adapter page; initTab only restyles tabs that exist, so it has
        // to come after this call.
        setupWithViewPager(viewPager);
    }

    /**
     * 初始化tab
     */
    public void initTab(List<ScenesTypeEntity> tabs) {
        // Only tabs that already exist are styled: getTabAt returns null past getTabCount and
        // those entries are skipped, so extra list items are ignored.
        for (int i = 0; i < tabs.size(); i++) {
            ScenesTypeEntity entity = tabs.get(i);
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                // The choice here must match setSelectStyle and setUnSelectStyle. Every layout
                // needs tv_tab_title, and the underline layout also needs view_divider.
                if (tabStyle == CUSTOM_STYLE_LINE) {
                    tab.setCustomView(R.layout.layout_custom_tabview);
                } else if (CUSTOM_BG_STYLE == tabStyle) {//背景样式
                    tab.setCustomView(R.layout.tabview_bg_style);
                } else {//正方形样式

                    tab.setCustomView(R.layout.tabview_square_focus);
                }
                View view = tab.getCustomView();
                if (view != null) {
                    ((View) tab.view).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    TextView title = view.findViewById(R.id.tv_tab_title);
                    title.setText(entity.getText());
                    // Position 0 starts in the selected style, whatever the pager's current item
                    // is.
                    if (i == 0) {
                        setSelectStyle(tab);
                    } else {
                        setUnSelectStyle(tab);
                    }
                }
            }
        }
        // Keeps styling and pager in step: the newly selected tab is restyled and the pager jumps
        // to its position, while the tab losing selection is reset.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getCustomView() != null) {
                    setSelectStyle(tab);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab.getCustomView() != null) {
                    setUnSelectStyle(tab);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * 初始化tab
     */
    public void initTab(String[] tabs) {
        // Same steps as the list version, with titles taken straight from the array.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                if (tabStyle == CUSTOM_STYLE_LINE) {
                    tab.setCustomView(R.layout.layout_custom_tabview);
                } else if (CUSTOM_BG_STYLE == tabStyle) {//背景样式
                    tab.setCustomView(R.layout.tabview_bg_style);
                } else {//正方形样式
                    tab.setCustomView(R.layout.tabview_square_focus);
                }
                View view = tab.getCustomView();
                if (view != null) {
                    ((View) tab.view).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    TextView title = view.findViewById(R.id.tv_tab_title);
                    title.setText(tabs[i]);
                    if (i == 0) {
                        setSelectStyle(tab);
                    } else {
                        setUnSelectStyle(tab);
                    }
                }
            }
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getCustomView() != null) {
                    setSelectStyle(tab);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab.getCustomView() != null) {
                    setUnSelectStyle(tab);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * Branches on tabStyle exactly as initTab chose the layout, so the views each branch looks up
     * exist in the inflated layout.
     */
    private void setUnSelectStyle(Tab tab) {
        if (tabStyle == CUSTOM_STYLE_LINE) {
            setUnSelect(tab);
        } else if (CUSTOM_BG_STYLE == tabStyle) {
            setBgStyleUnSelect(tab);
        } else {
            setBgUnSelect(tab);
        }
    }

    private void setSelectStyle(Tab tab) {
        if (tabStyle == CUSTOM_STYLE_LINE) {
            setSelect(tab);
        } else if (CUSTOM_BG_STYLE == tabStyle) {
            setBgStyleSelect(tab);
        } else {
            setBgSelect(tab);
        }
    }

    /**
     * Style 2 swaps only the title's background drawable; bold is applied only when selectBold is
     * set, and the unselected method always resets to normal.
     */
    private void setBgStyleSelect(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_tab_title);
            //背景样式添加背景
            title.setBackground(selectBgDrawable);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
            title.setTextColor(selectTextColor);
            if (selectBold) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    private void setBgStyleUnSelect(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_tab_title);
            //背景样式添加背景
            title.setBackground(unSelectBgDrawable);
            title.setTextColor(unSelectTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Square style picks the background by position: tab 0 gets the left-corner drawable and every
     * other position the right-corner one, so positions 1 and 2 both get right-end corners.
     */
    private void setBgSelect(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            int position = tab.getPosition();
            TextView title = view.findViewById(R.id.tv_tab_title);
            if (position == 0) {
                title.setBackgroundResource(R.drawable.tab_lightblue_with_left_corner);
            } else {
                title.setBackgroundResource(R.drawable.tab_lightblue_with_right_corner);
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
            title.setTextColor(selectTextColor);
            if (selectBold) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    private void setBgUnSelect(Tab tab) {
        View view = tab.getCustomView();
        int position = tab.getPosition();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_tab_title);
            if (position == 0) {
                title.setBackgroundResource(R.drawable.tab_white_with_left_corner);
            } else {
                title.setBackgroundResource(R.drawable.tab_white_with_right_corner);
            }
            title.setTextColor(unSelectTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Needs tv_dot in the custom layout; while a tab has no custom view, nothing happens.
     */
    public void showDot(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tvDot = view.findViewById(R.id.tv_dot);
                tvDot.setVisibility(VISIBLE);
            }
        }
    }

    public void hideDot(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tvDot = view.findViewById(R.id.tv_dot);
                tvDot.setVisibility(GONE);
            }
        }
    }


    /**
     * The arguments are color resource IDs, resolved with getResources().getColor, not color ints.
     * The stored colors are replaced so later selection changes use them, and existing titles are
     * recolored at once by their current selection state.
     */
    public void setTabColor(int selectTextColor, int unSelectTextColor) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView title = view.findViewById(R.id.tv_tab_title);
                    this.selectTextColor = context.getResources().getColor(selectTextColor);
                    this.unSelectTextColor = context.getResources().getColor(unSelectTextColor);
                    if (tab.isSelected()) {
                        title.setTextColor(this.selectTextColor);
                    } else {
                        title.setTextColor(this.unSelectTextColor);
                    }
                }
            }
        }
    }

    /**
     * 展示数字角标
     */
    public void showNumDot(int position, int num) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tvDot = view.findViewById(R.id.tv_numDot);
                tvDot.setVisibility(VISIBLE);
                // Counts above 99 show "..." and counts of 0 or less hide the badge again: 120
                // shows "...", 0 hides it, and 7 shows "7".
                if (num > 99) {
                    tvDot.setText("...");
                } else if (num <= 0) {
                    tvDot.setVisibility(GONE);
                } else {
                    tvDot.setText(String.valueOf(num));
                }
            }
        }
    }

    /**
     * 隐藏数字角标
     */
    public void hideNumDot(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tvDot = view.findViewById(R.id.tv_numDot);
                tvDot.setVisibility(GONE);
            }
        }
    }

    /**
     * Underline style, selected: styles the title, then sizes the divider from dividerWidth and
     * dividerHeight and shows it.
     */
    private void setSelect(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_tab_title);
            View divider = view.findViewById(R.id.view_divider);
            //选中样式
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
            title.setTextColor(selectTextColor);
            if (selectBold) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The existing layout params object is changed in place rather than replaced.
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.width = dividerWidth;
            params.height = dividerHeight;
            divider.setVisibility(VISIBLE);
            // A divider drawable takes priority; with no drawable and a color of 0, the divider
            // keeps the background from its layout.
            if (dividerDrawable != null) {
                divider.setBackground(dividerDrawable);
            } else {
                if (dividerColor != 0) {
                    divider.setBackgroundColor(dividerColor);
                }
            }

        }
    }

    private void setUnSelect(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_tab_title);
            View divider = view.findViewById(R.id.view_divider);
            //未选中样式
            title.setTextColor(unSelectTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // GONE rather than INVISIBLE, so the hidden divider takes no space in the tab.
            divider.setVisibility(GONE);
        }
    }
}
