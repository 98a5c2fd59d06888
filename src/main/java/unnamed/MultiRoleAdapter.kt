package unnamed

/**
 * One object plays many roles, and type selects which delegate cast each method relies on, so
 * calling a method meant for another type fails with a ClassCastException. The program builds
 * type 9 alone (InAppHelper's subscription repository); the other roles, which no file constructs,
 * wait in the MultiRoleAdapter* files beside this one in excluded/.
 */
class MultiRoleAdapter(@JvmField var type: Int, @JvmField var delegate: Any?) {

    constructor(subscriptionRepository: SubscriptionRepository) : this(9, subscriptionRepository)
}
