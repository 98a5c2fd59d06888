/*
 * Declares an abstract YoupubConfigProvider with no members of its own, left for subclasses to
 * complete.
 */
package com.telsanex.youpub

import unnamed.YoupubConfigProvider

abstract class SimpleYoupubConfigProvider : YoupubConfigProvider
