package unnamed

/**
 * Runs the stored block in a [ScopedActionScope] bound to the given scope's context,
 * then invokes the completion callback.
 */
suspend fun <S : Any, A : Any, E : Any> ScopedActionCoroutine<S, A, E>.runScopedAction(scope: ParentScope) {
    // The scope is built on the caller's context, so cancelling that scope cancels the action.
    ScopedActionScope(input, scope.coroutineContext).dispatcher()
    settings()
}
