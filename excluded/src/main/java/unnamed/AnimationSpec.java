package unnamed;

public interface AnimationSpec {
    AnimationHandle create(AnimationTarget target);
}
