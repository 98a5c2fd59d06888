/*
 * Holds the refresh, prepend and append paging load states together with the source and optional
 * mediator states, and gives them value equality, hashing and a readable string.
 */
package unnamed

import androidx.paging.LoadState
import androidx.paging.LoadStates

class CombinedLoadStates(
    
    val refresh: LoadState,
    
    val prepend: LoadState,
    
    val append: LoadState,
    
    val source: LoadStates,
    
    val mediator: LoadStates?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class comparison rather than an is-check, so an instance of a subclass is never
        // equal to a plain instance.
        if (other?.javaClass != CombinedLoadStates::class.java) return false

        other as CombinedLoadStates

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        // mediator may be null; Kotlin's nullable hashCode gives 0 for it, so equal instances
        // still hash alike.
        result = 31 * result + mediator.hashCode()
        return result
    }

    override fun toString(): String {
        return "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
    }
}
