package com.telsanex.avengers.news.list.favorites

import androidx.lifecycle.ViewModel as BaseViewModel
import unnamed.NewsRepository
import androidx.lifecycle.asLiveData

class NewsFavoriteViewModel(newsRepository: NewsRepository) : BaseViewModel() {
    /**
     * Exposes the repository's favorites stream as LiveData for the fragment to observe.
     */
    val newsLiveData = newsRepository.favorites.asLiveData()
}
