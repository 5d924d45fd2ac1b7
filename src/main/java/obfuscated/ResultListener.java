/*
 * Defines one callback that is handed an Event when a result arrives.
 */
package obfuscated;

public interface ResultListener {
    void onResult(Event event);
}
