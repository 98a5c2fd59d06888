/*
 * Converts APIPageArticle to and from a JSON object with the keys refId, articleId, urlImage and
 * image. fromJson reads whichever keys appear into locals and skips unknown keys. When image is
 * absent, it builds the object through a defaulting constructor found by reflection, so the
 * class's own default for image applies. toJson writes all four keys in a fixed order, using
 * string adapters taken once from the Moshi instance.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APIPageArticleJsonAdapter(moshi: Moshi) : JsonAdapter<APIPageArticle>() {
    /**
     * Caches the defaulting constructor after its first lookup. If two threads race, each looks it
     * up and either result is stored, and both lookups return an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<APIPageArticle>? = null

    /**
     * selectName returns the position of a key in this list, so the order must match the branches
     * in fromJson, from 0 for refId to 3 for image.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refId",
          "articleId",
          "urlImage",
          "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "refId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "urlImage")

    override fun fromJson(reader: JsonReader): APIPageArticle {
        reader.beginObject()
        // Bit 3 is cleared once "image" is read; while it is set the constructor default is used.
        var mask = -1
        var refId: String? = null
        var articleId: String? = null
        var urlImage: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // refId and articleId reject an explicit JSON null here. A key that is absent
                // instead fails after the loop with missingProperty.
                0 -> refId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refId",
                      "refId", reader)
                1 -> articleId = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("articleId", "articleId", reader)
                // urlImage has no mask bit, so an absent key and an explicit null both pass null
                // to the constructor.
                2 -> urlImage = nullableStringAdapter.fromJson(reader)
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when image is read, mask is -1 with bit 3 cleared, which is -9, and the plain
        // constructor is used. When image is absent, mask stays -1 and the defaulting path below
        // runs.
        if (mask == (1 shl 3).inv()) {
            return APIPageArticle(
                  refId = refId ?: throw Util.missingProperty("refId", "refId", reader),
                  articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
                  urlImage = urlImage,
                  image = image
            )
        }
        val localConstructor: Constructor<APIPageArticle> = this.constructorRef
              ?: APIPageArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the defaulting constructor which parameters take their declared defaults,
        // and the final null fills the marker parameter.
        return localConstructor.newInstance(
              refId ?: throw Util.missingProperty("refId", "refId", reader),
              articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
              urlImage,
              image,
              mask,
              null
        )
    }

    override fun toJson(writer: JsonWriter, value: APIPageArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refId")
        stringAdapter.toJson(writer, value.refId)
        writer.name("articleId")
        stringAdapter.toJson(writer, value.articleId)
        writer.name("urlImage")
        nullableStringAdapter.toJson(writer, value.urlImage)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(APIPageArticle)"
}
