package unnamed

import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class MobileListNewsletterQuery : GraphQLQuery<Data> {

  /**
   * A fixed hash identifies the operation to the server. It must change whenever the document
   * changes.
   */
  override fun id(): String = "4d4809135dc2cc4bb9b33cd8366ed86c0e767955aae7ac03f97e7585ea3864fe"

  override fun name(): String = "MobileListNewsletter"

  override fun document(): String = OPERATION.document()

  override fun rootField(): CompiledField = compiledField(
    "data",
    QueryType.ROOT,
    null,
    emptyList(),
    emptyList(),
    PreferenceCenterSelections.SELECTIONS
  )

  override fun adapter(): Adapter<Data> = NewsletterDataAdapter.obj()

  /**
   * The query has no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

  /**
   * All instances are equal because the class has no state. hashCode matches this.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other.javaClass == MobileListNewsletterQuery::class.java

  override fun hashCode(): Int = MobileListNewsletterQuery::class.hashCode()

  companion object {
    @JvmField
    val OPERATION = OperationCompanion(2, 0)
  }
}
