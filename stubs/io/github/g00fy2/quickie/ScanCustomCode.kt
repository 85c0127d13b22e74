// Stand-in for quickie's scan contract; camera and decoder are a device's.
package io.github.g00fy2.quickie

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.github.g00fy2.quickie.config.ScannerConfig

class ScanCustomCode : ActivityResultContract<ScannerConfig, QRResult>() {
    override fun createIntent(context: Context, input: ScannerConfig) = Intent("io.github.g00fy2.quickie.SCAN")

    /**
     * Without rawValue this returns a bare QRResult; quickie returns cancel or error results.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.getStringExtra("rawValue")?.let { QRResult.QRSuccess(QRContent(it)) } ?: QRResult()
}

open class QRResult {
    class QRSuccess(val content: QRContent) : QRResult()
}

class QRContent(val rawValue: String)
