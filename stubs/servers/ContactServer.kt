package servers

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A plain stand-in for the contact service, https://contact.service.example (the address that
 * ServiceFactory gives the contact SDK): from the data file's "contact" section (forms, each with
 * appId, app, label, theme and its subjects, messages), for the app of the X-Application-Id header:
 * - GET api/contact: the form's settings (appId, app, label, theme, messages), which ContactActivity shows;
 * - POST api/contact/create: the message (FormModel[subject], [email], [message], and the
 *   X-PrismaSupport-Infos header) is kept in [messages] and answered with its number, which
 *   FormActivity takes as sent; a message without subject, email or text is refused (422).
 * An app that the data has not gets a 404.
 */
class ContactServer(data: Map<String, Any?>) : HostServer("contact.service.example") {

    private val forms = data.objects("forms")

    /** Each message that was sent: appId, subject, email, message and infos. */
    val messages = mutableListOf<Map<String, Any?>>()

    @Synchronized
    override fun answer(request: RecordedRequest): MockResponse {
        val form = forms.firstOrNull { it["appId"] == request.getHeader("X-Application-Id") }
            ?: return json(mapOf("error" to "unknown application"), 404)
        return when ("${request.method} ${request.requestUrl!!.encodedPath}") {
            "GET /api/contact" -> json(form.filterKeys { it in listOf("appId", "app", "label", "theme", "messages") })
            "POST /api/contact/create" -> {
                val fields = request.body.readUtf8().split('&').filter { '=' in it }.associate {
                    val (name, value) = it.split('=', limit = 2).map { part -> java.net.URLDecoder.decode(part, "UTF-8") }
                    name.removePrefix("FormModel[").removeSuffix("]") to value
                }
                val message = listOf("subject", "email", "message").associateWith { fields[it]?.takeIf(String::isNotBlank) }
                if (null in message.values) return json(mapOf("error" to "subject, email and message are required"), 422)
                messages += message + mapOf("appId" to form["appId"], "infos" to request.getHeader("X-PrismaSupport-Infos"))
                json(mapOf("id" to messages.size))
            }
            else -> json(mapOf("error" to "not found"), 404)
        }
    }
}
