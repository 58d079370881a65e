/*
 * Builds each row of a PowerMenu popup from a PopUpMenuDataClass by setting its icon and title.
 * The filled row is then handed to the base class's getView.
 */
package com.norvavio.video.music.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.dataclasses.PopUpMenuDataClass
import com.skydoves.powermenu.MenuBaseAdapter

class PopUpMenuAdapter : MenuBaseAdapter<PopUpMenuDataClass>() {
    override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
        val context = viewGroup.context
        var itemView = view

        // The cast throws if an item of another type is in the menu.
        val items = getItem(index) as PopUpMenuDataClass

        // Inflates a new row only when there is no old view to reuse.
        if (itemView == null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            itemView = inflater.inflate(R.layout.popup_menu_item, viewGroup, false)
            itemView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(items.icon)
            itemView.findViewById<TextView>(R.id.tvTitle).text = items.title
        } else {
            // On a reused view, the safe calls skip any view that lacks these ids.
            itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(items.icon)
            itemView.findViewById<TextView>(R.id.tvTitle)?.text = items.title
        }

        // Passes the filled view to the base class instead of returning it directly.
        return super.getView(index, itemView, viewGroup)
    }
}
