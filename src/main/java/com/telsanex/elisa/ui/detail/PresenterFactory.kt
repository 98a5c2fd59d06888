package com.telsanex.elisa.ui.detail

/**
 * Makes the presenter of an issue screen, once, on first use.
 */
open class PresenterFactory(@JvmField val view: BaseActivity) : () -> DetailPresenter {

    override fun invoke() = DetailPresenter()
}
