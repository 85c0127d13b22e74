/*
 * Fetches subscription content with a custom user agent in the calling scope. It then switches to
 * the main dispatcher either to import that content under the subscription id in item.first or to
 * show a failure toast naming the subscription.
 */
package com.belvetec.zmob.ui

import com.belvetec.zmob.dto.SubscriptionItem
import com.belvetec.zmob.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads subscription data and posts the import action on Main.
 */
internal fun CoroutineScope.importConfigViaSubTask(
    url: String,
    activity: MainActivity,
    item: Pair<String, SubscriptionItem>,
) {
    val configText = try {
        Utils.getUrlContentWithCustomUserAgent(url)
    } catch (e: Exception) {
        e.printStackTrace()
        launch(Dispatchers.Main) {
            toastSubscriptionFailure(activity, item)
        }
        // Returning here skips the import launch, so a failed download imports nothing.
        return
    }
    launch(Dispatchers.Main) {
        importBatchConfigAction(activity, configText, item)
    }
}
