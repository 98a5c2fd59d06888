package unnamed

/**
 * Holds an InputService together with a TextInputSession behind the Adapter2 type.
 */
class ServiceBinding(
    val service: InputService,
    val androidService: TextInputSession
) : Adapter2
