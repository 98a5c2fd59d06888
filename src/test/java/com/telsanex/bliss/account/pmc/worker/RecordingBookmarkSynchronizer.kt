package com.telsanex.bliss.account.pmc.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import unnamed.BookmarkSynchronizer

/** Answers each sync call with [succeeds] and records which calls the workers made. */
class RecordingBookmarkSynchronizer(var succeeds: Boolean = true) : BookmarkSynchronizer {
    val calls = mutableListOf<String>()

    override suspend fun syncBookmarks(): Boolean {
        calls += "sync"
        return succeeds
    }

    override suspend fun applyLocalBookmarkState(): Boolean {
        calls += "apply"
        return succeeds
    }

    override suspend fun resetLocalBookmarks() {
        calls += "reset"
    }
}

/** Builds the bookmark workers with their injected synchronizer, as the app's Hilt worker factory does. */
class BookmarkWorkerFactory(private val synchronizer: BookmarkSynchronizer) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            SyncBookmarkWorker::class.java.name -> SyncBookmarkWorker(appContext, workerParameters, synchronizer)
            ApplyLocalBookmarkStateWorker::class.java.name -> ApplyLocalBookmarkStateWorker(appContext, workerParameters, synchronizer)
            ResetLocalBookmarks::class.java.name -> ResetLocalBookmarks(appContext, workerParameters, synchronizer)
            else -> null
        }
}
