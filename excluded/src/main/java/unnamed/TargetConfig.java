package unnamed;

/**
 * Copies settings and a name out of the holder's store and extra fields.
 */
public final class TargetConfig {
    public final Settings2 settings;
    public final String name;

    public TargetConfig(MultiTypeHolder line) {
        this.settings = (Settings2) line.store;
        this.name = (String) line.extra;
    }
}
