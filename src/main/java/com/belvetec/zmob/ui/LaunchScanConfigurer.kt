package com.belvetec.zmob.ui

import io.github.g00fy2.quickie.config.ScannerConfig

/**
 * Applies the shared scanner look-and-feel for QR capture screens.
 */
internal object LaunchScanConfigurer : (ScannerConfig.Builder) -> Unit {
    /**
     * Mutates the builder in place; the chain's return value is discarded.
     */
    override fun invoke(builder: ScannerConfig.Builder) {
        builder
            .setHapticSuccessFeedback(true)
            .setShowTorchToggle(true)
            .setShowCloseButton(true)
    }
}
