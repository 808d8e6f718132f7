/*
 * Stand-in for the ClassifyView library (com.anarchy.classify), written for this app from the
 * way its app-drawer code uses it; it is not the library's source.
 *
 * Adapter of a ClassifyView: a main grid of entries, some of which are folders holding a sub list.
 * A subclass supplies the counts, creates view holders and binds them; this class turns that into
 * two RecyclerView adapters, one for the main grid (getMainAdapter) and one for the grid of the
 * open folder (getSubAdapter), and runs the drag gestures on both:
 * - main grid: a long press starts a drag; passing over the edge of another tile moves the entry
 *   (onMove), dropping it on the middle of another tile merges the two (canMergeItem, onMerged);
 * - folder grid: passing over another tile moves the child (onSubMove), dropping it outside the
 *   folder grid takes it out of the folder (onLeaveSubRegion) and closes the folder.
 * A tap on a main tile opens the folder when canExplodeItem allows it (the ClassifyView shows its
 * sub dialog, then onSubDialogShow runs), otherwise it reports onItemClick.
 * Folder tiles that implement CanMergeView are filled with their children through getView.
 */
package com.anarchy.classify.simple;

import android.app.Dialog;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.anarchy.classify.ClassifyView;
import com.anarchy.classify.simple.widget.CanMergeView;

import java.util.List;

public abstract class PrimitiveSimpleAdapter<Sub, VH extends PrimitiveSimpleAdapter.ViewHolder> {

    private static final String TAG = "ClassifyView";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final MainAdapter mMainAdapter = new MainAdapter();
    private final SubAdapter mSubAdapter = new SubAdapter();
    private ClassifyView mClassifyView;

    protected abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract int getItemCount();

    protected abstract int getSubItemCount(int parentPosition);

    protected abstract Sub getSubSource(int parentPosition);

    /**
     * Returns the view of child subPosition of folder mainPosition shown inside a folder tile;
     * convertView is the view shown there before, or null.
     */
    public abstract View getView(ViewGroup parent, View convertView, int mainPosition, int subPosition);

    protected abstract void onBindMainViewHolder(VH holder, int position);

    protected abstract void onBindSubViewHolder(VH holder, int mainPosition, int subPosition);

    protected boolean canExplodeItem(int position, View pressedView) {
        return getSubItemCount(position) > 0;
    }

    protected boolean canMergeItem(int from, int to) {
        return true;
    }

    protected void onMove(int from, int to) {
    }

    protected void onSubMove(Sub sub, int from, int to) {
    }

    protected void onMerged(int from, int to) {
    }

    /**
     * Child subPosition was dragged out of folder mainPosition; returns the main position it now
     * has.
     */
    protected int onLeaveSubRegion(int mainPosition, Sub sub, int subPosition) {
        return -1;
    }

    protected void onItemClick(VH holder, int position, int subPosition) {
    }

    protected void onDragStart(VH holder, int from, int to) {
    }

    protected void onDragAnimationEnd(VH holder, int from, int to) {
    }

    protected void onSubDialogShow(Dialog dialog, int parentPosition) {
    }

    public MainAdapter getMainAdapter() {
        return mMainAdapter;
    }

    public SubAdapter getSubAdapter() {
        return mSubAdapter;
    }

    /**
     * Refreshes the main grid.
     */
    public void notifyDataSetChanged() {
        mMainAdapter.notifyDataSetChanged();
    }

    /**
     * Called by ClassifyView.setAdapter: attaches both grids and their drag gestures.
     */
    public void attachTo(ClassifyView classifyView, RecyclerView mainView, RecyclerView subView) {
        mClassifyView = classifyView;
        mainView.setAdapter(mMainAdapter);
        subView.setAdapter(mSubAdapter);
        new ItemTouchHelper(mMainAdapter.mDragCallback).attachToRecyclerView(mainView);
        new ItemTouchHelper(mSubAdapter.mDragCallback).attachToRecyclerView(subView);
    }

