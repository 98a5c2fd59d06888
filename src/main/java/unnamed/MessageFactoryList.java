/*
 * Combines several MessageLayoutFactory instances into one, asked in array order: isSupported is
 * true if any of them accepts the class, and layoutFor uses the first one that does.
 */
package unnamed;

public final class MessageFactoryList implements MessageLayoutFactory {
    public MessageLayoutFactory[] factories;

    @Override
    public final boolean isSupported(final Class clazz) {
        for (final MessageLayoutFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageLayout layoutFor(final Class clazz) {
        for (final MessageLayoutFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return factory.layoutFor(clazz);
            }
        }
        // Also reached when the factories array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }
}
