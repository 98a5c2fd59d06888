package unnamed

/** The news config that also says whether videos start playing on their own by default. */
interface DefaultNewsConfig : NewsConfig {
    val autoPlayEnabled: Boolean
}
