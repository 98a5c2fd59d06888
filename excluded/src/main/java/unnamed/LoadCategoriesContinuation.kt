/*
 * Builds a suspend block that passes the categories and the title repository's ContentDao database
 * to DispatcherUtils.execute as CaseDispatchLambda case 6.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun loadCategories(
    viewModel: ScreenViewModel,
    categories: List<*>,
): suspend CoroutineScope.() -> Unit = {
    val db = (viewModel.repositories.titleRepository.dao as ContentDao).database
    DispatcherUtils.execute(
        db,
        CaseDispatchLambda(
            6,
            categories,
            db,
        ),
    )
}
