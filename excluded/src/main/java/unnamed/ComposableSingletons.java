/*
 * Holds two lambda holders, created once at class load from ComposableContent's header and footer
 * with fixed keys.
 */
package unnamed;

public abstract class ComposableSingletons {

    public static final ComposeLambdaHolder headerLambda =
            ComposableLambdaFactory.createLambda(-1883361926, ComposableContent.header, false);

    public static final ComposeLambdaHolder footerLambda =
            ComposableLambdaFactory.createLambda(1164901763, ComposableContent.footer, false);
}
