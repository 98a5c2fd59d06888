package unnamed

/**
 * What gives a sign-in intent: [CommonHelpers] implements it. No file calls a member through this
 * type, so it declares none.
 */
interface IntentProvider
