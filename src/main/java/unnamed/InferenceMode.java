/*
 * Names two modes, manual and inference.
 */
package unnamed;

public enum InferenceMode {
   MANUAL,
   INFERENCE;
}
