package unnamed;

/** The configuration a ServiceBridge is opened with. */
public interface BridgeConfig {
}
