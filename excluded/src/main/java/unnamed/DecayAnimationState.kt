package unnamed

class DecayAnimationState(val floatDecaySpec: DecaySpec) {
    lateinit var initialVelocityVector: MotionVector
    lateinit var velocityVector: MotionVector
    lateinit var targetVector: MotionVector

    // Calculates the final target value for each dimension of the animation.
    fun calculateTargetValue(initialValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        // Created once from the first initialValue and reused, so every call returns the same
        // mutable instance.
        if (!this::targetVector.isInitialized) {
            this.targetVector = VectorUtils.newInstance(initialValue)
        }

        // The loop length comes from the cached vector, so the dimension is fixed by the first
        // call.
        val vectorSize: Int = this.targetVector.size()

        for (i in 0 until vectorSize) {
            val targetVector: MotionVector = this.targetVector
            val initialVal: Float = initialValue.get(i)
            val velocity: Float = initialVelocity.get(i)
            // Any DecaySpec other than CurveDecaySpec throws ClassCastException here.
            val calculator: DecayCalculator = (floatDecaySpec as CurveDecaySpec).calculator

            // Calculates the target position based on the decay equation.
            val distance: Float = (Math.exp(PhysicsDefaults.decelerationRate / (PhysicsDefaults.decelerationRate - 1.0) * calculator.logDecay(velocity)) * (calculator.initial * calculator.scale)).toFloat()
            // signum keeps the direction; zero velocity gives a target equal to the initial value.
            targetVector.set(Math.signum(velocity) * distance + initialVal, i)
        }

        return this.targetVector
    }

    // Calculates the new velocity of the animation at a given time.
    fun calculateVelocityVector(timeNanos: Long, initialValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        // Same caching as the target vector: one shared instance returned on every call.
        if (!this::velocityVector.isInitialized) {
            this.velocityVector = VectorUtils.newInstance(initialValue)
        }

        val vectorSize: Int = this.velocityVector.size()

        for (i in 0 until vectorSize) {
            initialValue.get(i)
            val velocity: Float = initialVelocity.get(i)

            // Gets the decay parameters for the velocity; the time is converted from nanoseconds to milliseconds.
            val timeMillis: Long = timeNanos / 1_000_000L
            // Example: timeNanos 250_000_000 is 250 ms; with duration 500 the spline is sampled at
            // 0.5.
            val params: DecayInfo = (floatDecaySpec as CurveDecaySpec).calculator.decayInfo(velocity)
            val duration: Long = params.duration
            // A non-positive duration samples the spline at its end to avoid dividing by zero.
            val sample: SplineSample = SplineTable.sample(if (duration > 0L) timeMillis.toFloat() / duration else 1.0f)

            // Applies the calculated velocity, maintaining the original direction.
            this.velocityVector.set(if (duration > 0L) Math.signum(params.velocity) * sample.velocityCoefficient * params.distance / duration * 1000.0f else 0.0f, i)
        }

        return this.velocityVector
    }
}
