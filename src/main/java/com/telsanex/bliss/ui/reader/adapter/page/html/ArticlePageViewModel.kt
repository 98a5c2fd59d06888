/*
 * Backs one article page of the reader. It holds the HTML body in htmlInput and exposes
 * renderedPage, which RenderAction(this) rebuilds from the HTML template, that body and the
 * issue's asset URL. Construction registers the instance with the process lifecycle and launches
 * ArticlePageLoader against it. App resume and enterHtmlMode launch RefreshAction, while app stop
 * and exitHtmlMode set htmlInput back to an empty string. onCleared undoes the lifecycle
 * registration and flushes the tracker's pending event.
 */
package com.telsanex.bliss.ui.reader.adapter.page.html

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.ArticleRepository
import unnamed.MagazineRepository2
import unnamed.ArticlePage
import unnamed.ArticlePageLoader
import unnamed.PageOrigin
import unnamed.PageStates
import unnamed.AppContext
import unnamed.ReaderTracker
import unnamed.ReaderTrackerFactory
import unnamed.ReaderTrackerImpl
import unnamed.RefreshAction
import unnamed.RenderAction
import unnamed.ShareMagContentHelper
import unnamed.TrackerProvider
import unnamed.WebStateHolder
import unnamed.ViewEventState
import kotlinx.coroutines.flow.flowOf

class ArticlePageViewModel(
        val isPremium: Boolean,
        val issueId: String,
        val articleId: String,
        issueHelper: IssueHelper,
        val articleRepository: ArticleRepository,
        val magazineRepository: MagazineRepository2,
        shareMagContentHelper: ShareMagContentHelper,
        magPageHtmlTemplateProvider: WebStateHolder,
        userPreferences: AppContext,
        readerTrackerFactory: ReaderTrackerFactory,
        private val apiService: ApiService) : ViewModel(), DefaultLifecycleObserver, TrackerProvider {

    /**
     * Starts as an empty string, the same value that onStop and exitHtmlMode write, so a fresh
     * page and a cleared page reach renderedPage identically.
     */
    val htmlInput = MutableStateFlow<String?>("")
    private val issueFlow = magazineRepository.observeIssues(1, null, issueId).asLiveData()

    private val articleFlow =
            articleRepository.getArticle(issueId, articleId).asLiveData()

    private val readerTracker: ReaderTrackerImpl = readerTrackerFactory.build(
            articleId, issueId, PageOrigin.DEFAULT)

    /** The article as ArticlePageLoader last loaded it. */
    val layout = MutableLiveData<ArticlePage>()

    val pageState = MediatorLiveData<ViewEventState>(PageStates.initial)
    /**
     * combine emits only after all three flows have emitted once. After that, it reruns
     * RenderAction(this) whenever the template or htmlInput changes. The asset URL is computed
     * once, at construction.
     */
    val renderedPage = combine(magPageHtmlTemplateProvider.htmlTemplate, htmlInput, flowOf(issueHelper.getAssetUrl(issueId)), RenderAction(this)).asLiveData()

    val preferences = userPreferences.observeTextSize().asLiveData()

    init {
        // Observes the whole app process rather than one screen, so onResume and onStop follow the
        // app going to the foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        viewModelScope.launch { ArticlePageLoader(this@ArticlePageViewModel).load() }
    }

    override fun tracker(): ReaderTracker = readerTracker

    override fun onResume(owner: LifecycleOwner) {
        // Launches a new RefreshAction on every resume; earlier launches are not cancelled first.
        viewModelScope.launch(block = RefreshAction(this@ArticlePageViewModel))
    }

    // The reader's article mode: entering it loads the article, leaving it drops the page content
    // as a stop does.
    fun enterHtmlMode() {
        viewModelScope.launch(block = RefreshAction(this@ArticlePageViewModel))
    }

    fun exitHtmlMode() {
        htmlInput.value = ""
    }

    override fun onStop(owner: LifecycleOwner) {
        htmlInput.value = ""
    }

    override fun onCleared() {
        // Needed because the process lifecycle would otherwise keep referencing this instance
        // after it is cleared.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        readerTracker.flushPendingEvent()
    }
}
