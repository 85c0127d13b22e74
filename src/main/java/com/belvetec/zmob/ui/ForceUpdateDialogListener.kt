/*
 * Handles the buttons of a mandatory update prompt: each button can close the app's whole task
 * through finishAffinity, and the positive button first opens the download link. If opening the
 * link throws, the exception message is shown in a toast and the app stays open.
 */
package com.belvetec.zmob.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener
import com.belvetec.zmob.extension.toast

class ForceUpdateDialogListener(
    private val downloadLink: String,
    private val activity: MainActivity,
) : OnDialogButtonClickListener() {
    /**
     * Unlike onNegativeClicked, this handler does not call the superclass implementation.
     */
    override fun onPositiveClicked(dialog: Dialog) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink))
            activity.startActivity(intent)
            activity.finishAffinity()
        } catch (e: ActivityNotFoundException) {
            activity.toast(e.message.toString())
            e.printStackTrace()
        } catch (e: Exception) {
            activity.toast(e.message.toString())
            e.printStackTrace()
        }
    }

    override fun onNegativeClicked(dialog: Dialog) {
        super.onNegativeClicked(dialog)
        activity.finishAffinity()
    }
}
