package unnamed

/** The availability response carried by [ResponseData], read by [AvailabilityEmailAdapter]. */
typealias ResponsePayload = AvailabilityEmailInput
