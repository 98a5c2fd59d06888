package unnamed;

public final class NoOpCallback implements Interaction {
}
