package unnamed

/**
 * The singleton component's builder: one slot per module instance, each left null until set.
 * MultiRoleAdapter2.buildDefaults fills the empty slots and builds the [AppComponent].
 */
class AppComponentBuilder {
    @JvmField var api: ContextHolder? = null
    @JvmField var requestQueue: DaggerModule? = null
    @JvmField var activityDeps: ActivityDeps? = null
    @JvmField var eventQueue: DaggerModule? = null
    @JvmField var daggerModule: DaggerModule? = null
    @JvmField var omsdkHelper: DaggerModule? = null
    @JvmField var compositeHelper: DaggerModule? = null
    @JvmField var extraDaggerModule: DaggerModule? = null
    @JvmField var appModule: DaggerModule? = null
    @JvmField var networkModule: DaggerModule? = null
    @JvmField var amazonPreferences: AmazonPreferences? = null
}
