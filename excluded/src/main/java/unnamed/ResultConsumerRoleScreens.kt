package unnamed

import com.telsanex.avengers.kiosk.ui.MagFragment

/**
 * Kind 2 of [ResultConsumer] and the ReaderPageFragment branch that every kind other than 0
 * to 3 took, moved out of it line for line: no file constructs ResultConsumer with those kinds
 * (ReaderClickListener builds kind 3). Out of the build.
 */
internal fun resultConsumerRoleScreens(kind: Int, target: Any, o: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as MagFragment
                fragment.showPurchaseDialog((o as IssueWithRight).magazine)
            }
            else -> {
                val fragment = target as ReaderPageFragment
                val magazine = o as Magazine
                // Throws if the fragment arguments lack a "page" parcelable.
                val readerPage = BundleUtils.getParcelable(fragment.requireArguments(), "page", PageInfo::class.java)!! as PageInfo
                val context = fragment.requireContext()
                val position = readerPage.position
                // Both paths end in the page position, for example "/reader/" + id + "/3" for
                // position 3.
                fragment.readerModel = ReaderModel(
                    ReaderWebViewSetupMagFragmentArgs(
                        "reader",
                        SharedHelpers.concatToBuilder(ViewModelScopes.magazinePath(magazine), "/").append(position).toString(),
                        "/reader/" + magazine.id + "/" + position,
                        CounterBase.getUserAgent(context),
                        56
                    )
                )
            }
        }
}
