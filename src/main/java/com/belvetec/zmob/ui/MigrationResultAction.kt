/*
 * Reports a migration outcome in a toast, and only on success also reloads the main view model's
 * server list.
 */
package com.belvetec.zmob.ui

import com.belvetec.zmob.R
import com.belvetec.zmob.extension.toast

/**
 * Shows the migration result on the main dispatcher.
 */
internal fun showMigrationResultAction(activity: MainActivity, result: Boolean) {
    if (result) {
        activity.toast(activity.getString(R.string.migration_success))
        activity.mainViewModel.reloadServerList()
    } else {
        activity.toast(activity.getString(R.string.migration_fail))
    }
}
