/*
 * Implements TransactionalData by passing every call straight to the wrapped source, adding no
 * behaviour of its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Forwards data and transactions to [delegate].
 */
class TransactionalDataDelegate<T : Any, D : Any>(delegate: TransactionalDataSource<T, D>) :
    TransactionalData<T, D> {

    private val delegate: TransactionalData<T, D> = delegate

    override fun getData(): Flow<D> =
        delegate.getData()

    /**
     * The lambda runs body with the delegate's TransactionScope as its receiver and returns body's
     * result unchanged.
     */
    override suspend fun <R> transaction(body: suspend TransactionScope<T>.() -> R): R =
        delegate.transaction { body() }
}
