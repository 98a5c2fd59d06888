// Stand-in for com.sourcepoint.cmplibrary.model.MessageLanguage (Sourcepoint CMP SDK, not served).
package com.sourcepoint.cmplibrary.model

enum class MessageLanguage(val value: String) {
    ENGLISH("EN"),
    FRENCH("FR")
}
