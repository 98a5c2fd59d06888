/*
 * Routes a single invoke(p1) call to one of many behaviours, chosen by the value fixed at
 * construction, with data holding the object each behaviour casts and acts on. invoke reads value,
 * casts p1 to the type that branch expects, and either does the work inline or hands off to
 * describeJsonObjectSerialDesc, buildJsonObjectSerialDesc, handleResult or bindQueryArgs, which
 * switch on the same value again. Most branches return Unit. The descriptor-description,
 * cursor-decode and list branches return a value instead. A value paired with data of the wrong
 * type throws ClassCastException at the first cast.
 */
package unnamed

import android.net.Uri
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import com.telsanex.bliss.ui.magazine.IssueStateManager
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.contact.data.models.APIResult
import com.telsanex.contact.ui.ContactActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.IOException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import tv.zenbetix.contact.ui.FormActivity

/**
 * The values of [DispatchingFunction] that no file builds, moved out of it line for line: 0 to 3
 * (a download's progress, the reader's page dialog and page fragment, x17), 5 and 6 (the contact
 * screens' results, which the contact screens in the build handle themselves), 8 to 20 (SQL
 * bindings and a cursor read through obfuscated query classes), 24 and 26 (serial descriptors of
 * pi2 and v69) and 27 up (kotlinx.serialization's and a cache's internals under obfuscated
 * names), and 22 to 26, copies of kotlinx.serialization's descriptors: only
 * GeneratedSerialDescriptor2, its own copy of the library's generated descriptor, builds one (25),
 * and nothing else in the program reaches that copy. Only value 4 (InAppReviewHelper) stays. Out
 * of the build.
 */
class DispatchingFunctionUnbuiltRoles(private val value: Int, private val data: Any?) {

