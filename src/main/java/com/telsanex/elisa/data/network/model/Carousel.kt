/*
 * Wraps a non-null list of Slide entries; the list may be empty.
 */
package com.telsanex.elisa.data.network.model

data class Carousel(val slides: List<Slide>)
