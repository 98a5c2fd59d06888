/*
 * Exposes the repository's favourite news flow as LiveData, collected while it has active
 * observers.
 */
package com.telsanex.avengers.news.list.favorites

import androidx.lifecycle.ViewModel
import unnamed.CommentApi
import androidx.lifecycle.asLiveData

class NewsFavoriteViewModel(newsRepository: CommentApi) : ViewModel() {
    val newsLiveData = newsRepository.getFavoriteNews().asLiveData()
}
