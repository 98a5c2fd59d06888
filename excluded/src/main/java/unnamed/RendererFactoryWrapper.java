/*
 * Wraps a GeneratedMessageBase by passing it directly to the MessageBase constructor.
 */
package unnamed;

public final class RendererFactoryWrapper extends MessageBase {

    public RendererFactoryWrapper(GeneratedMessageBase delegate) {
        super(delegate);
    }
}
