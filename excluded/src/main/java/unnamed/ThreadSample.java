/*
 * An immutable value that describes a thread sample by its name, an importance value and a frame
 * list, with equality based on those three values.
 */
package unnamed;

public final class ThreadSample extends SampleBase {
  public final String name;
  public final int importance;
  public final FrameList frames;

  public ThreadSample(String name, int importance, FrameList frames) {
    this.name =name;
    this.importance = importance;
    this.frames = frames;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ThreadSample) {
      SampleBase nameString = (SampleBase)o;
      // Frames are compared by their items list, not by the FrameList objects themselves.
      return this.name.equals(((ThreadSample) nameString).name) && this.importance == ((ThreadSample) nameString).importance && this.frames.items.equals(((ThreadSample) nameString).frames.items);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same three fields as equals, so equal samples always hash alike. Each step
    // multiplies by 1000003 and then XORs in the next field.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.importance;
    h *= 1000003;
    h ^= this.frames.items.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Frames are printed with FrameList's own toString, not with its items.
    return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
  }
}
