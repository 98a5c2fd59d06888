/*
 * Rebuilds the all-magazines screen's arguments from a navigation bundle, and requires each of the
 * three keys to be present and to hold a non-null value. Each key goes through required before it
 * is read. A missing key and a key that holds null therefore fail with different
 * IllegalArgumentException messages.
 */
package com.telsanex.avengers.kiosk.ui.all

import android.os.Bundle
import androidx.navigation.NavArgs
import com.telsanex.bliss.ui.all.AllMags

/** The arguments of the all-magazines screen: whose magazines to list, with its name and logo. */
data class AllMagsFragmentArgs(
    val providerKey: AllMags.Target,
    val providerName: String,
    val providerLogo: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllMagsFragmentArgs {
            // The bundle needs the app's class loader to unparcel the AllMags.Target value,
            // because that class is not a framework class.
            bundle.classLoader = AllMagsFragmentArgs::class.java.classLoader
            val providerKey = bundle.get(required(bundle, "providerKey")) as AllMags.Target?
                ?: throw IllegalArgumentException("Argument \"providerKey\" is marked as non-null but was passed a null value.")
            val providerName = bundle.getString(required(bundle, "providerName"))
                ?: throw IllegalArgumentException("Argument \"providerName\" is marked as non-null but was passed a null value.")
            val providerLogo = bundle.getString(required(bundle, "providerLogo"))
                ?: throw IllegalArgumentException("Argument \"providerLogo\" is marked as non-null but was passed a null value.")
            return AllMagsFragmentArgs(providerKey, providerName, providerLogo)
        }

        /**
         * Throws before any value is read when the key is absent. It returns the key so that the
         * check can sit inline in the lookup.
         */
        private fun required(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return key
        }
    }
}
