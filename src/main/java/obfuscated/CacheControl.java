/*
 * Holds parsed Cache-Control directives as fixed flags and second counts, plus a header string
 * that can be replaced. Construction, parsing and formatting are all handed to CacheControlBridge:
 * the Builder collects settings and build() passes them on, Companion.fromHeaders parses a Headers
 * instance, and toString() formats the current instance. The two shared presets are built from the
 * companion when the class is initialized.
 */
package obfuscated;

/**
 * A Cache-Control header with cache directives from a server or client. These directives set policy
 * on what responses can be stored, and which requests can be satisfied by those stored responses.
 */
public final class CacheControl {

    /**
     * Declared before the two presets because static initializers run in textual order; if it were
     * moved below them, the bridge calls would receive null instead of the companion.
     */
    public static final Companion companion = new Companion(null);

    public static final CacheControl FORCE_NETWORK = CacheControlBridge.createForceNetwork(companion);

    public static final CacheControl FORCE_CACHE = CacheControlBridge.createForceCache(companion);

    public final boolean isPublic;
    public final boolean isPrivate;
    public final boolean noCache;
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean mustRevalidate;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;
    public final boolean immutable;
    /**
     * Not final, unlike every directive field: it starts as the value passed to the constructor
     * and can be replaced later through setHeaderString.
     */
    public String headerString;

    /**
     * The parameter order differs from the field declaration order. For example, isPrivate comes
     * before isPublic here but after it in the fields, so callers must pass arguments in this
     * exact order, and swapping two booleans still compiles.
     */
    public CacheControl(
            boolean noCache,
            boolean noStore,
            int maxAgeSeconds,
            int sMaxAgeSeconds,
            boolean mustRevalidate,
            boolean isPrivate,
            boolean isPublic,
            int maxStaleSeconds,
            int minFreshSeconds,
            boolean onlyIfCached,
            boolean noTransform,
            boolean immutable,
            String headerString) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.isPublic = isPublic;
        this.isPrivate = isPrivate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.mustRevalidate = mustRevalidate;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.immutable = immutable;
        this.headerString = headerString;
    }

    public final boolean isPublic() {
        return isPublic;
    }

    public final boolean isMustRevalidate() {
        return mustRevalidate;
    }

    public final boolean isPrivate() {
        return isPrivate;
    }

    public final int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public final int getMinFreshSeconds() {
        return minFreshSeconds;
    }

    public final int getSMaxAgeSeconds() {
        return sMaxAgeSeconds;
    }

    public final boolean isNoTransform() {
        return noTransform;
    }

    public final boolean isNoCache() {
        return noCache;
    }

    public final boolean isNoStore() {
        return noStore;
    }

    public final boolean isImmutable() {
        return immutable;
    }

    public final boolean isOnlyIfCached() {
        return onlyIfCached;
    }

    public final int getMaxStaleSeconds() {
        return maxStaleSeconds;
    }

    @Override
    public String toString() {
        // All formatting is delegated to CacheControlBridge.format with this instance, and this
        // method caches nothing.
        return CacheControlBridge.format(this);
    }

    public final String getHeaderString() {
        return headerString;
    }

    public final void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    /** Builds a {@code CacheControl} instance. */
    public static final class Builder {
        public boolean noCache;
        public boolean noStore;
        /**
         * -1 marks maxAge, maxStale and minFresh as unset, so a Builder that never sets them
         * passes -1 for each to build().
         */
        public int maxAgeSeconds = -1;
        public int maxStaleSeconds = -1;
        public int minFreshSeconds = -1;
        public boolean onlyIfCached;
        public boolean noTransform;
        public boolean immutable;

        /**
         * Returns void, unlike maxStale, forceCache and forceNetwork, so this call cannot be
         * chained.
         */
        public final void noCache(boolean value) {
            this.noCache = value;
        }

        public final void onlyIfCached(boolean value) {
            this.onlyIfCached = value;
        }

        public final boolean isNoCache() {
            return noCache;
        }

        public final boolean isNoStore() {
            return noStore;
        }

        public final int getMaxAgeSeconds() {
            return maxAgeSeconds;
        }

        public final int getMaxStaleSeconds() {
            return maxStaleSeconds;
        }

        public final int getMinFreshSeconds() {
            return minFreshSeconds;
        }

        public final boolean isOnlyIfCached() {
            return onlyIfCached;
        }

        public final boolean isNoTransform() {
            return noTransform;
        }

        public final boolean isImmutable() {
            return immutable;
        }

        /**
         * Converts the argument with TimeUnitHelper.toWholeSeconds and rejects any negative result
         * with IllegalArgumentException before any state changes. It then stores the long narrowed
         * to an int by CacheControlBridge.clampToInt. Because negatives are rejected, the -1 unset
         * marker can never be put back through this method.
         */
        public final Builder maxStale(long maxStale) {
            long seconds = TimeUnitHelper.toWholeSeconds(maxStale);
            if (seconds < 0) {
                throw new IllegalArgumentException("maxStale < 0: " + seconds);
            }
            this.maxStaleSeconds = CacheControlBridge.clampToInt(seconds);
            return this;
        }

        /**
         * Returns whatever the bridge returns for this builder, so chained calls continue on that
         * result.
         */
        public final Builder forceCache() {
            return CacheControlBridge.forceCache(this);
        }

        public final Builder forceNetwork() {
            return CacheControlBridge.forceNetwork(this);
        }

        public final CacheControl build() {
            return CacheControlBridge.build(this);
        }
    }

    public static final class Companion {
        /**
         * The marker argument is ignored and construction delegates to the no-argument
         * constructor; the static companion field is created with this form and null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        /**
         * Parsing lives entirely in CacheControlBridge.parse, which receives this companion along
         * with the headers.
         */
        public final CacheControl fromHeaders(Headers headers) {
            return CacheControlBridge.parse(this, headers);
        }
    }
}
