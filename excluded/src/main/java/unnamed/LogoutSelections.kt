/*
 * Selects logout under the alias response, with only its message text field beneath.
 */
package unnamed

object LogoutSelections {
    val fields = listOf(SelectionField("logout", LogoutResponseType.type, "response", emptyList(), emptyList(),
                listOf(SelectionField("message", TextScalar.type, null, emptyList(), emptyList(), emptyList()))))
}
