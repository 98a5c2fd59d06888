package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionHolder {
   public final LogSessionHolder sessionImpl;

   static {
      if(BuildInfo.sdkInt < 31) {
         new SessionHolder();
      }
      else {
         int flag = LogSessionHolder.defaultFlag;
      }
   }

   public SessionHolder() {
      this.sessionImpl = null;
      Assertions.checkState(BuildInfo.sdkInt < 31);
   }

   public SessionHolder(LogSessionId logSessionId) {
      LogSessionHolder logSessionHolder = new LogSessionHolder(logSessionId);
      this.sessionImpl = logSessionHolder;
   }
}
