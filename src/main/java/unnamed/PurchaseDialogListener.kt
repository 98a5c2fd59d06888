package unnamed

/** The screen that opens a [PurchaseDialog]; the dialog's buttons act on it as its presenter. */
interface PurchaseDialogListener
