// Stand-in for MMKV (its native library can't load on the JVM), kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {
    fun encode(key: String, value: String?) = preferences.edit().putString(key, value).commit()

    fun decodeString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    fun allKeys() = preferences.all.keys.toTypedArray()

    fun removeValueForKey(key: String) = preferences.edit().remove(key).apply()

    /**
     * Only Strings here; MMKV also imports booleans, numbers and string sets.
     */
    fun importFromSharedPreferences(source: SharedPreferences) =
        source.all.count { (key, value) -> value is String && encode(key, value) }

    companion object {
        const val MULTI_PROCESS_MODE = 2
        private lateinit var context: Context

        fun initialize(context: Context) = run { this.context = context.applicationContext }

        /**
         * Ignores mode, unlike MMKV.
         */
        fun mmkvWithID(id: String, mode: Int) = MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE))
    }
}
