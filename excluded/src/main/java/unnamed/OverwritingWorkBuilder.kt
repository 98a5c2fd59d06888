/*
 * Builds work requests whose input merger is set to OverwritingInputMerger in init.
 */
package unnamed

import androidx.work.OverwritingInputMerger

class OverwritingWorkBuilder(workerClass: Class<*>) :
    WorkRequestBuilder(workerClass) {

    init {
        workSpec.inputMergerClassName = OverwritingInputMerger::class.java.getName()
    }

    override fun getThis(): WorkRequestBuilder = this

    override fun build(): BaseWorkRequest {
        return WorkRequestImpl(id, workSpec, tags)
    }
}
