package unnamed

suspend fun authRequestJob(
    emailAuthService: sf1,
    email: String,
    requestId: String,
    popId: String?,
): Any {
    val client = emailAuthService.a
    // A missing popId is sent as z76.a, not as a wrapped null.
    val popIdValue: c86 = if (popId == null) z76.a else a86(popId)
    val response = client.a.b(
        MobileLoginWithEmailQuery(
            email,
            requestId,
            popIdValue
        )
    ).c()
    // The raw response is wrapped by r14.h before it is returned.
    return r14.h(response)
}
