/*
 * Describes the MobileLoginWithEmail operation for the Apollo runtime. It writes the email,
 * password and optional signup service as variables and names the adapter that parses the
 * response. It also builds the root "data" selection. The query text comes from a shared document
 * object, and the operation id is a fixed string returned as is.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public data class MobileLoginWithEmailQuery(
  public val email: String,
  public val password: String,
  public val signupService: InputField,
) : Operation {
  public override fun name(): String = "MobileLoginWithEmail"

  public override fun operationId(): String =
      "15761219f60b53a6c0d0a755913322805bc275a8846bf61499d19ded0d18ec19"

  public override fun queryDocument(): String = DOCUMENT.text()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, password)
    // signupService is written only when it is a BrandRef; otherwise the key is left out of the
    // variables entirely.
    if (signupService is BrandRef) {
      writer.name("signupService")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, signupService)
    }
  }

  public override fun adapter(): ObjectAdapter = MobileLoginWithEmailAdapter.obj()

  public override fun rootField(): ColumnDefinition = ColumnDefinition(
      "data",
      Exceptions.objectSelection(QueryRoot.type, "data", "name", "type"),
      null,
      emptyList(),
      emptyList(),
      LoginQuery.definitions,
  )

  public companion object {
    private val DOCUMENT: OperationDocument = OperationDocument(3, 0)
  }
}
