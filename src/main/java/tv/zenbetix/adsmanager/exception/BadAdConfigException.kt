/*
 * Internal exception for a bad ad configuration, carrying a required message.
 */
package tv.zenbetix.adsmanager.exception

internal class BadAdConfigException(override val message: String):Exception(message)
