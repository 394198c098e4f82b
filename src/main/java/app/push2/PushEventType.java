/*
 * Push event kinds; PushHandler branches on ordinals, so order matters.
 */
package app.push2;

public enum PushEventType {
    OFFER_USED,
    STAMP_COLLECTED,
    NEW_OFFER,
    NEW_STAMPCARD,
}
