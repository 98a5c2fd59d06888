package unnamed

/** An activity that shows the info messages of the fragments it hosts. */
interface InfoDisplayer
