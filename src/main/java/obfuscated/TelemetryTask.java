/*
 * Keeps one TelemetryData value until accept performs the write.
 */
package obfuscated;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Hands the telemetry data to the client's service and completes the task.
 */
public final class TelemetryTask implements TaskAction {
  public final TelemetryData telemetry;

  public TelemetryTask(TelemetryData telemetryData) {
    telemetry = telemetryData;
  }

  @Override
  public final void accept(Object client, Object source) {
    // The arguments must be a TelemetryClient and a TaskSource, or the casts throw
    // ClassCastException.
    BaseServiceClient serviceClient = (TelemetryClient) client;
    TaskSource listener = (TaskSource) source;
    ServiceApi.ClientKey key = TelemetryApi.CLIENT_KEY;
    ((ITelemetryService) serviceClient.getService()).writeData(telemetry);
    // A null result is set only after writeData returns, so a failed write skips it.
    listener.setResult(null);
  }
}
