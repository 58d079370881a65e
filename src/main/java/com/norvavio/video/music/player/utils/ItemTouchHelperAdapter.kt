package com.norvavio.video.music.player.utils

/**
 * Adapter-side callbacks for drag-to-reorder and swipe-to-dismiss. Positions index the adapter's
 * current data.
 */
interface ItemTouchHelperAdapter {

    /**
     * Called when an item is moved from one position to another.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * Called when an item has been dismissed.
     *
     * @param position The position of the item dismissed.
     */
    fun onItemDismiss(position: Int)

}
