// Stand-in for com.sourcepoint.cmplibrary.model.PMTab (Sourcepoint CMP SDK, not served): the privacy manager's tabs.
package com.sourcepoint.cmplibrary.model

enum class PMTab(val key: String) {
    DEFAULT(""),
    PURPOSES("purposes"),
    VENDORS("vendors"),
    FEATURES("features")
}
