/*
 * Forwards a failed connection to its FailureHandler: onConnectionFailed logs the
 * ConnectionResult, then calls handleConnectionFailure with that result and the client id fixed at
 * construction.
 */
package obfuscated;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class AutoManageFailureListener implements ApiClient.ConnectionFailedListener {
	public final ApiClient client;

	/**
	 * Passed to the handler with every failure.
	 */
	public final int clientId;

	public final ApiClient.ConnectionFailedListener failureListener;

	public final FailureHandler owner;

	public AutoManageFailureListener(FailureHandler failureHandler, int clientId, ApiClient googleApiClient, ApiClient.ConnectionFailedListener onConnectionFailedListener) {
		this.owner = failureHandler;
		this.clientId = clientId;
		this.client = googleApiClient;
		this.failureListener = onConnectionFailedListener;
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(connectionResult)));
		FailureHandler failureHandler = this.owner;
		failureHandler.handleConnectionFailure(connectionResult, this.clientId);
	}
}
