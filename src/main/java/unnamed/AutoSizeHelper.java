package unnamed;

import android.widget.TextView;

import java.lang.reflect.Method;

public final class AutoSizeHelper {
    private AutoSizeHelper() {
    }

    /**
     * Calls the named no-argument TextView method on the target, which may be hidden; any failure
     * gives the default.
     */
    public static Object invokeAndReturnWithDefault(Object target, Object defaultValue, String methodName) {
        try {
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
