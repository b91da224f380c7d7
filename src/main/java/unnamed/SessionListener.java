/*
 * Single-method callback contract for being notified that a session started.
 */
package unnamed;

public interface SessionListener {
    void onSessionStarted();
}
