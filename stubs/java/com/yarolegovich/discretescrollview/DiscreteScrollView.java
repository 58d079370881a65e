// Stand-in for DiscreteScrollView of com.yarolegovich:discrete-scrollview (not served here), with only
// the members the app calls: a RecyclerView that shows its items in a row and snaps one to the
// centre, scaling each item by its distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper = new LinearSnapHelper();
    private ScaleTransformer itemTransformer;
    // Set by scrollToPosition until a layout has moved that item to the centre.
    private int pendingPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Items are drawn in the side padding that lets the first and the last one reach the centre.
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * True: a fling slides past several items before one snaps to the centre; false: a fling
     * moves on by one item.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        snapHelper.attachToRecyclerView(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    /**
     * The adapter position of the centred item, or the one last asked for with scrollToPosition
     * while it is not yet laid out; NO_POSITION when there is none.
     */
    public int getCurrentItem() {
        if (pendingPosition != NO_POSITION) {
            return pendingPosition;
        }
        View centre = snapHelper.findSnapView(layoutManager);
        return centre == null ? NO_POSITION : getChildAdapterPosition(centre);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        // At the start of the padded area, which is the centre, even when it is already in view.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int position = getCurrentItem();
        View item = position == NO_POSITION ? null : layoutManager.findViewByPosition(position);
        if (item == null) {
            item = getChildAt(0);
        }
        if (item != null) {
            // With side padding of half the free width, the item at the start of the padded area
            // sits in the centre, and so does the item that scrollToPosition brings in.
            int side = Math.max(0, (getWidth() - item.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                // A layout asked for from inside onLayout is dropped, so the next one is posted.
                post(() -> scrollToPosition(position));
            } else {
                pendingPosition = NO_POSITION;
            }
        }
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            // Distance of the item's centre from the view's centre in item widths, within -1..1.
            float position = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
