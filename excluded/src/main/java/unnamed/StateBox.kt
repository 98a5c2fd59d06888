package unnamed

class StateBox(val factoryHolder: FactoryHolder?, val adapter: Adapter2) {
    
    /**
     * Integer state starts at 0.
     */
    val state  = StateFactory.mutableIntStateOf(0)
}
