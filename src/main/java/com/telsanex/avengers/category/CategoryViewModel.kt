package com.telsanex.avengers.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.telsanex.data.model.news.Category
import kotlinx.coroutines.flow.FlowCollector
import unnamed.CategoryFlowCollector
import unnamed.CategorySource
import unnamed.ConnectionChecker
import unnamed.ViewEventSuccess
import unnamed.ViewEventState

/**
 * The news categories shown as tabs, shared by the screens of one activity. They are loaded once
 * [loadingState] is observed; each load reports refresh, offline, loaded or failed there.
 */
class CategoryViewModel(
    val categoryRepository: CategorySource,
    private val connectionChecker: ConnectionChecker,
) : ViewModel() {

    private val loadedCategories = MutableLiveData<List<Category>>()

    val categoryList: LiveData<List<Category>>
        get() = loadedCategories

    val categories: LiveData<List<Category>>
        get() = loadedCategories

    val loadingState: LiveData<ViewEventState> = liveData {
        val liveDataScope = this
        CategoryFlowCollector(connectionChecker, this@CategoryViewModel).collect(object : FlowCollector<ViewEventState> {
            override suspend fun emit(value: ViewEventState) {
                if (value is ViewEventSuccess) {
                    // The load's result is the home; the categories are those the repository built from it.
                    val categories = categoryRepository.categories
                    if (categories != null) {
                        loadedCategories.value = categories
                    }
                }
                liveDataScope.emit(value)
            }
        })
    }
}
