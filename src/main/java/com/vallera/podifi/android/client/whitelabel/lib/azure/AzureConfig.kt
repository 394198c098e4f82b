/*
 * Holds Azure settings that Gson reads from the client_id and scopes JSON keys, and either field
 * may be null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.azure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AzureConfig(
  @SerializedName("client_id") val clientId: String?,
  @SerializedName("scopes") val scopes: List<String>?
)
