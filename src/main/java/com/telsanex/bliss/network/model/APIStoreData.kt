/*
 * Wraps the list of brands that APIStoreDataJsonAdapter reads and writes.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIStoreData(val brands: List<APIBrand>)
