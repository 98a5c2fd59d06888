package unnamed;

/** The three flags a FlagsSnapshot copies. */
public class FlagsSource {
    public boolean isEnabled;
    public boolean isRestricted;
    public boolean isAllowed;
}
