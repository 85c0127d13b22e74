package com.belvetec.zmob.ui

/**
 * Imports a customize config on the main dispatcher.
 */
internal fun importCustomizeConfigAction(activity: MainActivity, configText: String) =
    activity.importCustomizeConfig(configText)
