/*
 * Collects a title, a message, one positive button and a light or dark choice in a builder, then
 * builds and shows a framework AlertDialog in the matching device default theme.
 */
package com.fenmelin.app

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** An alert dialog in the light or the dark device theme. */
class CustomDialog {
    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var onPositive: ((DialogInterface, Int) -> Unit)? = null
        /**
         * False by default, so show uses the light theme unless setUITheme(true) was called.
         */
        private var dark = false

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveButton(text: String, listener: (DialogInterface, Int) -> Unit) =
            apply { positiveText = text; onPositive = listener }
        fun setUITheme(dark: Boolean) = apply { this.dark = dark }

        /**
         * The button handler reads onPositive when clicked, so an unset listener makes the click
         * do nothing.
         */
        fun show(): AlertDialog {
            val theme = if (dark) AlertDialog.THEME_DEVICE_DEFAULT_DARK else AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
            return AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText) { dialog, which -> onPositive?.invoke(dialog, which) }
                .show()
        }
    }
}
