/*
 * Runs one of two actions chosen by the mode. Mode 0 groups the entries of a KeyIndexMap into a
 * map from group key to an insertion-ordered set of entries. Any other mode takes the recomposer's
 * pending frame awaiter under its lock and resumes it, or throws if the loop is shutting down.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskRunner extends AbstractLambda implements Function0 {
   public final int mode;
   public final Object receiver;

   public TaskRunner(int mode, Object receiver) {
      super(0);
      this.mode = mode;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0: {
            TraceMarker marker = RuntimeDefaults.marker;
            HashMap map = new HashMap<>();
            KeyIndexMap indexMap = (KeyIndexMap) this.receiver;
            int size = indexMap.keyInfos.size();
            // Group entries by their key, joined with the object key when present.
            for (int i = 0; i < size; i++) {
               KeyEntry entry = (KeyEntry) indexMap.keyInfos.get(i);
               Object objectKey = entry.objectKey;
               int key = entry.key;
               Object groupKey;
               if (objectKey != null) {
                  // A composite key keeps entries with the same int key but different object keys
                  // in separate groups, while entries without an object key group by the boxed int
                  // alone.
                  groupKey = new CompositeKey(key, entry.objectKey);
               } else {
                  groupKey = key;
               }
               Object existing = map.get(groupKey);
               if (existing == null) {
                  existing = new LinkedHashSet<>();
                  // Each group's set is created the first time its key is seen; LinkedHashSet
                  // keeps entries in keyInfos order and drops duplicates.
                  map.put(groupKey, existing);
               }
               ((LinkedHashSet) existing).add(entry);
            }
            return map;
         }
         default: {
            RecomposeLoop loop = (RecomposeLoop) this.receiver;
            ResultContinuation continuation;
            synchronized (loop.lock) {
               // The awaiter is taken under the lock and may be null when none is waiting.
               continuation = loop.takeFrameAwaiter();
               // States that compare at or below ShuttingDown, meaning ShuttingDown and any state
               // declared before it, make the awaiter unable to resume, so a cancellation carrying
               // the close cause is thrown instead.
               if (((LoopState) loop.state.getValue()).compareTo(LoopState.ShuttingDown) <= 0) {
                  throw AdsSdk.cancellation("Recomposer shutdown; frame clock awaiter will never resume", loop.closeCause);
               }
            }
            // Resuming happens after the lock is released, so the awaiter's code does not run
            // while the lock is held.
            if (continuation != null) {
               Outcome.Companion companion = Outcome.Companion;
               continuation.resumeWith(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
