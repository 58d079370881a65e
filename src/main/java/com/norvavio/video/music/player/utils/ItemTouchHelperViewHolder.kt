package com.norvavio.video.music.player.utils

/**
 * View-holder side of the same gestures: sets, then clears, a row's active look.
 */
interface ItemTouchHelperViewHolder {


    /**
     * Called when an item becomes active for a move or swipe.
     */
    fun onItemSelected()


    /**
     * Called when the move or swipe is done and the active state should be cleared.
     */
    fun onItemClear()

}
