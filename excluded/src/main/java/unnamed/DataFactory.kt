/*
 * Acts as a bound 17-argument function that builds an IssueData from the values passed to it. The
 * arity, receiver, name and signature given to the constructor go to FunctionReferenceImpl. invoke
 * first requires the receiver to be a MagazineRepository2 and then passes each argument to an
 * IssueData parameter by name, so the order of the arguments does not need to match the
 * constructor's order.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import java.time.LocalDate
import kotlin.jvm.functions.Function17

class DataFactory(
    arity: Int,
    receiver: Any?,
    receiverClass: Class<*>?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, receiverClass, name, signature, 0),
    Function17<String, String, String, String?, Int, LocalDate?, Float, String, String, String, Boolean, String?, String, Boolean, Int?, Int?, Int, IssueData> {

    override operator fun invoke(
        id: String,
        model: String,
        title: String,
        subtitle: String?,
        numero: Int,
        publicationDate: LocalDate?,
        pdfRatio: Float,
        coverUrl: String,
        urls: String,
        brandId: String,
        availableForSale: Boolean,
        periodicity: String?,
        version: String,
        hasToc: Boolean,
        entitlementStatus: Int?,
        sortPriority: Int?,
        position: Int
    ): IssueData {
        // The cast throws unless the bound receiver is a MagazineRepository2, so an instance bound
        // to any other receiver fails on every call.
        receiver as MagazineRepository2
        return IssueData(
            id = id,
            model = model,
            title = title,
            publicationDate = publicationDate,
            subtitle = subtitle,
            urls = urls,
            pdfRatio = pdfRatio,
            availableForSale = availableForSale,
            expiryDate = periodicity,
            brandId = brandId,
            isFavorite = entitlementStatus,
            hasToc = hasToc,
            sortPriority = sortPriority,
            presentationImageUrl = numero,
            subscriptionId = version,
            nbPages = coverUrl,
            position = position
        )
    }
}
