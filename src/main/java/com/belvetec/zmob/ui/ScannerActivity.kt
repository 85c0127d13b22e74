/*
 * Runs quickie's scanner as its own activity and returns the text as a SCAN_RESULT extra with
 * RESULT_OK; a failed or cancelled scan finishes without setting a result.
 */
package com.belvetec.zmob.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.ScannerConfig

const val SCAN_RESULT = "SCAN_RESULT"

class ScannerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scan = registerForActivityResult(ScanCustomCode()) {
            if (it is QRResult.QRSuccess) setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, it.content.rawValue))
            finish()
        }
        // Skipped after recreation, when the pending scan's result still arrives.
        if (savedInstanceState == null) scan.launch(ScannerConfig.build(LaunchScanConfigurer))
    }
}
