/*
 * One Function2 class stands in for eight composable calls: kind picks the target, and the three
 * stored arguments are cast to the types that target needs. Most kinds pass
 * updateChangedFlags(changed or 1) with the lowest bit set before the update. Kind 2 sets that bit
 * after the update instead. Kind 4 builds its flags by hand. Any kind other than 0 to 6 takes the
 * last branch.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class ComposableLambdaWrapper(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val changed: Int,
  val kind: Int
) : Function2<UiComposer, Int, Unit> {
  override fun invoke(composer: UiComposer, changedParam: Int) {
    when (kind) {
      0 -> LazyItemsContent.render(
        first as LazyItemsState,
        second as LazyItemsContentProvider,
          third as LazyItemsModifier,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
      1 -> (first as SaveableStateRegistryHolder).saveableStateProvider(
        second,
          third as Function2<UiComposer, Int, Unit>,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
      2 -> (first as RestartableComposableLambda).callWithArgs(
        second,
        third,
        composer,
        ChangedBits.updateChangedFlags(changed) or 1
      )
      3 -> (first as KeyedContentHost).keyedContent(
        second,
          third as Function2<UiComposer, Int, Unit>,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
      4 -> {
          // Kind 4 skips to the group end only when bits 0, 1 and 3 of changedParam equal 0b0010
          // and the composer reports it is skipping.
          if ((changedParam and 0b1011) != 0b0010 || !(composer as UiComposerImpl).isSkipping()) {
            val marker = ComposeRuntimeKeys.sourceMarker
            PlatformLocals.provideAndroidLocals(
              first as AndroidComposeView,
              second as PlatformContextHolder,
                  third as Function2<UiComposer, Int, Unit>,
              composer,
              changed shl 0b11 and 896 or 72
            )
            return
          }
          (composer as UiComposerImpl).skipToGroupEnd()
      }
      5 -> PlatformLocals.provideCommonLocals(
        first as RootOwner,
        second as RootUriHandler,
          third as Function2<UiComposer, Int, Unit>,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
      6 -> SettingsRows.selectionRow(
        first as String,
        second as RowSelection,
        third as Function1<Any?, Unit>,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
      else -> SettingsRows.actionRow(
        first as String,
        second as Function0<Unit>,
        third as Function0<Unit>,
        composer,
        ChangedBits.updateChangedFlags(changed or 1)
      )
    }
  }
}
