// Stand-in for the PopupDialog library's listener: each button dismisses the dialog.
package com.saadahmedsoft.popupdialog.listener

import android.app.Dialog

open class OnDialogButtonClickListener {
    open fun onPositiveClicked(dialog: Dialog) = dialog.dismiss()

    open fun onNegativeClicked(dialog: Dialog) = dialog.dismiss()

    open fun onDismissClicked(dialog: Dialog) = dialog.dismiss()
}
