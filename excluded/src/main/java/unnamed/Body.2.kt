package unnamed

data class Body(
   val readingTime: Double?,
)
