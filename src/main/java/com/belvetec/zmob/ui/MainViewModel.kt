/*
 * Server strings as LiveData, ordered by key not text; reloading sets value, so it needs the main
 * thread.
 */
package com.belvetec.zmob.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    val serverList = MutableLiveData<List<String>>()

    fun reloadServerList() {
        serverList.value = MainStorageProvider().run { allKeys().sorted().mapNotNull { decodeString(it) } }
    }
}
