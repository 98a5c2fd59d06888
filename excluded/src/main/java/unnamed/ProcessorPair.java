/*
 * Pairs a SessionInfo with a SessionConfig in two final fields set once by the constructor.
 */
package unnamed;

public final class ProcessorPair {
   public final SessionInfo first;
   public final SessionConfig second;

   public ProcessorPair(SessionInfo sessionInfo, SessionConfig sessionConfig) {
      this.first = sessionInfo;
      this.second = sessionConfig;
   }
}
