package androidx.media3.common;

import android.net.Uri;

/**
 * Stand-in for Media3's MediaItem (androidx.media3:media3-common, which Maven Central here does not
 * serve): the media to export, named by its URI.
 */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }
}
