/*
 * Packs several one-argument actions, chosen by id and all driven by one captured string. They set
 * semantics on a scope, compare a string or a pair's first element, run SQL on a connection, or
 * bind the string as a query's first parameter.
 */
package unnamed

/**
 * One-argument lambda whose body is selected by [id]; every body works with [argument].
 */
class SemanticsLambda(
    private val argument: String,
    private val id: Int,
) : (Any?) -> Any? {

    fun applySemantics(scope: SemanticsScope) {
        // Id 1 sets the label alone, while ids 0, 5 and any other id set both the label and role
        // 5.
        when (id) {
            0 -> {
                SemanticsSetters.setLabel(scope, argument)
                SemanticsSetters.setRole(scope, 5)
            }
            1 -> SemanticsSetters.setLabel(scope, argument)
            else -> {
                SemanticsSetters.setLabel(scope, argument)
                SemanticsSetters.setRole(scope, 5)
            }
        }
    }

    fun bindArgument(statement: QueryStatement) {
        statement.bindString(0, argument)
    }

    override fun invoke(value: Any?): Any? =
        when (id) {
            // A value of the wrong type for its id fails the cast with a ClassCastException.
            0, 1, 5 -> {
                applySemantics(value as SemanticsScope)
                Unit
            }
            2 -> (value as String) == argument
            3 -> (value as Pair<*, *>).first == argument
            4 -> {
                (value as DatabaseConnection).execSql(argument)
                null
            }
            else -> {
                bindArgument(value as QueryStatement)
                Unit
            }
        }
}
