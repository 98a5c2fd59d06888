package com.telsanex.elisa.ui.detail

import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.local.model.Issue

/**
 * Base of the other version's issue screens: the issue named by the "id" extra, fed by a presenter
 * while the screen is attached.
 */
abstract class BaseActivity : app.elisa.core.base.BaseActivity() {

    abstract val presenterLazy: Lazy<DetailPresenter>

    var issue: Issue? = null

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    open fun setupViews() {}

    fun attachPresenter() = presenterLazy.value.attach(this)

    fun detachPresenter() = presenterLazy.value.detach()

    open fun loadIssue() {
        if (issue == null) issue = ReceiptSource.of(this).find(intent.getStringExtra("id"))
    }

    open fun refreshContent() {
        loadToc()
        bindContent()
    }

    open fun loadToc() {}

    /**
     * Titles the screen with the issue.
     */
    fun bindContent() {
        issue?.let { title = getString(com.telsanex.elisa.R.string.detail_title, it.title, it.number) }
    }

    open fun enablePreview(issue: Issue) {}

    open fun onPageSelected(issue: Issue, position: Int) {}
}
