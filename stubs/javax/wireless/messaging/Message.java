/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry here serves: only the
 * members the game calls. A phone supplies the real API; this one only lets the game compile.
 */
package javax.wireless.messaging;

/** A message sent through a MessageConnection. */
public interface Message {
}
