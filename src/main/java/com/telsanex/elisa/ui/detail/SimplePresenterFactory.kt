package com.telsanex.elisa.ui.detail

/**
 * The presenter factory of the simple issue screen, which has no table of contents.
 */
class SimplePresenterFactory(view: BaseActivity) : PresenterFactory(view)
