/*
 * Holds a login and password pair as a plain data class.
 */
package com.telsanex.elisa.data.network.model

data class PrismashopData(
    val login: String,
    val password: String
)
