package unnamed

/** The brand the account SDK runs for, sent by name with the connect parameters (ServiceHolder). */
enum class SdkBrand {
    DEFAULT,
}