    private void log(String msg) {
        if (mClassifyView != null && mClassifyView.isDebugAble()) {
            Log.d(TAG, msg);
        }
    }

    private static CanMergeView findMergeView(View view) {
        if (view instanceof CanMergeView) {
            return (CanMergeView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CanMergeView found = findMergeView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the point lies in the middle half (both ways) of the view.
     */
    private static boolean isOverMiddle(View v, float x, float y) {
        int qw = v.getWidth() / 4;
        int qh = v.getHeight() / 4;
        return x > v.getLeft() + qw && x < v.getRight() - qw && y > v.getTop() + qh && y < v.getBottom() - qh;
    }

    private static final int DRAG_FLAGS = ItemTouchHelper.UP | ItemTouchHelper.DOWN
            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

    /**
     * The main grid.
     */
    public class MainAdapter extends RecyclerView.Adapter<VH> {

        private int mDragPosition = RecyclerView.NO_POSITION;
        private int mDragStartPosition = RecyclerView.NO_POSITION;
        /**
         * Tile under the middle of the dragged tile, which a drop merges into.
         */
        private RecyclerView.ViewHolder mMergeTarget;

        public int getDragPosition() {
            return mDragPosition;
        }

        @Override
        public int getItemCount() {
            return PrimitiveSimpleAdapter.this.getItemCount();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PrimitiveSimpleAdapter.this.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, int position) {
            onBindMainViewHolder(holder, position);
            CanMergeView mergeView = findMergeView(holder.itemView);
            if (mergeView != null) {
                mergeView.setAdapter(PrimitiveSimpleAdapter.this);
                mergeView.initOrUpdateMain(position, getSubItemCount(position));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mClassifyView != null && canExplodeItem(pos, v)) {
                        mSubAdapter.mMainPosition = pos;
                        mSubAdapter.notifyDataSetChanged();
                        Dialog dialog = mClassifyView.showSubDialog();
                        log("open folder " + pos);
                        onSubDialogShow(dialog, pos);
                    } else {
                        onItemClick(holder, pos, -1);
                    }
                }
            });
        }

        private final ItemTouchHelper.Callback mDragCallback = new DragOnlyCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    mDragPosition = viewHolder.getBindingAdapterPosition();
                    mDragStartPosition = mDragPosition;
                    log("drag start " + mDragPosition);
                    onDragStart((VH) viewHolder, mDragPosition, -1);
                }
            }

            /**
             * A tile whose middle half the dragged tile's centre is over becomes the merge target
             * instead of a move target.
             */
            @Override
            public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected,
                    @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
                int centerX = curX + selected.itemView.getWidth() / 2;
                int centerY = curY + selected.itemView.getHeight() / 2;
                RecyclerView.ViewHolder merge = null;
                for (RecyclerView.ViewHolder target : dropTargets) {
                    if (isOverMiddle(target.itemView, centerX, centerY)) {
                        merge = target;
                        break;
                    }
                }
                setMergeTarget(merge != null && canMergeItem(selected.getBindingAdapterPosition(),
                        merge.getBindingAdapterPosition()) ? merge : null);
                if (mMergeTarget != null) {
                    return null;
                }
                return super.chooseDropTarget(selected, dropTargets, curX, curY);
            }

            /**
             * Drops the merge target once the dragged tile's centre has left its middle.
             */
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                    boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (isCurrentlyActive && mMergeTarget != null) {
                    View v = viewHolder.itemView;
                    if (!isOverMiddle(mMergeTarget.itemView, v.getLeft() + dX + v.getWidth() / 2f,
                            v.getTop() + dY + v.getHeight() / 2f)) {
                        setMergeTarget(null);
                    }
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                    @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false;
                }
                PrimitiveSimpleAdapter.this.onMove(from, to);
                notifyItemMoved(from, to);
                mDragPosition = to;
                log("move " + from + " -> " + to);
                return true;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                int from = mDragPosition;
                RecyclerView.ViewHolder target = mMergeTarget;
                setMergeTarget(null);
                mDragPosition = RecyclerView.NO_POSITION;
                if (target != null && from != RecyclerView.NO_POSITION) {
                    int to = target.getBindingAdapterPosition();
                    CanMergeView mergeView = findMergeView(target.itemView);
                    if (mergeView != null) {
                        mergeView.onMerged();
                    }
                    log("merge " + from + " -> " + to);
                    onMerged(from, to);
                    notifyDataSetChanged();
                }
                onDragAnimationEnd((VH) viewHolder, mDragStartPosition, from);
                mDragStartPosition = RecyclerView.NO_POSITION;
            }

            private void setMergeTarget(RecyclerView.ViewHolder target) {
                if (target == mMergeTarget) {
                    return;
                }
                if (mMergeTarget != null) {
                    CanMergeView old = findMergeView(mMergeTarget.itemView);
                    if (old != null) {
                        old.onMergeCancel();
                    }
                }
                mMergeTarget = target;
                if (target != null) {
                    CanMergeView mergeView = findMergeView(target.itemView);
                    if (mergeView != null) {
                        mergeView.onMergeStart();
                    }
                }
            }
        };
    }

    /**
     * The grid of the open folder; it shows the children of the main entry last opened.
     */
    public class SubAdapter extends RecyclerView.Adapter<VH> {

        private int mMainPosition = RecyclerView.NO_POSITION;
        private int mDragPosition = RecyclerView.NO_POSITION;
        /**
         * Whether the dragged child's centre is outside the folder grid.
         */
        private boolean mOutside;

        public int getDragPosition() {
            return mDragPosition;
        }

        @Override
        public int getItemCount() {
            return mMainPosition == RecyclerView.NO_POSITION ? 0 : getSubItemCount(mMainPosition);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PrimitiveSimpleAdapter.this.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, int position) {
            onBindSubViewHolder(holder, mMainPosition, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClick(holder, mMainPosition, pos);
                    }
                }
            });
        }

        private final ItemTouchHelper.Callback mDragCallback = new DragOnlyCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    mDragPosition = viewHolder.getBindingAdapterPosition();
                    mOutside = false;
                    onDragStart((VH) viewHolder, mMainPosition, mDragPosition);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                    @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false;
                }
                onSubMove(getSubSource(mMainPosition), from, to);
                notifyItemMoved(from, to);
                mMainAdapter.notifyItemChanged(mMainPosition);
                mDragPosition = to;
                return true;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                    boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (isCurrentlyActive) {
                    View v = viewHolder.itemView;
                    float cx = v.getLeft() + dX + v.getWidth() / 2f;
                    float cy = v.getTop() + dY + v.getHeight() / 2f;
                    mOutside = cx < 0 || cy < 0 || cx > recyclerView.getWidth() || cy > recyclerView.getHeight();
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                int subPosition = mDragPosition;
                mDragPosition = RecyclerView.NO_POSITION;
                int mainPosition = mMainPosition;
                if (mOutside && subPosition != RecyclerView.NO_POSITION) {
                    mOutside = false;
                    log("leave folder " + mainPosition + " child " + subPosition);
                    int newPosition = onLeaveSubRegion(mainPosition, getSubSource(mainPosition), subPosition);
                    mMainPosition = RecyclerView.NO_POSITION;
                    if (mClassifyView != null) {
                        mClassifyView.dismissSubDialog();
                    }
                    mMainAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    onDragAnimationEnd((VH) viewHolder, mainPosition, newPosition);
                } else {
                    onDragAnimationEnd((VH) viewHolder, mainPosition, subPosition);
                }
            }
        };
    }

    /** Items are only dragged, never swiped away. */
    private abstract static class DragOnlyCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(DRAG_FLAGS, 0);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
