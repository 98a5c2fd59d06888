/*
 * Holds a non-null token and an optional expireDate string that may be absent.
 */
package com.telsanex.elisa.data.network.model

data class Ticket(val token: String, val expireDate: String?)
