/*
 * Holds thirteen IndexedProvider instances, all bound to the same app component and to this
 * holder. They differ only by their index, 0 to 12, and the constructor creates every one of them
 * eagerly.
 */
package unnamed;

public final class ProviderHolder2 implements ScreenComponent, InjectorHost {
    public final AppComponent owner;
    public final IndexedProvider provider0;
    public final IndexedProvider provider1;
    public final IndexedProvider provider2;
    public final IndexedProvider provider3;
    public final IndexedProvider provider4;
    public final IndexedProvider provider5;
    public final IndexedProvider provider6;
    public final IndexedProvider provider7;
    public final IndexedProvider provider8;
    public final IndexedProvider provider9;
    public final IndexedProvider provider10;
    public final IndexedProvider provider11;
    public final IndexedProvider provider12;

    public ProviderHolder2(AppComponent component, AppModule module) {
        this.owner = component;
        // Each provider gets this holder before construction has finished: when provider0 is
        // built, provider1 to provider12 are still null, so a provider must not read sibling
        // fields from its own constructor. The index is what tells the providers apart; e.g.
        // provider7 is created with index 7.
        this.provider0 = new IndexedProvider(component, this, 0, 1);
        this.provider1 = new IndexedProvider(component, this, 1, 1);
        this.provider2 = new IndexedProvider(component, this, 2, 1);
        this.provider3 = new IndexedProvider(component, this, 3, 1);
        this.provider4 = new IndexedProvider(component, this, 4, 1);
        this.provider5 = new IndexedProvider(component, this, 5, 1);
        this.provider6 = new IndexedProvider(component, this, 6, 1);
        this.provider7 = new IndexedProvider(component, this, 7, 1);
        this.provider8 = new IndexedProvider(component, this, 8, 1);
        this.provider9 = new IndexedProvider(component, this, 9, 1);
        this.provider10 = new IndexedProvider(component, this, 10, 1);
        this.provider11 = new IndexedProvider(component, this, 11, 1);
        this.provider12 = new IndexedProvider(component, this, 12, 1);
    }
}
