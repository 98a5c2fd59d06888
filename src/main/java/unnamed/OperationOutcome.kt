package unnamed

/**
 * A message received for a running operation; a null id is not tied to one operation.
 */
interface OperationOutcome {
    val id: String?
}
