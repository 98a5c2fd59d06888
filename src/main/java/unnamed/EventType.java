/*
 * Lists four event kinds in this order: loaded, impression, click and accepted invitation.
 */
package unnamed;

public enum EventType {
   LOADED,
   IMPRESSION,
   CLICK,
   ACCEPT_INVITATION;
}
