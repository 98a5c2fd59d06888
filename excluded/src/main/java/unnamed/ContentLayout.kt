/*
 * Lays out a screen inside a surface from optional top bar, bottom bar, floating action, snackbar
 * and content slots. SurfaceContent records in a dirty mask which arguments changed and skips the
 * body when none did. Otherwise it fills in the defaulted arguments and hands a
 * ContentLayoutLambda built from them to Surfaces.surface. ListContent takes the same slots in
 * another order, remembers a measure policy keyed on them and passes it to the layout call. When a
 * restart scope comes back, both store a block holding their arguments in it so the call can run
 * again.
 */
package unnamed

/** Composition local for the placement value handed to the layout's content. */
val LocalContentPlacement: ProvidableLocal = LocalProviders.staticLocalOf(LocalDefaults.placement)

val ContentSpacing: Float = 16f

fun SurfaceContent(
    modifier: Modifier?,
    topBar: Function2<Any?, Any?, Any?>?,
    bottomBar: Function2<Any?, Any?, Any?>?,
    floatingAction: Function2<Any?, Any?, Any?>?,
    snackbar: Function2<Any?, Any?, Any?>?,
    position: Int,
    containerColor: Long,
    contentColor: Long,
    modifier2: ContentInsets?,
    content: Function3<Any?, Any?, Any?, Any?>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var position = position
    var containerColor = containerColor
    var contentColor = contentColor
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1219521777)
    // Each argument gets a slot in the dirty mask telling whether it changed since the last pass.
    val modifierDefault = defaults and 1
    // Within each three-bit slot, 2 means unchanged, 4 changed and 6 defaulted. The modifier uses
    // 0xe, the top bar 0x70, and so on up to content at 0x70000000, and a slot the caller already
    // filled in changed is kept as given.
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val topBarDefault = defaults and 2
    if (topBarDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.changedInstance(topBar)) 32 else 16)
    }
    val bottomBarDefault = defaults and 4
    var currentBottomBar = bottomBar
    if (bottomBarDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.changedInstance(bottomBar)) 256 else 128)
    }
    val floatingActionDefault = defaults and 8
    if (floatingActionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (impl.changedInstance(floatingAction)) 2048 else 1024)
    }
    val snackbarDefault = defaults and 0x10
    var currentSnackbar = snackbar
    if (snackbarDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (impl.changedInstance(snackbar)) 16384 else 8192)
    }
    val positionDefault = defaults and 0x20
    if (positionDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (impl.changedInt(position)) 131072 else 65536)
    }
    // For the two colors and the insets, a defaulted argument is marked unchanged (the lower value
    // of the pair) rather than given the 6 pattern, because its real value is only resolved
    // further down.
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && impl.changedLong(containerColor)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && impl.changedLong(contentColor)) 8388608 else 4194304)
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && impl.changed(modifier2)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 536870912 else 268435456)
    }
    val currentModifier: Modifier?
    val currentTopBar: Function2<Any?, Any?, Any?>?
    val currentFloatingAction: Function2<Any?, Any?, Any?>?
    val currentInsets: ContentInsets?
    if ((0x5b6db6db and dirty) == 306783378 && impl.isSkipping()) {
        impl.skipToGroupEnd()
        currentModifier = modifier
        currentTopBar = topBar
        currentFloatingAction = floatingAction
        currentInsets = modifier2
    } else {
        impl.startDefaults()
        // With bit 0 of changed set and the defaults still valid, the previous pass's defaults are
        // reused. Only the dirty slots of defaulted colors and insets are cleared to zero, since
        // their values were not compared here.
        if ((changed and 1) != 0 && !impl.isDefaultsInvalid()) {
            impl.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0xfe3fffff.toInt()
            }
            currentModifier = modifier
            currentTopBar = topBar
            dirty = if ((defaults and 0x100) != 0) dirty and 0xf1ffffff.toInt() else dirty
            currentFloatingAction = floatingAction
            currentInsets = modifier2
        } else {
            // Each argument whose defaults bit is set is replaced: the modifier by
            // DefaultModifier, the slots 2 to 0x10 by DefaultSlots, position 0x20 by 1, container
            // color 0x40 by the palette background, content color 0x80 by a derived color and
            // insets 0x100 from CommonUtils.
            if (modifierDefault != 0) {
                currentModifier = DefaultModifier.instance
            } else {
                currentModifier = modifier
            }
            if (topBarDefault != 0) {
                currentTopBar = DefaultSlots.topBar
            } else {
                currentTopBar = topBar
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = DefaultSlots.bottomBar
            }
            if (floatingActionDefault != 0) {
                currentFloatingAction = DefaultSlots.floatingAction
            } else {
                currentFloatingAction = floatingAction
            }
            if (snackbarDefault != 0) {
                currentSnackbar = DefaultSlots.snackbar
            }
            if (positionDefault != 0) {
                position = 1
            }
            if ((defaults and 0x40) != 0) {
                val traceMarker = ComposeTrace.marker
                containerColor = (impl.consume(ColorPalettes.LocalPalette) as ColorPalette).background()
                dirty = dirty and 0x380000.inv()
            }
            // The content color is resolved after the container color because it is derived from
            // the already resolved value, so defaulting both gives a content color matched to the
            // palette background.
            if ((defaults and 0x80) != 0) {
                contentColor = ColorPalettes.contentColorFor(containerColor, impl)
                dirty = dirty and 0xfe3fffff.toInt()
            }
            if ((defaults and 0x100) != 0) {
                impl.startReplaceableGroup(757124140)
                val traceMarker = ComposeTrace.marker
                currentInsets = CommonUtils.defaultContentInsets(impl)
                impl.endGroup(false)
                dirty = dirty and 0xf1ffffff.toInt()
            } else {
                currentInsets = modifier2
            }
        }
        impl.endDefaults()
        val traceMarker = ComposeTrace.marker
        val layoutContent = ComposeLambdas.composableLambda(
            impl,
            -1979205334,
            ContentLayoutLambda(
                position,
                currentTopBar,
                content,
                currentFloatingAction,
                currentSnackbar,
                currentInsets,
                currentBottomBar,
                dirty,
                0
            )
        )
        // Shifting right by 12 moves the container color slot from 0x380000 to 0x380 and the
        // content color slot from 0x1c00000 to 0x1c00. surface thus gets those change bits beside
        // the modifier bits from 0xe, while 0xc00000 puts the 6 pattern into one more slot.
        val shifted = dirty shr 12
        Surfaces.surface(
            currentModifier,
            containerColor,
            contentColor,
            layoutContent,
            impl,
            (shifted and 0x380) or ((dirty and 0xe) or 0xc00000) or (shifted and 0x1c00),
            114
        )
    }
    // The block gets the resolved arguments but the caller's original changed and defaults masks,
    // so a repeated call works out its own dirty bits again.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = SurfaceContentRestart(
            currentModifier,
            currentTopBar,
            currentBottomBar,
            currentFloatingAction,
            currentSnackbar,
            position,
            containerColor,
            contentColor,
            currentInsets,
            content,
            changed,
            defaults
        )
    }
}

