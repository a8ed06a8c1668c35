/*
 * ItemTouchHelper callback that lets long-pressed rows be dragged and swiped. Moves and swipe
 * removals are reported to touchListener as adapter positions. getMovementFlags decides for each
 * row which gestures are allowed: grid lists drag in four directions and never swipe, while other
 * layouts drag vertically and swipe sideways. During a swipe, onChildDraw fades and shifts the row
 * itself, and clearView restores full opacity once the gesture ends.
 */
package com.jalranor.yinyin.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.adapter.MyAlbumAdapter;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.umeng.core.pro.ItemTouchHelperViewHolder;
import com.umeng.core.pro.ItemTouchAdapter;

/**
 * Drag and swipe callback that passes moves and swipe removals to touchListener and tells holders
 * of type ItemTouchHelperViewHolder when a touch interaction starts and ends.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Receives the positions from onMove and onSwiped; the constructor does not check it for null.
     */
    public final ItemTouchAdapter touchListener;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter listener) {
        touchListener = listener;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        // 是否能滑动
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 是否能拖动
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 设置是否能进行哪些方向的拖拽或滑动
        // 当RecyCleview的布局管理器为GridLayoutManager时，四个方向都可以进行拖拽（添加项除外），不能滑动。
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a MyAlbumAdapter grid, the row whose PhotoInfo has isAdd == 1 can be neither
            // dragged nor swiped, and every other row drags freely. The NO_POSITION check keeps
            // get(-1) from being called for a row that is no longer bound.
            if (recyclerView.getAdapter() instanceof MyAlbumAdapter) {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && ((PhotoInfo) ((MyAlbumAdapter) recyclerView.getAdapter()).getPhotoList().get(viewHolder.getAdapterPosition())).getIsAdd() == 1) {
                    return makeMovementFlags(0, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
            }
            // Grids with any other adapter allow four-way drag and no swipe.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            // 其他布局管理器时，可以上下拖拽，左右滑动。
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // 如果两个Item的类型一样，就交换位置，否则直接返回false，不进行移动
        // （当RecyCleview的适配器中onCreateViewHolder()方法返回值不同时，不同的类型）
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            return false;
        }
        // 获取到移动前item的位置
        int from = srcViewHolder.getAdapterPosition();
        // 获取到要移动到的item位置（此处被占领的位置）
        int to = targetViewHolder.getAdapterPosition();
        // 交换相应位置的数据
        touchListener.onItemMove(from, to);
        // Returning true tells ItemTouchHelper that the move was made.
        return true;
    }

    /**
     * Direction is ignored: a swipe either way dismisses the row at its current adapter position.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 滑动删除
        touchListener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 拖拽或滑动开始时通知ViewHolder
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only the start of a drag or swipe is reported here; the end is reported in clearView
            // instead.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemTouchHelperViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemTouchHelperViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 交互结束，恢复透明度并通知ViewHolder
        super.clearView(recyclerView, viewHolder);
        // Needed because onChildDraw lowers alpha during a swipe; without this reset, a row whose
        // swipe is cancelled would stay partly transparent.
        viewHolder.itemView.setAlpha(1);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemTouchHelperViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemTouchHelperViewHolder.onItemClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //dx：水平方向的瞬时值。
        //dy：垂直方向的瞬时值。
        // 设置item渐渐隐藏的效果
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 透明度属性，取值0-1。
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // For a 400px-wide row swiped 100px either way, alpha is 1 - 100/400 = 0.75, and at a
            // full 400px it reaches 0. The row is moved by setting translationX directly instead
            // of through the default drawing.
            viewHolder.itemView.setAlpha(alpha);
            // 设置X方向滑动的瞬时值
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // 其他状态使用默认绘制
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
