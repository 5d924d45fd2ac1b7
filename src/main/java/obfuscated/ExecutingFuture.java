/*
 * Extends the raw Future type with one method that takes a command and an executor.
 */
package obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutingFuture extends Future {
	void execute(Runnable command, Executor executor);
}
