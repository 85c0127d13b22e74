/*
 * Hands out the activity's ViewModelStore as a function value, reading it afresh on every call.
 */
package com.belvetec.zmob.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
