/*
 * Yields every descendant of vg depth first, each view before its children, but not vg itself.
 */
package app.views

import android.view.View
import android.view.ViewGroup

suspend fun SequenceScope<View>.walkChildViews(vg: ViewGroup) {
    for (i in 0 until vg.childCount) {
        val child = vg.getChildAt(i)
        yield(child)
        if (child is ViewGroup) yieldAll(sequence { walkChildViews(child) })
    }
}
