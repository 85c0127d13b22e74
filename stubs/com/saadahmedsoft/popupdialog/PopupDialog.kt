// Stand-in for the PopupDialog library (not served here), built on AlertDialog.
package com.saadahmedsoft.popupdialog

import android.app.AlertDialog
import android.content.Context
import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener

enum class Styles { ALERT, ANDROID_DEFAULT }

class PopupDialog private constructor(context: Context) : AlertDialog.Builder(context) {
    fun setStyle(style: Styles) = apply {
        if (style == Styles.ALERT) setNeutralButton(android.R.string.ok, null)
        else setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null)
    }

    fun setHeading(heading: String) = apply { setTitle(heading) }

    fun setDescription(description: String) = apply { setMessage(description) }

    override fun setCancelable(cancelable: Boolean) = apply { super.setCancelable(cancelable) }

    fun showDialog(listener: OnDialogButtonClickListener) {
        val dialog = show()
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { listener.onDismissClicked(dialog) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { listener.onPositiveClicked(dialog) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { listener.onNegativeClicked(dialog) }
    }

    companion object {
        fun getInstance(context: Context) = PopupDialog(context)
    }
}
