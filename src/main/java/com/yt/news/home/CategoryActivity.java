/*
 * Shows home categories in a three-column grid where the user can drag items into a new order or
 * tap one to pick it. The list arrives as a parcelable extra and is copied into
 * originalCategories. The ItemTouchHelper callback then reorders categories in place, and item
 * zero can neither be dragged nor dropped on. One edit flag, shared by the activity and every view
 * holder, drives the hint text, the button label and item selection. On finish, a changed order is
 * put in the result intent, and tapping an item puts its id there and closes the screen.
 */
package com.yt.news.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.yt.news.R;
import com.yt.news.bean.HomeCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.btn_modify)
    TextView btn_modify;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Anonymous adapter built in onCreate; it reads categories directly, so that list must be
     * loaded before rv gets the adapter.
     */
    RecyclerView.Adapter<CategoryViewHolder> adapter;

    /**
     * Each holder the adapter inflates is recorded here so toggling edit mode can restyle all
     * created holders at once; entries are never removed.
     */
    List<CategoryViewHolder> viewHolders = new ArrayList<>();

    boolean modifying;

    ArrayList<HomeCategoryBean> categories;
    ArrayList<HomeCategoryBean> originalCategories;

    ItemTouchHelper itemTouchHelper;
    /**
     * Shared by finish and item taps, so a tapped id and a reordered list can both end up in the
     * same result.
     */
    Intent resultIntent = new Intent();

    public static void launch(Context context, List<HomeCategoryBean> data) {
        context.startActivity(getLaunchIntent(context, data));
    }

    public static Intent getLaunchIntent(Context context, List<HomeCategoryBean> data) {
        Intent intent = new Intent(context, CategoryActivity.class);
        // The raw cast assumes the caller passes an ArrayList; any other List type fails here.
        intent.putParcelableArrayListExtra("data", (ArrayList) data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        categories = getIntent().getParcelableArrayListExtra("data");
        // ArrayList.clone is shallow, so both lists hold the same beans, but reordering categories
        // leaves this copy's order untouched, which is what isModified compares against.
        originalCategories = (ArrayList<HomeCategoryBean>) categories.clone();
        rv.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new RecyclerView.Adapter<CategoryViewHolder>() {
            @Override
            public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CategoryViewHolder holder = new CategoryViewHolder(View.inflate(CategoryActivity.this, R.layout.activity_category_item, null));
                viewHolders.add(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(CategoryViewHolder holder, int position) {
                holder.resetItem(position, categories.get(position));
            }

            @Override
            public int getItemCount() {
                return categories==null ? 0 : categories.size();
            }
        };

        rv.setAdapter(adapter);

        // Long-press dragging is turned off, so drags start only through startDrag in a holder's
        // long-click listener.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                // Position 0 is never accepted as a drop target, so no dragged item can take the
                // first slot.
                if (target.getAdapterPosition() == 0) {
                    return false;
                }
                return super.canDropOver(recyclerView, current, target);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Items sit in a grid, so dragging is allowed in all four directions; zero swipe
                // flags disable swiping.
                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder targetHolder) {
                int from = currentHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                // Keeps the list in step with the visual move. For example, from 2 to 5 removes
                // index 2 and inserts it at index 5, shifting the old items 3 to 5 back by one.
                HomeCategoryBean category = categories.remove(from);
                categories.add(to, category);
                adapter.notifyItemMoved(from, to);
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(rv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_modify:
                // Flips edit mode, then restyles the header and every recorded holder.
                modifying = !modifying;
                resetModifyUI();
                break;
        }
    }

    @Override
    public void finish() {
        // A result is set only for a changed order; otherwise any result set earlier, such as a
        // tapped id, is left as it is.
        if (isModified()) {
            resultIntent.putParcelableArrayListExtra("data", categories);
            setResult(181211, resultIntent);
        }
        super.finish();
    }

    /**
     * Compares position by position with HomeCategoryBean.equals and returns true at the first
     * mismatch; it returns false when the sizes differ or every entry matches.
     */
    public boolean isModified() {
        if (categories.size() == originalCategories.size()) {
            for (int i=0; i<categories.size(); i++) {
                if (!categories.get(i).equals(originalCategories.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void resetModifyUI() {
        if (modifying) {
            tv_hint.setText("拖拽可排序");
            btn_modify.setText("完成");
        } else {
            tv_hint.setText("点击进入频道");
            btn_modify.setText("编辑");
        }

        for (CategoryViewHolder viewHolder : viewHolders) {
            viewHolder.resetModifyUI();
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        View layoutItem;
        TextView nameView;
        HomeCategoryBean category;
        int position;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            layoutItem = itemView.findViewById(R.id.layout_item);
            nameView = (TextView) itemView.findViewById(R.id.tv);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // category comes from resetItem, so this relies on the holder having been
                    // bound before it is tapped.
                    resultIntent.putExtra("id", category.id);
                    setResult(181211, resultIntent);
                    finish();
                }
            });

            layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The first item can't be dragged; a long press on any other item enters edit
                    // mode if needed and then starts the drag.
                    if (position != 0) {
                        if (!modifying) {
                            modifying = true;
                            resetModifyUI();
                        }
                        itemTouchHelper.startDrag(CategoryViewHolder.this);
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }

        /**
         * Runs on every bind; the stored position decides whether this is the fixed first item
         * before restyling.
         */
        public void resetItem(int position, HomeCategoryBean category) {
            this.category = category;
            this.position = position;
            resetModifyUI();
            nameView.setText(this.category.name);
        }

        public void resetModifyUI() {
            // The first item is greyed and never selected; the others get dark text and are
            // selected only while editing.
            if (position == 0) {
                layoutItem.setSelected(false);
                nameView.setTextColor(Color.parseColor("#AAAAAA"));
            } else {
                nameView.setTextColor(Color.parseColor("#111111"));
                if (modifying) {
                    layoutItem.setSelected(true);
                } else {
                    layoutItem.setSelected(false);
                }
            }
        }
    }
}
