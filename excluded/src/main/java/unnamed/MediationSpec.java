/*
 * Describes one mediation entry as a set of public fields. Name, target class and owner form its
 * identity and are read by equals, hashCode and toString. The remaining fields are left for other
 * code to fill and read.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.Objects;

public abstract class MediationSpec extends AbstractSpec implements SpecHolder {
    public int minVersion;
    public int maxVersion;
    public int sortOrder;

    public int flags;

    @Override
    public final int getKind() {
        // Kind is a fixed 4 for every subclass, since the method is final.
        return 4;
    }

    @Override
    public final Class getTargetClass() {
        return targetClass;
    }

    @Override
    public final boolean equals(Object obj) {
        // Other fields, such as flags or status, do not affect equality. hashCode hashes the same
        // three values, so equal specs share a hash.
        return (obj instanceof MediationSpec)
                && Objects.equals(name, ((MediationSpec) obj).name)
                && Objects.equals(targetClass, ((MediationSpec) obj).targetClass)
                && Objects.equals(owner, ((MediationSpec) obj).owner);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, targetClass, owner});
    }

    public final boolean hasFlags() {
        return flags != 0;
    }

    @Override
    public final String toString() {
        // Owner is read as a PackageInfo2. For packageName a.b and name Foo this yields a.b.Foo,
        // and a null owner yields the bare name.
        return owner == null ? name : ((PackageInfo2) owner).packageName + "." + name;
    }

    public String name;
    public String tag;
    public String description;
    public boolean optional;
    public Integer revision;
    public Class targetClass;
    public Class adapterClass;
    public Class factoryClass;
    public OwnerRef owner;
    public Set supportedTypes;
    public String displayName;
    public int status;
    public MetadataRef metadata;
    public MetadataRef sourceMetadata;
    public MetadataRef targetMetadata;
    public Set enabledFeatures;
    public PolicyRef primaryPolicy;
    public PolicyRef fallbackPolicy;
    public PolicyRef pendingRequest;
    public ConfigRef config;
    public ListenerRef listener;
    public boolean enabled;
    public boolean secure;
    public boolean trusted;
    public boolean verified;
    public boolean failed;
    public boolean debug;
    public boolean ready;
    public boolean cached;
}