fun ListContent(
    position: Int,
    topBar: Function2<Any?, Any?, Any?>?,
    content: Function3<Any?, Any?, Any?, Any?>?,
    floatingAction: Function2<Any?, Any?, Any?>?,
    snackbar: Function2<Any?, Any?, Any?>?,
    modifier: ContentInsets?,
    bottomBar: Function2<Any?, Any?, Any?>?,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-975511942)
    var dirty = if ((changed and 0xe) == 0) (if (impl.changedInt(position)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.changedInstance(topBar)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (impl.changedInstance(floatingAction)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (impl.changedInstance(snackbar)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 131072 else 65536)
    }
    val dirtyAll = if ((0x380000 and changed) == 0) dirty or (if (impl.changedInstance(bottomBar)) 1048576 else 524288) else dirty
    // Here the slots run from position at 0xe to bottomBar at 0x380000, and the skip test against
    // 599186 applies the same rule as SurfaceContent to seven slots.
    if ((dirtyAll and 0x2db6db) == 599186 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        val traceMarker = ComposeTrace.marker
        val keys = arrayOf<Any?>(topBar, floatingAction, modifier, snackbar, LayoutPosition(position), bottomBar, content)
        impl.startReplaceableGroup(-568225417)
        var invalid = false
        // Every key is compared on every pass with no early exit, and the results are ORed, so any
        // single changed key marks the policy invalid.
        for (index in 0 until 7) {
            invalid = invalid or impl.changed(keys[index])
        }
        // The measure policy is remembered and only rebuilt when one of the keys changes.
        var measurePolicy = impl.rememberedValue()
        // EMPTY marks a slot where nothing has been remembered yet, so the first pass always
        // builds the policy even when no key reports a change.
        if (invalid || measurePolicy === ComposerConstants.EMPTY) {
            val policy = ContentLayoutLambda(topBar, floatingAction, snackbar, position, modifier, bottomBar, dirtyAll, content)
            impl.updateRememberedValue(policy)
            measurePolicy = policy
        }
        impl.endGroup(false)
        androidx.compose.ui.layout.a.b(null, measurePolicy as Function2<Any?, Any?, Any?>, impl, 0, 1)
        val endMarker = ComposeTrace.marker
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ContentLayoutLambda(position, topBar, content, floatingAction, snackbar, modifier, bottomBar, changed, 2)
    }
}
