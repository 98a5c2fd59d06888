/*
 * Callback that receives a float value together with an output float array.
 */
package unnamed;

public interface FloatArrayConsumer {

    public void fillValues(float value, float[] output);
}
