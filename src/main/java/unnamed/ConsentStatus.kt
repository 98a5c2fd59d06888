/*
 * Consent state; only GRANTED and DECLINED count as answered.
 */
package unnamed

enum class ConsentStatus {
    UNKNOWN,
    NOT_ANSWERED,
    GRANTED,
    DECLINED,
    ;

    fun isAnswered(): Boolean = this == GRANTED || this == DECLINED

    fun isGranted(): Boolean = this == GRANTED
}
