package com.reader.core.android.utils

import android.content.Context

object AppVersion {

    /**
     * The installed version's name, or an empty string when the package manager has none.
     */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