    /**
     * Builds the text "name: serialName" for the element at index. Value 23 reads the name through
     * the SerialDescriptor interface, and any other value reads it from
     * GeneratedSerialDescriptor2's elementNames. For an element named first whose descriptor is
     * named kotlin.String, the result is "first: kotlin.String".
     */
    fun describeJsonObjectSerialDesc(index: Int): String {
        return when (value) {
            23 -> {
                val descriptor = data as SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            else -> {
                // invoke calls this method only for 23 and 25, so this branch serves value 25.
                val descriptor = data as GeneratedSerialDescriptor2
                "${descriptor.elementNames[index]}: ${descriptor.getElementDescriptor(index).serialName}"
            }
        }
    }

    /**
     * Fills a class descriptor being built: value 22 lays out a type and value pair, 24 only
     * copies annotations, and the else branch lays out a triple. invoke calls this only for 22, 24
     * and 26, so the else branch serves 26.
     */
    @OptIn(InternalSerializationApi::class)
    fun buildJsonObjectSerialDesc(builder: ClassSerialDescriptorBuilder) {
        when (value) {
            22 -> {
                // The order of element calls fixes the indices, so type is 0 and value is 1. The
                // value descriptor is contextual and named after the base class, e.g.
                // kotlinx.serialization.Polymorphic<Shape> for a base class named Shape.
                builder.element("type", String.serializer().descriptor)
                val serializer = data as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // The annotations come from the serializer held in data, not from the builder.
                builder.annotations = serializer.classAnnotations
            }
            24 -> builder.annotations = (data as pi2).d
            else -> {
                val serializer = data as v69
                // Indices 0, 1 and 2 follow call order, so first, second and third must stay in
                // this order for anything that reads elements by index.
                builder.element("first", serializer.a.descriptor)
                builder.element("second", serializer.b.descriptor)
                builder.element("third", serializer.c.descriptor)
            }
        }
    }

    /**
     * Applies a finished Result to one of two contact screens. Value 5 fills a ContactActivity's
     * list, and any other value reports a FormActivity send (invoke passes 6). Every Toast shown
     * is also stored in the activity's toast field.
     */
    fun handleResult(result: Result<*>) {
        when (value) {
            5 -> {
                val activity = data as ContactActivity
                if (result.isSuccess) {
                    (activity.binding?.progressBar as ContentLoadingProgressBar?)?.a()
                    val apiResult = result.getOrNull() as APIResult?
                    activity.title = apiResult?.label
                    val adapter = activity.arrayAdapter
                    // A null APIResult or null messages leaves the list empty rather than keeping
                    // old items, because items is cleared before the add.
                    val messages = apiResult?.messages ?: emptyList()
                    val items = adapter.items
                    items.clear()
                    items.addAll(messages)
                    // items is changed in place rather than through the adapter, so the adapter
                    // must be told afterwards.
                    adapter.notifyDataSetChanged()
                } else {
                    (activity.binding?.progressBar as ContentLoadingProgressBar?)?.a()
                    // Duration 0 is Toast.LENGTH_SHORT.
                    val toast = Toast.makeText(activity, R.string.contact_error_fetch_form_issues, 0)
                    toast.show()
                    activity.toast = toast
                }
            }
            else -> {
                val activity = data as FormActivity
                // getOrNull is only read after isSuccess, so a failure never reaches the Boolean
                // cast. A success carrying false takes the error path below.
                if (result.isSuccess && result.getOrNull() as Boolean) {
                    val toast = Toast.makeText(activity, R.string.contact_message_sent, 0)
                    toast.show()
                    activity.toast = toast
                    // -1 is Activity.RESULT_OK, set for the caller before finish closes the
                    // screen.
                    activity.setResult(-1)
                    activity.finish()
                    return
                }
                // isSending is reset only on this path, because on success the activity finishes
                // instead.
                activity.isSending = false
                // For a success carrying false there is no exception, so message is null.
                val message = result.exceptionOrNull()?.message
                val toast = Toast.makeText(activity, message, 0)
                toast.show()
                activity.toast = toast
            }
        }
    }

    /**
     * Binds the statement's parameters from the query object in data, at zero-based indices in
     * placeholder order.
     */
    fun bindQueryArgs(statement: SqlPreparedStatement) {
        when (value) {
            // Binds one string per index, so arguments ["a", "b"] puts "a" at 0 and "b" at 1.
            // Every element must be a String.
            8 -> ((data as SqlSelectQuery).arguments as Collection<*>).forEachIndexed { index, arg ->
                statement.bindString(index, arg as String)
            }
            9, 10, 11, 12, 13 -> statement.bindString(0, (data as ux5).c)
            14 -> {
                val query = data as vx5
                statement.bindString(0, query.b)
                // The string goes at 0 and the two longs at 1 and 2, so the statement's
                // placeholders must be in that order.
                statement.bindLong(1, query.c)
                statement.bindLong(2, query.d)
            }
            16 -> {
                val query = data as px
                statement.bindString(0, query.c)
                statement.bindString(1, query.d_3)
            }
            else -> statement.bindString(0, (data as SqlSelectQuery).arguments as String)
        }
    }

    /**
     * Each branch casts p1 to what it needs before it does any work.
     */
    fun invoke(p1: Any?): Any? {
        when (value) {
            23, 25 -> return describeJsonObjectSerialDesc((p1 as Number).toInt())

            22, 24, 26 -> {
                buildJsonObjectSerialDesc(p1 as ClassSerialDescriptorBuilder)
                return Unit
            }
            // Value 0 only checks the types of p1 and data and has no other effect.
            0 -> {
                p1 as Boolean
                data as x17
                return Unit
            }
            1 -> {
                val progress = p1 as Int?
                nz8.a(arrayOf<Any?>(progress))
                val manager = data as IssueStateManager
                val issue = manager.issue
                // Progress is acted on only while the manager's issue is downloading. Values from
                // 1 to 99 update it, so 42 calls updateProgress(42). 0 and values above 100 are
                // ignored.
                if (issue != null && issue.isDownloading) {
                    val percent = progress!!
                    if (percent in 1..99) {
                        manager.updateProgress(progress)
                    } else if (progress == 100 && manager.awaitingCompletion) {
                        manager.awaitingCompletion = false
                        manager.onDownloadCompleted()
                    }
                }
                return Unit
            }
            2 -> {
                // p1 is an offset from the current page. With the pager on item 5 and an offset of
                // -1, the index passed on is 4.
                val offset = (p1 as Number).toInt()
                val dialog = data as PageNavigationDialog
                // The dialog is dismissed whether or not a listener is set.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener != null) {
                    // The listener must be a ReaderActivity whose binding is a PagerBinding.
                    val viewPager = ((listener as ReaderActivity).requireBinding() as PagerBinding).readerViewPager
                    viewPager.c(viewPager.currentItem + offset, false)
                }
                return Unit
            }
            3 -> {
                val state = p1 as ViewEventState
                val fragment = data as ReaderPageFragment
                // Which of the progress view's two calls runs depends only on isLoading, and it
                // runs for every state before the content check.
                if (state.isLoading) {
                    (fragment.binding!! as ReaderPageBinding).progress.b()
                } else {
                    (fragment.binding!! as ReaderPageBinding).progress.a()
                }
                // Only a success state renders anything, and null content is skipped.
                if (state is ViewEventSuccess) {
                    val content = state.data as ReaderContent?
                    if (content != null) {
                        if (content is PdfContent) {
                            // A PDF is drawn only if a Pdf renderer is registered. Pages with a
                            // null uri are dropped, so three pages with one null uri pass two
                            // uris.
                            val renderer = fragment.renderers[ContentMediaType.Pdf]
                            if (renderer != null) {
                                val uris = ArrayList<Uri>()
                                for (page in content.pages) {
                                    val uri = page.uri
                                    if (uri != null) {
                                        uris.add(uri)
                                    }
                                }
                                renderer.render(uris)
                            }
                        } else {
                            // Reader content that is neither a PDF nor a picture throws
                            // NoWhenBranchMatchedException.
                            if (content !is PictureContent) {
                                throw NoWhenBranchMatchedException()
                            }
                            // A picture is rendered as a one-item list, and only if a Picture
                            // renderer is registered.
                            val renderer = fragment.renderers[ContentMediaType.Picture]
                            renderer?.render(listOf(content.picture))
                        }
                    }
                }
                return Unit
            }
            // Both contact results go through handleResult, which tells them apart by value.
            5, 6 -> {
                handleResult(p1 as Result<*>)
                return Unit
            }

            // 15, 18 and 19 match no explicit case in bindQueryArgs, so they take its else branch,
            // which binds one string at index 0.
            8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19 -> {
                bindQueryArgs(p1 as SqlPreparedStatement)
                return Unit
            }

            // Decodes column 0 of the cursor through the column adapter held by data and returns
            // the value as Int?.
            17 ->
                return decodeNullable(p1 as SqlCursor, 0, ((data as bl0).c as lf6).c as ColumnAdapter<Any, Any>) as Int?

            20 -> {
                (data as gz7).c()
                return Unit
            }
            27 -> {
                val node = p1 as JsonElement
                val encoder = data as z0
                encoder.O(b51.G(encoder.a) as String, node)
                return Unit
            }
            // The list argument is only type-checked, and the result is data itself.
            28 -> {
                p1 as List<*>
                return data as t94
            }
            else -> {
                // Every value not matched above, such as 4, 7, 21 or anything from 29 up, lands
                // here and requires an IOException.
                p1 as IOException
                (data as t42).k = true
                return Unit
            }
        }
    }
}
