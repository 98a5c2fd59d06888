package unnamed

object HomeEqInputAdapter : la<SectionFilterInput> {

    override fun a(writer: z84, customScalarAdapters: sp1, value: SectionFilterInput) {
        // Always writes eq = "Home", whatever value holds.
        writer.c1("eq")
        writer.p("Home")
    }

    override fun b(reader: b84, customScalarAdapters: sp1): SectionFilterInput {
        // This type may only be written, so reading it always fails.
        throw IllegalStateException("Input type used in output position")
    }
}
