/*
 * Holds a version string and a status string, both declared non-null.
 */
package com.telsanex.elisa.data.network.model

data class Status (val version: String, val status: String)
