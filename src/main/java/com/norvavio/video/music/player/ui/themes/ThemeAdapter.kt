/*
 * Binds a list of theme thumbnails to carousel items. Positions 2 to 4 show a lock badge until a
 * purchase is recorded, and the item whose isChecked flag is set shows a selection mark. Taps go
 * to the ItemClickListener, which in the fragment updates the flags in this same list. For
 * selectable items the adapter then redraws everything, so only the new mark shows.
 */
package com.norvavio.video.music.player.ui.themes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.databinding.ThemeItemBinding
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.ItemClickListener
import com.norvavio.video.music.player.utils.ThemeModel
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.setImg

class ThemeAdapter(
    val context: Context, val data: ArrayList<ThemeModel>, itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<ThemeAdapter.ViewHolder>() {

    /**
     * Nullable so the listener can be detached; a tap then only triggers the redraw, or nothing
     * for a locked item.
     */
    var itemClickListener: ItemClickListener? = itemClickListener

    inner class ViewHolder(val itemBinding: ThemeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflated with attachToParent false because the RecyclerView adds the item view itself.
         */
        val itemBinding = ThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) = with(holder.itemBinding) {

        with(holder) {
            setImg(ivPreview, context, data[pos].thumbNail)
            // Themes at positions 2, 3 and 4 require a purchase
            if (pos == 2 || pos == 3 || pos == 4) {
                // Locked and unpaid: the item shows the lock badge and no selection mark (a
                // recycled holder may carry one), and a tap is passed on without a redraw because
                // the listener opens the purchase screen instead of changing the selection.
                if (!isAlreadyPurchased(context)) {
                    ivSub.visibility = View.VISIBLE
                    Gone(ivBtnSelect)
                    ivPreview.setOnClickListener {
                        itemClickListener?.onItemClick(data[pos], pos)
                    }
                } else {
                    // Purchased: the badge is hidden explicitly, since a recycled holder may still
                    // show it from a locked binding.
                    ivSub.visibility = View.GONE
                    if (data[pos].isChecked) {
                        Visible(ivBtnSelect)
                    } else {
                        Gone(ivBtnSelect)
                    }
                    ivPreview.setOnClickListener {
                        itemClickListener?.onItemClick(data[pos], pos)
                        // Runs after the listener has moved the isChecked flag, so the full redraw
                        // clears the old mark and shows the new one.
                        notifyDataSetChanged()
                    }
                }
            } else {
                ivSub.visibility = View.GONE
                if (data[pos].isChecked) {
                    Visible(ivBtnSelect)
                } else {
                    Gone(ivBtnSelect)
                }
                ivPreview.setOnClickListener {
                    itemClickListener?.onItemClick(data[pos], pos)
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Reads the shared list, so the count follows whatever entries the caller placed in it.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
