/*
 * Handles the camera-permission result. When permission is granted, it opens ScannerActivity
 * through scanQRCodeForConfig if forConfig is true, and through scanQRCodeForUrlToCustomConfig
 * otherwise. When permission is denied, it shows a permission-denied toast.
 */
package com.belvetec.zmob.ui

import android.content.Intent
import com.belvetec.zmob.R
import com.belvetec.zmob.extension.toast

/**
 * Starts the QR scanner after camera permission grant for a given import mode.
 */
internal class ImportQrCodeCallback(
    private val forConfig: Boolean,
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            if (forConfig) {
                activity.scanQRCodeForConfig.launch(Intent(activity, ScannerActivity::class.java))
            } else {
                activity.scanQRCodeForUrlToCustomConfig.launch(
                    Intent(activity, ScannerActivity::class.java)
                )
            }
        } else {
            activity.toast(R.string.toast_permission_denied)
        }
    }
}
