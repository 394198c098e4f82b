package com.vallera.podifi.android.client.whitelabel.lib.azure

import androidx.annotation.Keep
import json.FieldName

@Keep
data class AzureConfig(
  @FieldName("client_id") val clientId: String?,
  @FieldName("scopes") val scopes: List<String>?
)
