package com.telsanex.elisa.data.network.model

/**
 * Carries one non-null elisaErrorCode string and no other data.
 */
data class Dump(val elisaErrorCode: String)
