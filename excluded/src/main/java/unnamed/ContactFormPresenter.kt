/*
 * Holds the brand setup and the deeplink handlers given to this router.
 */
package unnamed

class ContactFormPresenter  (brandSetup: BrandSetup,
                             deeplinkHandlers: DeeplinkHandlerSet) : DeeplinkRouter {

    val brandSetup: BrandSetup = brandSetup
    val deeplinkHandlers: Set<*> = deeplinkHandlers
}
