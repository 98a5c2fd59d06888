/*
 * A GraphQL query named MobileListNewsletter that takes no variables. It has a fixed id, a
 * document taken from the shared OPERATION companion, and a parser that maps the response into
 * nested data classes for newsletter consents and preference-center newsletters. With no
 * variables, every instance serializes nothing and equals any other instance.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class MobileListNewsletterQuery : GraphQLQuery<MobileListNewsletterQuery.Data> {

  override fun id(): String = "4d4809135dc2cc4bb9b33cd8366ed86c0e767955aae7ac03f97e7585ea3864fe"

  override fun name(): String = "MobileListNewsletter"

  /**
   * The document text is held once in the companion, so every instance returns the same operation.
   */
  override fun document(): String = OPERATION.document()

  // The selections (PreferenceCenterSelections) name schema types in no file: the root field goes
  // without them, as the account API's other operations.
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing goes through NewsletterDataAdapter wrapped with obj, which reads the response as one
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = NewsletterDataAdapter.obj()

  /**
   * The query declares no variables, so nothing is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

  /**
   * Equality and hash depend only on the class, so any two instances match.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other.javaClass == MobileListNewsletterQuery::class.java

  override fun hashCode(): Int = MobileListNewsletterQuery::class.hashCode()

  /** What the query reads (PreferenceCenterSelections): the account's newsletter consents and the brands' newsletters. */
  data class Data(
    val newsletterSubscriptions: NewsletterSubscriptions?,
    val preferenceCenter: PreferenceCenter?,
  ) : Query.Data, com.apollographql.apollo3.api.Mutation.Data

  /**
   * Every level may be null, down to single list entries, so readers must handle a null list and
   * null items inside it.
   */
  data class NewsletterSubscriptions(val consents: List<Consent?>?)

  /**
   * Unlike the other fields, a consent's id and status are non-null.
   */
  data class Consent(val id: String, val status: String)

  data class PreferenceCenter(val data: List<Newsletter?>?)

  /**
   * A newsletter's own details, such as its description, sit in the nested data field.
   */
  data class Newsletter(val name: String?, val label: String?, val brand: String?, val data: Details?)

  data class Details(val description: String?)

  companion object {
    @JvmField
    val OPERATION = OperationCompanion(2, 0)
  }
}
