/*
 * Lazily fills the owner's buffer with one from Checks.createBuffer sized 128, only when none is
 * set, so later calls keep the first buffer.
 */
package unnamed;

public final class BufferInitializer implements Initializable{

    public final BufferHolder owner;

    public BufferInitializer(BufferHolder owner) {
        this.owner = owner;
    }

    /**
     * Initialize {@link BufferHolder#buffer} if not initialized.
     */
    @Override
    public final void initBuffer() {
        if (owner.buffer == null) {
            owner.setBuffer(Checks.createBuffer(owner, 128));
        }
    }
}
