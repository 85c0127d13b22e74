/*
 * Handles the buttons of an optional update prompt: the positive button opens the download link in
 * whatever app handles ACTION_VIEW, and the negative button keeps the library's default behavior.
 */
package com.belvetec.zmob.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener

class AlertUpdateDialogListener(
    private val downloadLink: String,
    private val activity: MainActivity,
) : OnDialogButtonClickListener() {
    override fun onPositiveClicked(dialog: Dialog) {
        super.onPositiveClicked(dialog)
        // A failure to start the viewer is only logged, so the prompt closes quietly and the user
        // sees no message.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNegativeClicked(dialog: Dialog) {
        super.onNegativeClicked(dialog)
    }
}
