// Stand-in for io.purchasely.ext.PLYPresentationAction (Purchasely SDK, not served): the actions a paywall can ask for, in the SDK's order.
package io.purchasely.ext

enum class PLYPresentationAction(val value: String) {
    CLOSE("close"),
    LOGIN("login"),
    NAVIGATE("navigate"),
    PURCHASE("purchase"),
    RESTORE("restore"),
    OPEN_PRESENTATION("open_presentation"),
    PROMO_CODE("promo_code"),
    OPEN_PLACEMENT("open_placement")
}
