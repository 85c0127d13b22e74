package com.belvetec.zmob.ui

import com.belvetec.zmob.dto.SubscriptionItem

/**
 * Imports a subscription config payload on the main dispatcher.
 */
internal fun importBatchConfigAction(
    activity: MainActivity,
    configText: String,
    item: Pair<String, SubscriptionItem>,
) = activity.importBatchConfig(configText, item.first)
