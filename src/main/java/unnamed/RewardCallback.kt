package unnamed

/** The ad callback a rewarded ad accepts. */
interface RewardCallback : AdCallback
