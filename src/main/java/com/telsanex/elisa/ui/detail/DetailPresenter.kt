package com.telsanex.elisa.ui.detail

/**
 * Feeds an issue screen while it is attached: the issue is looked up, then the content is shown.
 */
class DetailPresenter {

    private var view: BaseActivity? = null

    fun attach(view: BaseActivity) {
        this.view = view
        view.loadIssue()
        view.refreshContent()
    }

    fun detach() {
        view = null
    }
}
