package com.reader.elisa.base

import app.elisa.core.base.BaseActivity

/**
 * A screen that binds its views in [bindViews] once its layout is set.
 */
abstract class BaseViewActivity : BaseActivity() {

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    open fun bindViews() {}
}
