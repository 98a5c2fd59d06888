/*
 * Writes an object through the context's writer together with the class fixed at construction.
 */
package unnamed;

public final class ClassFieldWriter extends DispatcherUtils {
    public final Class targetClass;

    public ClassFieldWriter(Class targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public final void apply(WriteContext context, Object obj) {
        context.writer.write(this.targetClass, obj);
    }
}
