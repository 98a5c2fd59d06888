package unnamed;

public abstract class VerificationUtils {

    public static final Logger LOGGER = new Logger("PhoneskyVerificationUtils", 2);
}
