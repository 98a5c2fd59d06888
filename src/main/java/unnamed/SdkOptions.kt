package unnamed

/** The account SDK's options flags, which NetworkModule sets to 0 (none) in its SdkConfig. */
class SdkOptions(val flags: Int)
