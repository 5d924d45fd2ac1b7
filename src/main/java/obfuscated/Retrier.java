package obfuscated;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interface for dynamically adjust the retry behavior.
 *
 */
public interface Retrier {
    /**
     * Returns the number of retries to allow.
     *
     * @param maxRetries Default maximum number of retry attempts
     * @return Actual number of retries to allow
     */
    public int adjustRetries(int maxRetries);

    /**
     * Method to determine how long retry attempts need to be delayed
     *
     * @param ctxt Context that contains information about prior attempt, error in question
     *
     * @return Duration to wait before attempting next retry
     */
    public long computeBackoff(RetryContext ctxt);

    /**
     * Does nothing by default.
     *
     * @param backoffMSecs Milliseconds to wait
     */
    default void applyBackoff(long backoffMSecs) {
    }
	
    /**
     * Class that is used to pass information describing specific point where retries may occur.
     */
    final class RetryContext {
        /**
         * Response, if any, to be retried
         */
        public final Response response;

        /**
         * Request that was sent and should be retried
         */
        public final Request request;
	
        /**
         * Cause of the retry attempt
         */
        public final IOException error;

        /**
         * Counter for number of requests processed thus far
         */
        public final int attempt;

        /**
         * All fields are final and taken as given. The response and error may be null, depending
         * on where the retry occurs.
         */
        public RetryContext(Response response0, Request request0, IOException error0, int attempts) {
            response = response0;
            request = request0;
            error = error0;
            attempt = attempts;
        }
	}
}
