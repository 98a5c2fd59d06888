package unnamed
import androidx.compose.ui.graphics.Path

import androidx.recyclerview.widget.RecyclerView

import com.brightcove.player.analytics.Analytics
import com.brightcove.player.event.EventEmitter

/**
 * Helpers of [CursorColumnReader] moved out of it line for line: copies of library internals
 * (Compose canvas and state, RecyclerView, Brightcove analytics, item builders and chains) that no
 * file calls. Out of the build.
 */
object CursorColumnReaderLibraryHelpers {
        @JvmStatic
        fun isAtOrAfter(config: Config, time: Long): Boolean {
            return time >= config.threshold()
        }

        @JvmStatic
        fun drawPath(api: CanvasApi, path: Path) {
            api.clipPath(path, 1)
        }

        @JvmStatic
        fun buildWithKey(source: SourceItem, builder: ItemBuilder): BuiltItem {
            builder.setKey(source.itemKey())
            return builder.build()
        }

        @JvmStatic
        fun createState(value: Long, policy: StatePolicy): StateValue {
            return StateFactories.derive(LongHolder(value), policy)
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.C())
            return builder.toString()
        }

        @JvmStatic
        fun indexed(chain: Chain, index: Int): Chain {
            return Chains.of(IndexedChain(chain, index))
        }

        @JvmStatic
        fun throwCastForNode(node: NodeElement?) {
            throw ClassCastException()
        }

        @JvmStatic
        fun registerAnalyticsListener(analytics: Analytics, eventType: Int, emitter: EventEmitter, event: String) {
            emitter.on(event, AnalyticsEventListener(analytics, eventType))
        }
}
