package unnamed

/** The setup of the kiosk part of the app, as the news list is handed it. */
interface BlissSetup
