package unnamed

/**
 * Passes only the purchases list of the state to the receipt logger.
 */
suspend fun AccountReceiptSender.logPurchases(state: AccountState) {
    logReceiptList(state.purchases)
}
