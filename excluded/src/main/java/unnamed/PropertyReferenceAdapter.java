/*
 * Kotlin property reference whose target depends on the kind. Kind 2 refers to
 * ViewUtils.classSimpleName with flag 1, and any other value refers to PropertyHolder.value with
 * flag 0.
 */
package unnamed;

public final class PropertyReferenceAdapter extends kotlin.jvm.internal.PropertyReference0Impl {
    public PropertyReferenceAdapter(int i, Object obj) {
        super(obj,
                i == 2 ? ViewUtils.class : PropertyHolder.class,
                i == 2 ? "classSimpleName" : "value",
                i == 2 ? "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;" : "getValue()Ljava/lang/Object;",
                i != 2 ? 0 : 1);
        this.kind = i;
    }

    public final int kind;
}
