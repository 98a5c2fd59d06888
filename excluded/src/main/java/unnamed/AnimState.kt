/*
 * Holds the state of one animation. The current value sits in a snapshot-observable state cell.
 * Velocity is kept in the converter's vector form and is turned back into a value only when
 * velocity() or toString asks for it. Frame time, finish time and the running flag are plain
 * mutable fields that nothing here updates after construction.
 */
package unnamed

class AnimState(
    val typeConverter: VectorConverter,
    initialValue: Any?,
    initialVelocityVector: AnimVector? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false
) :
    ValueState {
    val valueState = SnapshotStates.mutableStateOf(initialValue, StructuralPolicy.INSTANCE)
    var velocityVector: AnimVector
    /**
     * These zero initializers are always overwritten in init by the constructor arguments, whose
     * defaults are Long.MIN_VALUE.
     */
    var lastFrameTimeNanos = 0L
    var finishedTimeNanos = 0L
    var isRunning = false

    init {
        // Without a supplied velocity, the vector form of the initial value seeds the velocity
        // vector through newInstance.
        this.velocityVector = if (initialVelocityVector != null) {
            AnimVectors.copy(initialVelocityVector)
        } else {
            AnimVectors.newInstance(typeConverter.convertToVector.invoke(initialValue) as AnimVector)
        }
        this.lastFrameTimeNanos = lastFrameTimeNanos
        this.finishedTimeNanos = finishedTimeNanos
        this.isRunning = isRunning
    }

    fun velocity(): Any? {
        return typeConverter.convertFromVector.invoke(velocityVector)
    }

    override fun getValue(): Any? {
        return valueState.value
    }

    override fun toString() =
        "AnimationState(value=" + valueState.value + ", velocity=" + velocity() + ", isRunning=" + isRunning + ", lastFrameTimeNanos=" + lastFrameTimeNanos + ", finishedTimeNanos=" + finishedTimeNanos + ')'
}
