// Stand-in for quickie's scanner options, which the device's scanner shows.
package io.github.g00fy2.quickie.config

class ScannerConfig {
    class Builder {
        fun setHapticSuccessFeedback(enable: Boolean) = this

        fun setShowTorchToggle(enable: Boolean) = this

        fun setShowCloseButton(enable: Boolean) = this
    }

    companion object {
        /**
         * Options discarded here; quickie's scanner applies them.
         */
        fun build(block: Builder.() -> Unit) = ScannerConfig().also { Builder().block() }
    }
}
