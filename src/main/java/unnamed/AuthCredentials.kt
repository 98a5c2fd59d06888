package unnamed

/** Held by ResponseHolder2 and QueryManager; no file reads a member through this type. */
interface AuthCredentials
