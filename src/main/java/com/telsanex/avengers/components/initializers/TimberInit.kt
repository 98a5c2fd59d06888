/*
 * Startup initializer with no prerequisites; its create does nothing and returns true.
 */
package com.telsanex.avengers.components.initializers

import android.content.Context
import androidx.startup.Initializer

class TimberInit : Initializer<Boolean> {

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) = true
}
