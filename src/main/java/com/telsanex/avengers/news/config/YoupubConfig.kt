/*
 * Adds to the Youpub config provider a nullable Settings slot.
 */
package com.telsanex.avengers.news.config

import com.telsanex.youpub.SimpleYoupubConfigProvider

class YoupubConfig : SimpleYoupubConfigProvider() {
    var settings: Settings? = null

    interface Settings
}
