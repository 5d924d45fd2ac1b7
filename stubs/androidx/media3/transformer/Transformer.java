package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Media3's Transformer (androidx.media3:media3-transformer, which Maven Central here
 * does not serve). Transcoding needs the device's MediaCodec encoders and GL, which are not here:
 * start() reports, on the builder's looper as Media3 does, that the export failed with an
 * unsupported encoding, so callers take their own fallback path. cancel() drops a pending report.
 */
public final class Transformer {

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final List<Listener> listeners;
    private final Handler handler;
    private Runnable pending;

    private Transformer(List<Listener> listeners, Looper looper) {
        this.listeners = listeners;
        this.handler = new Handler(looper);
    }

    public void start(EditedMediaItem item, String path) {
        final Composition composition = new Composition(item);
        final ExportException failure = new ExportException(
                "no video encoder available to export " + path, ExportException.ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED);
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                for (Listener listener : listeners) {
                    listener.onError(composition, new ExportResult(failure), failure);
                }
            }
        };
        handler.post(pending);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public static final class Builder {
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder setEncoderFactory(DefaultEncoderFactory encoderFactory) {
            return this;
        }

        public Transformer build() {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            return new Transformer(new ArrayList<>(listeners), looper);
        }
    }
}
