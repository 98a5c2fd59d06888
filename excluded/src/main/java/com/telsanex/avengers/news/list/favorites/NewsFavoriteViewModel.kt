package com.telsanex.avengers.news.list.favorites

import unnamed.BaseViewModel
import unnamed.NewsRepository
import unnamed.toLiveData

class NewsFavoriteViewModel(newsRepository: NewsRepository) : BaseViewModel() {
    /**
     * Exposes the repository's favorites stream as LiveData for the fragment to observe.
     */
    val newsLiveData = newsRepository.favorites.toLiveData()
}
