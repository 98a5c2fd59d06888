package unnamed

/**
 * Yields the explicit indices of [owner] first, then the positions of the set bits
 * of its low and high words, shifted by its offset.
 */
fun BitIndexCollector(owner: SnapshotMetadata): suspend SequenceScope<Int>.() -> Unit = {
    val indices = owner.indices
    if (indices != null)
        for (index in indices)
            yield(index)
    if (owner.lowBits != 0L)
        for (i in 0..63)
            if (owner.lowBits and (1L shl i) != 0L)
                yield(i + owner.offset)
    if (owner.highBits != 0L)
        for (i in 0..63)
            if (owner.highBits and (1L shl i) != 0L)
                yield(i + 64 + owner.offset)
}
