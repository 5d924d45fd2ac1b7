/*
 * Supplies cancellable continuations for a delegate, reusing the one held by a
 * DispatchedContinuation when its state can be reset, and attaches cancellation handlers only to
 * the built-in implementation.
 */
package obfuscated;

public abstract class CancellableContinuationKt {
    /**
     * A delegate that is not dispatched gets a fresh instance with mode 1. A dispatched delegate
     * first tries to claim a reusable continuation; if nothing is claimed, or resetStateReusable
     * returns false, a fresh instance with mode 2 is created instead.
     */
    public static final CancellableContinuationImpl getOrCreateCancellable(Continuation delegate) {
		if (!(delegate instanceof DispatchedContinuation)) {
			return new CancellableContinuationImpl(delegate, 1);
		}
        CancellableContinuationImpl reusable = ((DispatchedContinuation) delegate).claimReusableCancellableContinuation();
        if (reusable != null) {
            if (!reusable.resetStateReusable()) {
                reusable = null;
            }
            if (reusable == null) {
                return new CancellableContinuationImpl(delegate, 2);
            }
			return reusable;
        }
        return new CancellableContinuationImpl(delegate, 2);
    }

    public static final void installCancelHandler(CancellableContinuation continuation, DisposableHandle handle) {
        installHandler(continuation, new DisposeOnCancel(handle));
    }

    /**
     * Any CancellableContinuation other than CancellableContinuationImpl makes this throw
     * UnsupportedOperationException, and installCancelHandler inherits the same restriction.
     */
    public static final void installHandler(CancellableContinuation continuation, CancelHandler handler) {
        if (continuation instanceof CancellableContinuationImpl) {
            ((CancellableContinuationImpl) continuation).invokeOnCancellation(handler);
        } else {
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
    }
}
