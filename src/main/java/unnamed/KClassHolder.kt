package unnamed

/** A class reference backed by the Java class it stands for. */
interface KClassHolder {
    val jClass: Class<*>
}
