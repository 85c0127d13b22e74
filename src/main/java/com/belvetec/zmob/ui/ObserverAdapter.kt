package com.belvetec.zmob.ui

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin function to the AndroidX [Observer] contract.
 */
internal class ObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    /**
     * The hash follows the wrapped function, keeping it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
