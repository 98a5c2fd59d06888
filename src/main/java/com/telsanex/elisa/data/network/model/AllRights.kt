/*
 * Holds a list of NetworkParution rights, with optional warnings, errors and warning label.
 */
package com.telsanex.elisa.data.network.model

data class AllRights(
    val rights: List<NetworkParution>,
    val warnings: NetworkRightError?,
    val errors: NetworkRightError?,
    val warningLabel: String?
)
