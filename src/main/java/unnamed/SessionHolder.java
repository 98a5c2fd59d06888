/*
 * Holds an optional LogSessionHolder around a platform LogSessionId. The no-argument constructor
 * leaves it null and, through checkState, works only below SDK 31, while the other constructor
 * wraps the given id.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import android.media.metrics.LogSessionId;

public final class SessionHolder {
   public final LogSessionHolder sessionImpl;

   static {
      if(Util.SDK_INT < 31) {
         new SessionHolder();
      }
      else {
         int flag = LogSessionHolder.NO_SESSION_ID;
      }
   }

   public SessionHolder() {
      this.sessionImpl = null;
      Assertions.checkState(Util.SDK_INT < 31);
   }

   public SessionHolder(LogSessionId logSessionId) {
      LogSessionHolder logSessionHolder = new LogSessionHolder(logSessionId);
      this.sessionImpl = logSessionHolder;
   }
}
