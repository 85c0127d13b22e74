/*
 * Dialog button listener whose dismiss handler only defers to the popup library's default
 * behavior.
 */
package com.belvetec.zmob.ui

import android.app.Dialog
import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener

class AlertDialogListener : OnDialogButtonClickListener() {
    override fun onDismissClicked(dialog: Dialog) {
        super.onDismissClicked(dialog)
    }
}
