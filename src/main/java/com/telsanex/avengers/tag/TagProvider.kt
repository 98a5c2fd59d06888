package com.telsanex.avengers.tag

import com.telsanex.data.model.news.Tag

/**
 * Gives the tag that a news list is limited to.
 */
fun interface TagProvider {
    fun tag(): Tag?

    companion object {
        fun define(block: () -> Tag?): TagProvider = TagProvider { block() }
    }
}
