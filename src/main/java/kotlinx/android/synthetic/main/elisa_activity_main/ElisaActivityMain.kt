/*
 * Looks up the bottom navigation view on each read; throws NullPointerException when absent.
 */
package kotlinx.android.synthetic.main.elisa_activity_main

import android.app.Activity
import app.elisa.core.R
import com.google.android.material.bottomnavigation.BottomNavigationView

val Activity.bottom_navigation: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
