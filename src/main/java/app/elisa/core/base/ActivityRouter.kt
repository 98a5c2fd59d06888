package app.elisa.core.base

/**
 * Which activity is the other version's main screen: this app's own subclass of it.
 */
object ActivityRouter {

    @JvmStatic
    fun getMainActivityClass(): Class<*> = com.telsanex.kiosque.ui.main.MainActivity::class.java

    /**
     * The main screen is the root of its task, so it has no parent to go up to.
     */
    @JvmStatic
    fun isHomeAsUpEnabled() = false
}
