package com.belvetec.zmob.ui

import com.belvetec.zmob.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads a customize config and imports it on the main dispatcher.
 */
internal fun CoroutineScope.importConfigCustomUrlTask(url: String, activity: MainActivity) {
    // A failed download becomes an empty string, and that empty text is still passed to the
    // import.
    val configText = try {
        Utils.getUrlContentWithCustomUserAgent(url)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    launch(Dispatchers.Main) {
        importCustomizeConfigAction(activity, configText)
    }
}
