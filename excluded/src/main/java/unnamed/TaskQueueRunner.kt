/*
 * Goes through the queued tasks in order. For each task whose coordinates are found, it asks a
 * parent to reveal those bounds.
 */
package unnamed

class TaskQueueRunner {
    val queue = MutableVector(arrayOfNulls<TaskItem>(16))

    suspend fun dispatchAll(area: Region?) {
        val tasks = queue
        val tasksSize = tasks.size

        if (tasksSize <= 0) {
            return
        }

        val content = tasks.content
        for (taskIndex in 0 until tasksSize) {
            val task = content[taskIndex] as TaskItem

            // The ancestor found under ParentLookupKey is used; defaultParent applies only when
            // that lookup yields null.
            val descendant =
                Utils.findNearestAncestorValue(task, ParentLookupKey) as ScrollParent? ?: task.defaultParent
            val destinationBounds = task.findCoordinates()

            // Tasks without coordinates are skipped.
            if (destinationBounds != null) {
                descendant.revealChild(destinationBounds, DispatchLambda2(4, area, task))
            }
        }
    }
}
