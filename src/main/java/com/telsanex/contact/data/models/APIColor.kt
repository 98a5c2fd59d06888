/*
 * Holds one color string used as an API result's theme.
 */
package com.telsanex.contact.data.models

import androidx.annotation.Keep

@Keep
data class APIColor(val color: String)
