package unnamed

data class Url4(val __typename: String, val publicId: String?, val path: String?) {
    /**
     * The output is labelled Url, not Url4.
     */
    override fun toString(): String =
        "Url(__typename=" + __typename + ", publicId=" + publicId + ", path=" + path + ")"
}
