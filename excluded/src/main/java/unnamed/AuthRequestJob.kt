package unnamed

import com.apollographql.apollo3.api.Optional

suspend fun authRequestJob(
    emailAuthService: sf1,
    email: String,
    requestId: String,
    popId: String?,
): Any {
    val client = emailAuthService.a
    // A missing popId is sent as Optional.Absent, not as a wrapped null.
    val popIdValue: Optional<String?> = if (popId == null) Optional.Absent else Optional.Present(popId)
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
