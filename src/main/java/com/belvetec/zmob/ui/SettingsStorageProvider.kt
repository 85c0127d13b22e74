package com.belvetec.zmob.ui

import com.tencent.mmkv.MMKV

/**
 * Reuses the shared settings MMKV instance lazily.
 */
internal object SettingsStorageProvider : () -> MMKV {
    /**
     * Multi-process mode lets other app processes share these settings.
     */
    override fun invoke(): MMKV = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
}
