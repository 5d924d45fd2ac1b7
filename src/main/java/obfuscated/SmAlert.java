package obfuscated;

/**
 * A status-message alert in the alert queue; two are the same message when their tel URIs match.
 */
public class SmAlert extends AlertInfo {

	public boolean matches(SmAlert other) {
		return other != null && id != null && id.equals(other.getId());
	}
}
