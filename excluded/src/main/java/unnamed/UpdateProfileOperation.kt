/*
 * Describes an updateProfile operation as GraphField data: one field with a single input argument
 * and a selection of just the message field. The input argument maps the firstname, lastname,
 * nickname and profile keys to ArgumentValue entries. Only OPERATIONS is public; the constants and
 * the selection set exist to build it.
 */
package unnamed

object UpdateProfileOperation {

    private const val OPERATION = "response"

    private const val FIELD_MESSAGE = "message"

    private const val ARG_FIRST_NAME = "firstname"
    private const val ARG_LAST_NAME = "lastname"
    private const val ARG_NICK_NAME = "nickname"
    private const val ARG_PROFILE_ID = "profile"

    /**
     * Result selection: only the message field, typed by FieldTypes.messageType, with no arguments
     * and no nested selection.
     */
    private val OPERATION_RESPONSE_SELECTION_SET = listOf(
        GraphField(
            FIELD_MESSAGE,
            FieldTypes.messageType,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * A list holding exactly one GraphField; it reuses the message-only selection set above as its
     * nested selection.
     */
    val OPERATIONS = listOf(
        GraphField(
            "updateProfile",
            SchemaTypes.schema.type(),
            OPERATION,
            emptyList(),
            listOf(
                GraphArgument(
                    "input",
                    mapOf(
                        ARG_FIRST_NAME to ArgumentValue("firstName"),
                        ARG_LAST_NAME to ArgumentValue("lastName"),
                        ARG_NICK_NAME to ArgumentValue("nickname"),
                        ARG_PROFILE_ID to ArgumentValue("namespaceProfile")
                    ),
                    false,
                    false
                )
            ),
            OPERATION_RESPONSE_SELECTION_SET
        )
    )
}
