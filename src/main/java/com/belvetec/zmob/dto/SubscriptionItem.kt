/*
 * Subscription URL plus remarks; MainActivity sets remarks to the URL host.
 */
package com.belvetec.zmob.dto

data class SubscriptionItem(val remarks: String, val url: String)
