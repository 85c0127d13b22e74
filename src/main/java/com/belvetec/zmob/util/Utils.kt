/*
 * Returns a URL's whole body as text, sent with User-Agent zmob; errors throw.
 */
package com.belvetec.zmob.util

import java.net.URL

object Utils {
    fun getUrlContentWithCustomUserAgent(url: String?) = URL(url).openConnection()
        .apply { setRequestProperty("User-Agent", "zmob") }.getInputStream().bufferedReader().use { it.readText() }
}
