/*
 * Yields v and then all its descendants; a plain view yields only itself.
 */
package app.views

import android.view.View
import android.view.ViewGroup

suspend fun SequenceScope<View>.walkViewTree(v: View) {
    yield(v)
    if (v is ViewGroup) yieldAll(sequence { walkChildViews(v) })
}
