package unnamed

/** Whether loads of one LoadType may run: blocked after completing, or until a refresh. */
enum class BlockState {
    UNBLOCKED,
    COMPLETED,
    REQUIRES_REFRESH,
}
