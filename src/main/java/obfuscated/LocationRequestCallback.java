/*
 * Declares callbacks to schedule or remove a PttErrorType and set name, priority and context.
 */
package obfuscated;

import android.content.Context;

public interface LocationRequestCallback {
    void schedule(PttErrorType pttErrorType, long scheduleType);
    void setName(String name);
    void remove(PttErrorType error);
    void setPriority(int priority);
    void setContext(Context context);
}
