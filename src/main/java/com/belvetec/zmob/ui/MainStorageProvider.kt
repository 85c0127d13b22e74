package com.belvetec.zmob.ui

import com.tencent.mmkv.MMKV

/**
 * Reuses the shared main MMKV instance lazily.
 */
internal object MainStorageProvider : () -> MMKV {
    /**
     * Multi-process mode lets other app processes share this store.
     */
    override fun invoke(): MMKV = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE)
}
