/*
 * A single query telling whether a connection is currently established.
 */
package obfuscated;

public interface ConnectionStatus {
	boolean isConnected();
}
