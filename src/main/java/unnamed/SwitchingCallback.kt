package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import coil.Coil
import coil.request.ImageRequest
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * One lambda class for many call sites; [kind] picks the behaviour, [target] and [argument] are the
 * captured values. The program builds kinds 23 and 24 (MagFragment's issue with its right); the
 * other kinds wait in excluded/src/main/java/unnamed/SwitchingCallbackUnbuiltRoles.kt.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingCallback
        (val kind: Int,
         val target: Any?,
         val argument: Any?
        ) : Function1<Any?, Any?>, AbstractLambda(1) {

    override operator fun invoke(p1: Any?): Any? = when(kind) {
        23 -> {
            p1 as Boolean
            // The review helper is built only for a false value and only when Play Services is
            // available at the version this build was made against.
            if (!p1) {
                val helpMainCreate = target as MainCreateActionsImpl
                val activity = argument as FragmentActivity
                if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity.applicationContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0)
                    InAppReviewHelper(activity, InAppReviewRules(activity))
            }
            Unit
        }
        24 -> {
            val pub = p1 as IssueWithRight
            val mag = target as MagFragment
            val context = (argument as View).context
            val issue = pub.magazine
            val key = context.getString(R.string.detail_title, issue.title, issue.number.toString())
            // The screen key is built from the issue key; an id of "x" gives the path "/issue/x".
            mag.screenData = lazyOf(ScreenEvent(concat2("mag/", key), key, "/issue/${issue.id}", context.findActivity()))
            mag.refreshTracking()

            val value = mag.binding!! as FragmentMagazineBinding
            val viewContext = (mag.binding!! as FragmentMagazineBinding).rootLayout.context
            value.editionText.text = viewContext.getString(R.string.detail_mag_title, issue.number.toString())
            value.headerText.text = listOfNotNull(issue.periodicity, issue.releaseDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))).joinToString(" · ")
            value.magContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = issue.formatRatio.toString()
            }
            val cover = value.magCover
            val imageLoader = Coil.imageLoader(cover.context)
            val requestBuilder = ImageRequest.Builder(cover.context)
            requestBuilder.data(issue.cover)
            requestBuilder.target(cover)
            val imageRequest = requestBuilder.build()
            imageLoader.enqueue(imageRequest)
            val downloadSelectionButton = value.downloadButton
            val isDownloaded = issue.wantedOffline
            downloadSelectionButton.isChecked = isDownloaded
            downloadSelectionButton.isActivated = isDownloaded
            val downloadText = if (isDownloaded)
                viewContext.getString(R.string.downloaded_magazine)
            else
                viewContext.getString(R.string.download_magazine)
            value.downloadLabel.text = downloadText
            downloadSelectionButton.contentDescription = downloadText
            val bookmarkSelectionButton = value.bookmarkButton
            val isBookmarked = issue.isBookmarked
            bookmarkSelectionButton.isChecked = isBookmarked
            bookmarkSelectionButton.isActivated = isBookmarked
            val bookmarkText =
                if (isBookmarked) viewContext.getString(R.string.bookmarked_magazine)
                else viewContext.getString(R.string.bookmark_magazine)
            value.bookmarkLabel.text = bookmarkText
            bookmarkSelectionButton.contentDescription = bookmarkText
            val button2 = value.actionButton
            // An issue with a store product makes this button read "buy"; the right check below
            // overrides this text in every case.
            button2.setText(if (!issue.storeProductId.isNullOrEmpty()) R.string.buy else R.string.subscribe)
            val canAcceptSubscription = issue.availableForSale ?: false
            val refreshed = mag.binding!! as FragmentMagazineBinding

            // A free issue reads whole without a right (the store gives it to any ticket).
            val hasAuthorizedRight = pub.hasRightProvider || issue.isFree
            val actionButton = refreshed.actionButton
            // The action button is clickable only with an authorized right or when a subscription
            // can be accepted.
            actionButton.isClickable = hasAuthorizedRight || canAcceptSubscription
            val saveAction = refreshed.saveAction
            val downloadAction = refreshed.downloadAction
            val readExtractButton = refreshed.btnMagazineReadExtract
            if (hasAuthorizedRight) {
                readExtractButton.hide()
                actionButton.setText(R.string.read_magazine)
                downloadAction.show()
                saveAction.show()
            } else {
                downloadAction.hide()
                saveAction.hide()
                if (canAcceptSubscription) {
                    readExtractButton.show()
                    actionButton.setText(R.string.buy_magazine)
                } else {
                    actionButton.setText(R.string.magazine_not_available)
                    readExtractButton.hide()
                }
            }

            Unit
        }
        else -> Unit
    }
}
