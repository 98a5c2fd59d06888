/*
 * Eight-slot builder iterator; each slot gets 2 when i is 1, else 1.
 */
package unnamed

class EightSlotBuffer(
    i: Int,
    builder: MapBuilder
) : BuilderBaseIterator(builder, Array<TrieIterator>(8) { TrieSlotIterator(if (i == 1) 2 else 1) })
