package unnamed

/** A page that was resolved or read, with what it shows. */
class PageSuccess(val data: PageContent) : PageOutcome()
