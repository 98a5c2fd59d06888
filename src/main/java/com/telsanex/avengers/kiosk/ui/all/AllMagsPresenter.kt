package com.telsanex.avengers.kiosk.ui.all

/** The presenter slot of the all-magazines screen; no file sets it or calls a member on it. */
interface AllMagsPresenter
