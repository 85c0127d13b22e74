package com.belvetec.zmob.ui

import com.belvetec.zmob.R
import com.belvetec.zmob.dto.SubscriptionItem
import com.belvetec.zmob.extension.toast

/**
 * Shows a toast for a failed subscription update.
 */
internal fun toastSubscriptionFailure(
    activity: MainActivity,
    item: Pair<String, SubscriptionItem>,
) = activity.toast(
    "\"${item.second.remarks}\" ${activity.getString(R.string.toast_failure)}"
)
