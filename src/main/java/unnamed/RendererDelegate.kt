package unnamed

/**
 * The object that CompositeHelper's type 14 holds; no line calls a member on it.
 */
interface RendererDelegate
