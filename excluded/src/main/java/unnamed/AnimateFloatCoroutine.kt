package unnamed

class AnimateFloatCoroutine(val owner: AnimationOwner) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        // Animates owner's value to 1 with duration 225 and the default easing.
        owner.animatable.animateTo(1f, AnimationSpecFactory.durationSpec(225, EasingValues.defaultEasing))
    }

}
