/*
 * A mutable list of Graph requests backed by its own copy of the given requests. add, set,
 * removeAt and clear forward to that copy, while the searches use the AbstractList defaults, which
 * walk the list. Each batch takes a new id from one counter shared across the process.
 * callbackHandler and listeners are only held here.
 */
package unnamed

import android.os.Handler
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger
import com.facebook.GraphRequest

/**
 * A mutable list of [GraphRequest]s that carries its own batch id.
 */
class RequestBatch : AbstractList<GraphRequest> {
    var callbackHandler: Handler? = null
    /**
     * The first batch gets "1", and each later batch takes the next number, even when batches are
     * made on different threads.
     */
    val batchId: String = idCounter.incrementAndGet().toString()
    val listeners: MutableList<Any> = ArrayList()
    val requests: MutableList<GraphRequest>

    /**
     * Constructor.
     *
     * @param requests a Collection of Requests to copy into the batch
     */
    constructor(requests: Collection<GraphRequest>) {
        // The batch is copied, so later changes to the caller's collection do not reach it.
        this.requests = ArrayList(requests)
    }

    /**
     * Constructor.
     *
     * @param requests an array of Requests to copy into the batch
     */
    constructor(vararg requests: GraphRequest) {
        // The array is copied into a new list.
        this.requests = requests.toMutableList()
    }

    override fun add(element: GraphRequest): Boolean {
        return requests.add(element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override val size: Int
        get() = requests.size

    override fun clear() {
        requests.clear()
    }

    override fun contains(element: GraphRequest): Boolean {
        // The default scan compares elements with equals, one by one.
        return super.contains(element)
    }

    override fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override fun indexOf(element: GraphRequest): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GraphRequest): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Later requests shift down one index.
     */
    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    override fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    override fun remove(element: GraphRequest): Boolean {
        // The default finds the first equal element through the iterator, whose remove calls
        // removeAt.
        return super.remove(element)
    }

    companion object {
        /**
         * Shared by all batches, so ids stay unique across the process.
         */
        val idCounter = AtomicInteger()
    }
}
