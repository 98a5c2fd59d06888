package unnamed;

public interface AdEventListener extends Provider2 {}
