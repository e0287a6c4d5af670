// Stand-in for the Kuaishou short-video content page: a fragment paging through plain numbered
// video placeholders, five per loaded page (nothing is fetched); the app's sub items are paged in
// after them and told when they are shown, hidden and destroyed. Reaching the last item loads the
// next page.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private static final int VIDEOS_PER_PAGE = 5;
    private static final int SUB_ITEMS_PER_PAGE = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnPageLoadListener> listeners = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final PageFragment fragment = new PageFragment();
    private boolean addSubEnable;
    private int pageCount;
    private int videoCount;
    private SubShowItem visibleItem;

    KsContentPage(KsScene scene) {
        fragment.page = this;
    }

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        listeners.add(listener);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getSubCountInPage() {
        return addSubEnable ? SUB_ITEMS_PER_PAGE : 0;
    }

    /** May be called from any thread. */
    public void addSubItem(List<SubShowItem> subItems) {
        List<SubShowItem> copy = new ArrayList<>(subItems);
        main.post(() -> {
            if (!addSubEnable) {
                return;
            }
            for (SubShowItem item : copy) {
                items.add(item);
                item.onPageCreate();
            }
            fragment.changed();
        });
    }

    private void loadPage() {
        pageCount++;
        for (OnPageLoadListener listener : listeners) {
            listener.onLoadStart(this, pageCount);
        }
        for (int i = 0; i < VIDEOS_PER_PAGE; i++) {
            items.add(++videoCount);
        }
        fragment.changed();
        for (OnPageLoadListener listener : listeners) {
            listener.onLoadFinish(this, pageCount);
        }
    }

    private void select(int position) {
        Object item = items.get(position);
        if (visibleItem != null && visibleItem != item) {
            visibleItem.onPageVisibleChange(false);
            visibleItem.onPagePause();
            visibleItem = null;
        }
        if (item instanceof SubShowItem && visibleItem != item) {
            visibleItem = (SubShowItem) item;
            visibleItem.onPageVisibleChange(true);
            visibleItem.onPageResume();
        }
        if (position == items.size() - 1) {
            main.post(this::loadPage);
        }
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageCount);

        void onLoadFinish(KsContentPage page, int pageCount);

        void onLoadError(KsContentPage page);
    }

    public abstract static class SubShowItem {
        public abstract int getItemViewType();

        public abstract View instantiateItem();

        public void onPageCreate() {
        }

        public void onPageResume() {
        }

        public void onPagePause() {
        }

        public void onPageDestroy() {
        }

        public void onPageVisibleChange(boolean visible) {
        }
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;
        private ViewPager pager;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            pager = new ViewPager(inflater.getContext());
            if (page == null) {
                return pager;
            }
            pager.setAdapter(new Adapter(page));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    page.select(position);
                }
            });
            if (page.items.isEmpty()) {
                page.main.post(page::loadPage);
            }
            return pager;
        }

        void changed() {
            if (pager != null && pager.getAdapter() != null) {
                pager.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (page != null) {
                for (Object item : page.items) {
                    if (item instanceof SubShowItem) {
                        ((SubShowItem) item).onPageDestroy();
                    }
                }
            }
        }
    }

    private static class Adapter extends PagerAdapter {
        private final KsContentPage page;

        Adapter(KsContentPage page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = page.items.get(position);
            View view;
            if (item instanceof SubShowItem) {
                view = ((SubShowItem) item).instantiateItem();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                TextView video = new TextView(container.getContext());
                video.setText("短视频 " + item);
                video.setGravity(Gravity.CENTER);
                video.setTextColor(0xFFFFFFFF);
                video.setBackgroundColor(0xFF222222);
                view = video;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
