package obfuscated;

import android.content.Context;

/** A static methods class for creating CameraProvider instances */
public abstract class CameraProviders {

  /**
   * Uses CameraConfig.DEFAULT. Each call builds a new Camera2Provider.
   */
  public static CameraProvider create(Context context) {
    return createWithConfig(context, CameraConfig.DEFAULT);
  }

  public static CameraProvider createWithConfig(Context context, CameraConfig config) {
    return new Camera2Provider(context, config);
  }
}
