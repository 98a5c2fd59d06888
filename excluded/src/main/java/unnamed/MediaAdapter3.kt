package unnamed

/**
 * Reads and writes a Slideshow whose only field is media, which may be null.
 */
object MediaAdapter3 : GraphAdapter<Slideshow> {

    val mediaPath: List<String> = listOf("media")

    override fun toJson(writer: GraphWriter, customScalarAdapters: ScalarAdapterSet, value: Slideshow) {
        writer.writeName("media")
        val adapted = AdapterUtils.obj(MediaDataAdapter)
        AdapterUtils.nullable(adapted).toJson(writer, customScalarAdapters, value.media)
    }

    override fun fromJson(reader: GraphReader, customScalarAdapters: ScalarAdapterSet): Slideshow {
        var b: MediaData? = null
        // Loops until selectName returns anything other than 0, the index of media; a missing key
        // leaves media null.
        while (true) {
            when (reader.selectName(mediaPath)) {
                0 -> {
                    b = AdapterUtils.nullable(AdapterUtils.obj(MediaDataAdapter)).fromJson(reader, customScalarAdapters) as MediaData?
                }
                else -> break
            }
        }
        return Slideshow(b)
    }
}
