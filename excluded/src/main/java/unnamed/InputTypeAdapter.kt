package unnamed

/**
 * Write-only adapter for filter inputs. eq is written only when it is explicitly present, so an
 * absent value is omitted rather than sent as null.
 */
object InputTypeAdapter : FieldAdapter<StringFilterInput> {
  override fun write(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: StringFilterInput) {
    if (value.eq is PresentValue) {
      writer.writeName("eq")
      ScalarAdapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, value.eq as PresentValue)
    }
  }

  /**
   * Input types are never read from a response, so reading always throws.
   */
  override fun read(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): StringFilterInput {
    throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
  }
}
