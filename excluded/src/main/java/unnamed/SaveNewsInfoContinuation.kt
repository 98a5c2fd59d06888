/*
 * Runs as a two-argument suspend lambda that saves one APINewsInfo through the repository. invoke
 * builds a fresh copy holding the first argument in result, then drives invokeSuspend, which is a
 * small state machine. State 0 hands a SaveNewsInfoBlock and the repository's background context
 * to CoroutineLauncher.withContext, and state 1 is where a suspended call resumes. The keyName and
 * keyValue given at construction pass unchanged into the block.
 */
package unnamed

import com.telsanex.bliss.network.model.APINewsInfo

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultKt

class SaveNewsInfoContinuation(
    val repository: ArticleRepository,
    val keyName: String,
    val keyValue: String,
    completion: Cont?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var state = 0
    var result: Any? = null



    override fun invokeSuspend(result: Any?): Any? {
        val fm: Any =
            COROUTINE_SUSPENDED

        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // The news item comes from the field set by create, not from the resume parameter,
                // and a null item skips the save and ends with Unit.
                val newsInfo: APINewsInfo? = this.result as APINewsInfo?
                if (newsInfo != null) {
                    val name: String =
                        keyName
                    val value: String =
                        keyValue
                    val repo = repository
                    val context: CoroutineContext =
                        repo.appDispatchers.backgroundContext

                    val block: SaveNewsInfoBlock =
                        SaveNewsInfoBlock(repo, newsInfo, name, value, null)

                    // This is set before the call so that, if withContext returns the suspended
                    // marker, the later resume lands in branch 1, which only rethrows a failure.
                    state = 1
                    if (CoroutineLauncher.withContext(
                            this,
                            context,
                            (block),
                        ) === fm
                    ) {
                        return fm
                    }
                }
                return Unit
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(result: Any?, completion: Cont): Cont {
        val continuation =
            SaveNewsInfoContinuation(
                repository,
                keyName,
                keyValue,
                completion
            )
        continuation.result = result

        return continuation
    }


    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as APINewsInfo?, p2 as Cont) as SaveNewsInfoContinuation).invokeSuspend(Unit)
    }

}
