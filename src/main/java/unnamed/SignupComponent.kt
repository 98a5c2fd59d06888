package unnamed

/** The signup screen's component (SignupComponentImpl: its activity and account helpers). */
interface SignupComponent
