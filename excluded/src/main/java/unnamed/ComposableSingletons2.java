/*
 * Holds two shared composable lambdas, each created once at class load from a fixed integer key
 * and stored content.
 */
package unnamed;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda primaryLambda = ComposableLambdaFactory.create(954879418, SingletonContents.primaryContent, false);
    public static final ComposableLambda secondaryLambda = ComposableLambdaFactory.create(1918065384, SingletonContents.secondaryContent, false);
}
