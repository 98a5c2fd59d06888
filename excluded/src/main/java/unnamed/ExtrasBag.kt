package unnamed

class ExtrasBag(initialExtras: Extras = EmptyExtras) : Extras() {

    fun getExtra(key: ExtrasKey): Any? = map[key]
    fun putExtra(key: ExtrasKey, value: Any?) {
        map[key] = value
    }

    init {
        // The initial extras are copied in, so later putExtra calls change only this bag.
        map.putAll(initialExtras.map)
    }
}
