package unnamed

/**
 * Holds one object in target whose type depends on kind, and each method casts target to the type
 * its role needs. Calling a method meant for another kind fails with ClassCastException. The
 * roles, which no file of the program constructs (DispatchTask only casts to the class), wait in
 * the MultiRoleAdapter2* files beside this one in excluded/.
 */
class MultiRoleAdapter2(@JvmField var kind: Int, @JvmField var target: Any?) {
}
