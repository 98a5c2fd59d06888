/*
 * Collects the enum-constant fields declared by clazz into an array and makes every one
 * accessible. The work is packaged as a PrivilegedAction whose run returns that Field array.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class clazz;

    public EnumFieldsAction(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final Object run() {
        Field[] fields = this.clazz.getDeclaredFields();
        // Sized for the worst case; a class with no enum constants yields an empty array.
        ArrayList enumFields = new ArrayList(fields.length);
        Field[] declared = fields;
        int count = fields.length;
        for (int i = 0; i < count; ++i) {
            Field field = declared[i];
            if (!field.isEnumConstant()) continue;
            enumFields.add(field);
        }
        Field[] result = (Field[])enumFields.toArray(new Field[0]);
        // One bulk call sets accessibility on every collected field.
        AccessibleObject.setAccessible(result, true);
        return result;
    }
}
