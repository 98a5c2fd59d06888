package unnamed;

/**
 * Config flag for the CPU capture frequency while the app is in the foreground.
 */
public final class CpuCaptureFrequencyForegroundFlag extends CounterBase {
  public static CpuCaptureFrequencyForegroundFlag instance;

  @Override
  public final String getRemoteKey() {
    return "sessions_cpu_capture_frequency_fg_ms";
  }

  @Override
  public final String getConfigName() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
  }
}
