package unnamed

/** Stands for the contact SDK having been set up; the component builds it once. */
class ContactInitializer
