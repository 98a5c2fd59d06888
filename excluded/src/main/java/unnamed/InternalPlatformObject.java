/*
 * A script-callable named object whose type field picks the result of invoke; the no-argument
 * constructor builds the type-3 "internal.platform" object and registers a type-0 getVersion
 * member that returns the number 0.
 */
package unnamed;

import java.util.List;

public final class InternalPlatformObject extends NamedFunction {
    public final int type;

    public InternalPlatformObject(String str, int i) {
        super(str);
        this.type = i;
    }

    @Override // unnamed.NamedFunction
    public final ScriptValue invoke(HomeNewsSelectionAdapter context, List list) {
        // Types 1 and 2 return this object; type 3 and any other value give undefined.
        switch (this.type) {
            case 0:
                return new NumberValue(0.0);
            case 1:
            case 2:
                return this;
            default:
                return ScriptValue.UNDEFINED;
        }
    }

    public InternalPlatformObject() {
        super("internal.platform");
        this.type = 3;
        this.members.put("getVersion", new InternalPlatformObject("getVersion", 0));
    }
}
