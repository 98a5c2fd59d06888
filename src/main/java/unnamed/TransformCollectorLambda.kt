package unnamed

/**
 * Returns a block that runs [block] in the given scope with [input] as its second argument.
 */
fun <WorkScope, BlockInput> bindScopedBlock(
    block: suspend (WorkScope, BlockInput) -> Any?,
    input: BlockInput
): suspend (WorkScope) -> Unit = { scope ->
    block(scope, input)
}
