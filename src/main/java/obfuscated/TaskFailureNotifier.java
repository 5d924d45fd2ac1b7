/*
 * Runnable that, while holding the owner's lock, passes the task's exception to the owner's
 * listener if one is set and does nothing otherwise; a null exception fails the GmsPreconditions
 * check.
 */
package obfuscated;

public final class TaskFailureNotifier implements Runnable {
    public final FailureCompletion callbackOwner;
    public final Event task;

    public TaskFailureNotifier(FailureCompletion callbackOwner, Event task) {
        this.callbackOwner = callbackOwner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureCompletion.getLock(this.callbackOwner)) {
            if (FailureCompletion.getListener(this.callbackOwner) != null) {
                FailureCompletion.getListener(this.callbackOwner).onFailure((Exception) GmsPreconditions.checkNotNull(this.task.getException()));
            }

        }
    }

}
