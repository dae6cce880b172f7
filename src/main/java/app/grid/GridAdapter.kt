/*
 * Supplies grid cells built from the fragment's iconTitlePairs, each read as an icon resource at
 * index 0 and a string resource at index 1. getView fills a cell and asks isEnabled whether to
 * draw it in normal or dimmed colours, with the shades picked by the fragment's dark mode.
 * isEnabled keeps a fixed set of titles always available and makes the rest depend on the
 * connection check and the view model's isAutoSave.
 */
package app.grid

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.session.ConnectionViewModel
import com.fenmelin.app.FirstFragment
import com.fenmelin.app.R

internal class GridAdapter(
    private val fragment: FirstFragment,
    private val inflater: LayoutInflater
) : BaseAdapter() {
    override fun getCount(): Int = fragment.iconTitlePairs.size

    override fun getItem(position: Int): Any = ""

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(index: Int, reuseView: View?, parent: ViewGroup): View {
        // Reuses the recycled cell when one is passed, so every property set below must also be
        // reset for enabled cells.
        val it = reuseView ?: inflater.inflate(R.layout.grid_item_peter, parent, false)

        val title = it.findViewById<TextView>(R.id.grid_item_text)

        val iconTitlePair = fragment.iconTitlePairs[index]
        // Entries with fewer than two values show a fresh, unfilled view; isEnabled also reports
        // them as disabled.
        if (iconTitlePair.size < 2) return inflater.inflate(R.layout.grid_item_peter, parent, false)

        val src = iconTitlePair[0]
        val text = fragment.getString(iconTitlePair[1])
        title?.text = text

        val enabled = this.isEnabled(index)
        if (!enabled) {
            title?.setTextColor(
                fragment.isDarkMode().let {
                    if (it) Color.rgb(92, 92, 92) else Color.rgb(192, 192, 192)
                }
            )
        } else {
            title?.setTextColor(
                fragment.isDarkMode().let {
                    if (it) Color.rgb(255, 255, 255) else Color.rgb(0, 0, 0)
                }
            )
        }

        val icon = it.findViewById<ImageView>(R.id.grid_item_image)
        icon?.setImageResource(src)

        if (enabled) {
            // Clears a filter that a recycled cell may still carry from an earlier disabled item.
            icon?.colorFilter = null
        } else {
            // Disabled icons are darkened with translucent black in dark mode and lightened with a
            // fixed colour otherwise.
            when (fragment.isDarkMode()) {
                true -> icon?.setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DARKEN)
                false -> icon?.setColorFilter(-1057161988, PorterDuff.Mode.LIGHTEN)
            }
        }

        return it
    }

    override fun isEnabled(position: Int): Boolean {
        val iconTitlePair = fragment.iconTitlePairs[position]
        if (iconTitlePair.size < 2) return false
        val id = iconTitlePair[1]

        fragment.getViewModel()
        // Example: with no connection, a jobs entry stays enabled through the list below, while
        // any title outside that list returns false.
        val isConnected = ConnectionViewModel.isConnected() && fragment.getViewModel().isAutoSave
        return when (id) {
            R.string.home_title_about,
            R.string.home_title_cs,
            R.string.home_title_settings,
            R.string.home_title_points,
            R.string.home_title_jobs,
            R.string.home_title_exit,
            R.string.home_title_import,
            R.string.home_title_export,
            R.string.home_title_localize -> true

            else -> isConnected
        }
    }
}
