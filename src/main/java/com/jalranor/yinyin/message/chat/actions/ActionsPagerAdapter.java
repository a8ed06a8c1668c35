/*
 * Splits a list of actions into pages of at most eight (four columns by two rows) and shows each
 * page in a ViewPager as a GridView. The adapter copies the list once and derives the page count
 * from it. Pages are built on demand, each tagged with its page number so a cell click can be
 * mapped back to the action in the full list. Every page build also posts a resize of the pager
 * itself.
 */
package com.jalranor.yinyin.message.chat.actions;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.ActionsGridviewAdapter;
import com.umeng.core.pro.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能面板的viewPage适配器
 */
public class ActionsPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ViewPager pager;
    public final List<BaseAction> items;
    public final int pageCount;
    private static final int COLUMNS = 4;
    private static final int ROWS = 2;

    public ActionsPagerAdapter(ViewPager pager, List<BaseAction> items) {
        this.context = pager.getContext();
        this.items = new ArrayList<>(items);
        this.pager = pager;
        // Ceiling division by the page size of 8: 9 actions give (9 + 7) / 8 = 2 pages, 8 give 1,
        // and an empty list gives 0 pages.
        this.pageCount = (items.size() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page bounds in the copied list, with end clamped on the last page. For example, page 1
        // of 9 actions gives start 8 and end 16 clamped to 9, so one cell.
        int start = position * COLUMNS * ROWS;
        int end = (position + 1) * COLUMNS * ROWS;

        if (end > items.size()) {
            end = items.size();
        }

        // A subList view of the copy. The local name shadows the field, so this.items is used
        // below wherever the whole list is meant.
        List<BaseAction> items = this.items.subList(start, end);
        GridView gridView = new GridView(context);
        gridView.setAdapter(new ActionsGridviewAdapter(context, items));
        // The test uses the total action count, not this page's. With four or more actions every
        // page gets four columns and the pager its full dimension height; with fewer, the single
        // row has exactly that many columns and the pager gets half the height.
        if (this.items.size() >= COLUMNS) {
            gridView.setNumColumns(COLUMNS);
            // Deferred with post so the pager's layout params change after this call returns, not
            // while the pager is adding pages.
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height);
                    pager.setLayoutParams(layoutParams);
                }
            });
        } else {
            gridView.setNumColumns(this.items.size());
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    int height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height);
                    layoutParams.height = height / ROWS;
                    pager.setLayoutParams(layoutParams);
                }
            });
        }
        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);
        // The page number is read back in the click listener to turn a cell position into an index
        // in the full list.
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index into the full list: page number times page size plus the cell position
                int index = (Integer) parent.getTag() * COLUMNS * ROWS + position;
                // Uses the full copied list, not the page sublist, so for example page 1, cell 2
                // resolves to item 10.
                BaseAction action = ActionsPagerAdapter.this.items.get(index);
                action.onClick();
            }
        });

        container.addView(gridView);

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object returned by instantiateItem is the GridView itself.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so after a data-set change the pager
        // instantiates its pages again instead of keeping the old ones.
        return POSITION_NONE;
    }
}
