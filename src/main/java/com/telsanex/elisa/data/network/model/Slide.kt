/*
 * Pairs a slide's per-screen image set with an optional, nullable action string.
 */
package com.telsanex.elisa.data.network.model

data class Slide(val images : SlideDevice, val action: String?)
