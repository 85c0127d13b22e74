/*
 * Handles the camera-permission result by calling the activity's launchScan when permission is
 * granted, with forConfig leaving the call unchanged, and by showing a permission-denied toast
 * when it is refused.
 */
package com.belvetec.zmob.ui

import com.belvetec.zmob.R
import com.belvetec.zmob.extension.toast

/**
 * Starts the scanner after camera permission grant.
 */
internal class ImportQrCodeDirectCallback(
    private val forConfig: Boolean,
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            if (forConfig) {
                activity.launchScan()
            } else {
                activity.launchScan()
            }
        } else {
            activity.toast(R.string.toast_permission_denied)
        }
    }
}
