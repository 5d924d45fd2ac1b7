/*
 * Loads an encrypted profile from an app asset and turns it into a flat key-derivation and cipher
 * config held in memory. loadProfile drives the path: it reads the asset and derives an AES key
 * with PBKDF2-HMAC-SHA256 from the password that getKeyPassword builds. It then decrypts with
 * AES-GCM into JSON and hands the result to storeProfile, which validates it and files it in
 * shared preferences under a "current"/"old" structure. buildProfileConfig then fills
 * currentProfile, which getVersion, isLoaded and getProfileInfo read. If any step fails,
 * loadProfile falls back to the "current" entry already in preferences; one shared instance comes
 * from the lazy companion.
 */
package com.fenmezo.ui.util.logger;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import obfuscated.LogHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import obfuscated.DroidApiManager;
import kotlin.io.ByteStreamsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import obfuscated.PrefsHelper;
import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLoader {
    public static final Companion companion = new Companion(null);
    /**
     * Kotlin's default lazy, which is synchronized, calls create once on the first getValue and
     * returns that same instance afterwards.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(ProfileLoader::create);

    public final String tag = "com.fenmezo.ui.util.logger.LoggerProfile";
    public final String profileDataKey = "logger_profile_data";
    /**
     * Asset that loadProfile opens; its whole content is treated as the encrypted profile, in the
     * layout decryptProfile reads.
     */
    public final String profileAssetName = "testonlyshortBeep.wav";
    /**
     * Flat config built by buildProfileConfig, with keys such as iv, salt, ver, transformation and
     * dkLen. It stays null until loadProfile succeeds, so isLoaded, getVersion and getProfileInfo
     * all depend on that call.
     */
    public JSONObject currentProfile;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call here creates the shared instance through the lazy holder; later calls
         * return the same object.
         */
        public final ProfileLoader getInstance() {
            return (ProfileLoader) ProfileLoader.getLazy().getValue();
        }
    }

    public ProfileLoader() {
    }

    public static final Lazy getLazy() {
        return lazyInstance;
    }

    // Builds the key password by putting the odd-indexed characters before the even-indexed ones, pairwise
    public final String getKeyPassword() {
        String charsetString = "2Lz0DaFDgUKL7rkv";
        StringBuilder evenBuilder = new StringBuilder();
        StringBuilder oddBuilder = new StringBuilder();

        // The bound 16 equals the length of the fixed string, so every character goes to exactly
        // one of the two builders, eight to each.
        for (int charsetIndex = 0; charsetIndex < 16; ++charsetIndex) {
            if (charsetIndex % 2 == 0) {
                evenBuilder.append(charsetString.charAt(charsetIndex));
            } else {
                oddBuilder.append(charsetString.charAt(charsetIndex));
            }
        }

        StringBuilder combinedBuilder = new StringBuilder();
        // Both builders hold eight characters, so neither guard below ever skips. The result swaps
        // each adjacent pair; for example, "abcd" becomes "badc".
        int iterationLimit = Math.max(oddBuilder.length(), evenBuilder.length());

        for (int iterationIndex = 0; iterationIndex < iterationLimit; ++iterationIndex) {
            if (iterationIndex < oddBuilder.length()) {
                combinedBuilder.append(oddBuilder.charAt(iterationIndex));
            }
            if (iterationIndex < evenBuilder.length()) {
                combinedBuilder.append(evenBuilder.charAt(iterationIndex));
            }
        }

        String resultString = combinedBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(resultString, "toString(...)");
        return resultString;
    }

    // Input layout: 4-byte IV length, IV, then AES-GCM cipher text
    public final JSONObject decryptProfile(byte[] encryptedBytes, SecretKey secretKey) {
        JSONObject decryptedJson = null;

        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(encryptedBytes);

            // ByteBuffer reads big-endian by default, so leading bytes 00 00 00 0C give an IV
            // length of 12.
            int ivLength = byteBuffer.getInt();
            // Only a 12-byte IV is accepted; the exception thrown here is caught below, so the
            // method returns null.
            if (ivLength != 12) {
                LogHelper.logFormatted(this.tag, "IV length is invalid");
                throw new IllegalArgumentException("Invalid IV length");
            }

            byte[] iv = new byte[ivLength];
            byteBuffer.get(iv);
            // Everything after the IV is passed to GCM as cipher text followed by its 16-byte
            // authentication tag.
            byte[] cipherText = new byte[byteBuffer.remaining()];
            byteBuffer.get(cipherText);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the tag length in bits. doFinal throws if the tag does not verify, as with a
            // wrong key or altered bytes, and that also ends in the catch.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] plainBytes = cipher.doFinal(cipherText);
            Intrinsics.checkNotNull(plainBytes);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");

            // Plain text that is not a valid JSON object throws JSONException here, which the
            // catch turns into null.
            return new JSONObject(new String(plainBytes, charset));
        } catch (Exception e) {
            LogHelper.logFormattedP3(this.tag, "Error decrypting profile info: " + e.getMessage());
            Log.e(this.tag, "Error decrypting profile info: " + e.getMessage());
            e.printStackTrace();
            // decryptedJson is never assigned, so every failure, including input shorter than the
            // IV fields, returns null.
            return decryptedJson;
        }
    }

    /**
     * Derives the same key every time for the same password, because the salt and iteration count
     * are fixed. It returns null if the key factory fails.
     */
    public final SecretKey deriveKey(String password) {
        try {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] bytes = "GbvNyI!V@d)HiQyX".getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            char[] charArray = password.toCharArray();
            Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");

            // Runs PBKDF2 with HMAC-SHA256 for 4879 iterations to get 256 bits, then wraps the raw
            // bytes as an AES key for decryptProfile.
            return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(charArray, bytes, 4879, 256)).getEncoded(), "AES");
        } catch (Exception e) {
            LogHelper.logFormatted(this.tag, "Error getting key: " + e.getMessage());
            Log.d(this.tag, "Error getting key: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the same preferences file and key that storeProfile writes. It returns null when
     * nothing has been stored yet; malformed stored text throws JSONException to the caller.
     */
    public final JSONObject readStoredProfiles() throws JSONException {
        String profilesJson = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new").getString(this.profileDataKey, null);
        if (profilesJson == null) {
            return null;
        }
        return new JSONObject(profilesJson);
    }

    public final Pair getStoredCurrentProfile() {
        try {
            JSONObject storedProfiles = readStoredProfiles();
            if (storedProfiles == null) {
                return null;
            }
            if (storedProfiles.isNull("current")) {
                return null;
            }
            // storeProfile keeps exactly one entry under "current", keyed by its version, so
            // taking the first key gives that entry.
            JSONObject currentProfiles = storedProfiles.getJSONObject("current");
            Iterator<String> it = currentProfiles.keys();
            if (it.hasNext()) {
                String key = it.next();
                return new Pair(key, currentProfiles.getJSONObject(key));
            }
            Log.d(this.tag, "Current profile not found");
            return null;
        } catch (Throwable th) {
            // Any JSON error is rethrown unchanged and reaches the caller, for example the
            // fallback path in loadProfile.
            throw sneakyThrow(th);
        }
    }

    public final JSONObject findStoredProfile(String version) {
        try {
            JSONObject storedProfiles = readStoredProfiles();
            if (storedProfiles == null) {
                return null;
            }
            // The "current" entry is checked before "old", so a version present in both is taken
            // from "current".
            if (!storedProfiles.isNull("current") && !storedProfiles.getJSONObject("current").isNull(version)) {
                return storedProfiles.getJSONObject("current").getJSONObject(version);
            }
            if (!storedProfiles.isNull("old") && !storedProfiles.getJSONObject("old").isNull(version)) {
                return storedProfiles.getJSONObject("old").getJSONObject(version);
            }
            return null;
        } catch (Exception e) {
            LogHelper.logFormatted(this.tag, "Error getting profile info: " + e.getMessage());
            return null;
        }
    }

    public static final ProfileLoader create() {
        return new ProfileLoader();
    }

    public final JSONObject buildProfileConfig(Pair profileResult) {
        JSONObject profileData;
        try {
            // The pair carries the version as first and, as second, the stored profile object
            // holding kdfInfo and encryptionInfo.
            profileData = (JSONObject) profileResult.getSecond();
            String version = (String) profileResult.getFirst();
            JSONObject kdfInfo = profileData.getJSONObject("kdfInfo");
            JSONObject encryptionInfo = profileData.getJSONObject("encryptionInfo");
            String iv = encryptionInfo.getString("iv");
            String salt = kdfInfo.getString("salt");
            int iterations = kdfInfo.getInt("iterations");
            // dkLen is stored in bytes and converted to bits; for example, 32 becomes 256.
            int keyLengthBits = kdfInfo.getInt("dkLen") * 8;
            int paddingScheme = encryptionInfo.getInt("paddingScheme");
            String encryptionMethod = encryptionInfo.getString("encryptionMethod");
            // tagLength is stored in bytes as well, so 16 becomes 128 bits.
            int tagLengthBits = encryptionInfo.getInt("tagLength") * 8;
            String kdfType = kdfInfo.getString("kdfType");
            String prf = kdfInfo.getString("prf");
            int passwordLength = kdfInfo.getInt("passwordLen");
            // Only padding scheme 1 is rejected; every other value is accepted and mapped to
            // NoPadding below.
            if (paddingScheme == 1) {
                Log.d(this.tag, "Padding scheme not supported");
                throw new IllegalArgumentException("Padding scheme not supported");
            }
            // For example, an encryptionMethod of "AES/GCM" gives the transformation
            // "AES/GCM/NoPadding".
            String transformation = encryptionMethod + "/NoPadding";
            if (!Intrinsics.areEqual(kdfType, "PBKDF2")) {
                Log.d(this.tag, "KDF type not supported");
                throw new IllegalArgumentException("KDF type not supported");
            }
            // Only HMAC-SHA-256 is accepted, which is why kdfAlgorithm in the output is a fixed
            // string.
            if (!Intrinsics.areEqual(prf, "HMAC-SHA-256")) {
                Log.d(this.tag, "KDF type not supported");
                throw new IllegalArgumentException("KDF type not supported");
            }
            // The values are spliced into JSON text and parsed back. saltLen and ivLen, although
            // validateProfile requires them, are not carried into the config.
            return new JSONObject(StringsKt.trimIndent(" \n            {\n                \"iv\": \"" + iv + "\",\n                \"salt\": \"" + salt + "\",\n                \"ver\": \"" + version + "\",\n                \"iterations\": " + iterations + ",\n                \"transformation\": \"" + transformation + "\",\n                \"dkLen\": " + keyLengthBits + ",\n                \"tagLength\": " + tagLengthBits + ",\n                \"kdfAlgorithm\": \"PBKDF2WithHmacSHA256\",\n                \"passwdLen\": " + passwordLength + "\n            }\n        "));
        } catch (Throwable th) {
            // Missing fields, wrong casts and the unsupported-scheme exceptions all propagate to
            // the caller unchanged.
            throw sneakyThrow(th);
        }
    }

    public final boolean storeProfile(JSONObject profile) {
        // A profile that fails validation leaves the stored data untouched.
        if (!validateProfile(profile)) {
            return false;
        }
        try {
            SharedPreferences prefs = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new");
            String dataKey = this.profileDataKey;
            String partialJson = prefs.getString(dataKey, null);
            JSONObject storedData = partialJson != null ? new JSONObject(partialJson) : null;
            if (storedData != null) {
                // On the first store, or when "current" is absent or null, the profile simply
                // becomes "current".
                if (!storedData.has("current") || storedData.isNull("current")) {
                    storedData.put("current", profile);
                } else {
                    JSONObject currentProfiles = storedData.getJSONObject("current");
                    // Only the profile's first key, its version, is compared; if that version is
                    // already current, nothing is written and the result is still true.
                    if (currentProfiles.has(profile.keys().next())) {
                        LogHelper.logFormatted(this.tag, "Profile already exists");
                        Log.d(this.tag, "Profile already exists");
                        return true;
                    }
                    // The outgoing current entry moves to "old". If "old" already holds that
                    // version, the existing copy is kept and not overwritten.
                    String oldProfileName = currentProfiles.keys().next();
                    JSONObject oldProfile = currentProfiles.getJSONObject(oldProfileName);
                    if (!storedData.has("old") || storedData.isNull("old")) {
                        JSONObject newOldProfiles = new JSONObject();
                        newOldProfiles.put(oldProfileName, oldProfile);
                        storedData.put("old", newOldProfiles);
                    } else {
                        JSONObject oldProfiles = storedData.getJSONObject("old");
                        if (!oldProfiles.has(oldProfileName)) {
                            oldProfiles.put(oldProfileName, oldProfile);
                            LogHelper.logFormatted(this.tag, "Old profile updated");
                            Log.d(this.tag, "Old profile updated");
                        }
                    }
                    // "current" is replaced whole, so it holds only the new profile. For example,
                    // current {v1} plus new {v2} gives old {v1} and current {v2}.
                    storedData.remove("current");
                    storedData.put("current", profile);
                }
                // apply saves the change asynchronously, but later reads through the same
                // SharedPreferences object already see the new value.
                prefs.edit().putString(this.profileDataKey, storedData.toString()).apply();
            } else {
                JSONObject newStoredData = new JSONObject();
                newStoredData.put("current", profile);
                prefs.edit().putString(this.profileDataKey, newStoredData.toString()).apply();
            }
            LogHelper.logFormatted(this.tag, "Profile stored successfully");
            Log.d(this.tag, "Profile stored successfully");
            return true;
        } catch (Exception e) {
            LogHelper.logFormattedP3(this.tag, "Error storing profile info: " + e.getMessage());
            Log.e(this.tag, "Error storing profile info: " + e.getMessage());
            return false;
        }
    }

    public final boolean validateProfile(JSONObject profile) {
        // An empty object is rejected before any field is checked.
        if (!profile.keys().hasNext()) {
            return false;
        }

        // Every listed field must be present; the tag next to each name selects the type check
        // applied below.
        List fieldSpecs = CollectionsKt.listOf(
                new Pair("kdfInfo", "json"),
                new Pair("encryptionInfo", "json"),
                new Pair("kdfType", "text"),
                new Pair("passwordLen", "number"),
                new Pair("prf", "text"),
                new Pair("saltLen", "number"),
                new Pair("salt", "text"),
                new Pair("iterations", "number"),
                new Pair("dkLen", "number"),
                new Pair("encryptionMethod", "text"),
                new Pair("paddingScheme", "number"),
                new Pair("iv", "text"),
                new Pair("ivLen", "number"),
                new Pair("tagLength", "number"));

        try {
            // Only the value under the first key is validated. If it is not a JSON object, the
            // exception makes the method return false.
            JSONObject profileObject = profile.getJSONObject(profile.keys().next());
            if (!profileObject.has("kdfInfo") || !profileObject.has("encryptionInfo")) {
                LogHelper.logFormatted(this.tag, "Profile data is invalid");
                Log.d(this.tag, "Profile data is invalid");
                return false;
            }
            JSONObject kdfInfo = profileObject.getJSONObject("kdfInfo");
            JSONObject encInfo = profileObject.getJSONObject("encryptionInfo");

            for (Iterator it = fieldSpecs.iterator(); it.hasNext(); ) {
                Pair field = (Pair) it.next();
                String fieldName = (String) field.component1();
                String expectedType = (String) field.component2();
                Object fieldValue = null;

                // A field may sit at the top level or inside kdfInfo / encryptionInfo
                if (profileObject.has(fieldName)) {
                    fieldValue = profileObject.get(fieldName);
                } else if (kdfInfo.has(fieldName)) {
                    fieldValue = kdfInfo.get(fieldName);
                } else if (encInfo.has(fieldName)) {
                    fieldValue = encInfo.get(fieldName);
                } else {
                    // A field found in none of the three objects fails validation immediately,
                    // without logging.
                    return false;
                }

                // Only empty strings count as empty here; JSONObject.NULL and zero are not treated
                // as empty by this test.
                boolean isEmpty = false;
                if (fieldValue != null) {
                    if (fieldValue instanceof String) {
                        isEmpty = ((CharSequence) fieldValue).length() == 0;
                    } else {
                        isEmpty = false;
                    }
                }

                if (fieldValue == null || isEmpty) {
                    LogHelper.logFormatted(this.tag, "Profile data is invalid");
                    Log.d(this.tag, "Profile data is invalid");
                    return false;
                }

                // Fields tagged "json" pass with no type test beyond being present. Fields tagged
                // "text" must be Strings.
                if (!Intrinsics.areEqual(expectedType, "number")) {
                    boolean isTextMismatch;
                    if (Intrinsics.areEqual(expectedType, "text")) {
                        isTextMismatch = !(fieldValue instanceof String);
                    } else {
                        isTextMismatch = false;
                    }

                    if (isTextMismatch) {
                        return false;
                    }
                } else if (!(fieldValue instanceof Integer)) {
                    return false;
                }
            }
        } catch (Exception e) {
            Exception exception = e;
            LogHelper.logFormattedP3(this.tag, "Error validating profile data: " + exception.getMessage());
            Log.e(this.tag, "Error validating profile data: " + exception.getMessage());
            return false;
        }

        LogHelper.logFormatted(this.tag, "Profile data is valid");
        Log.d(this.tag, "Profile data is valid");
        return true;
    }

    public final JSONObject getProfileInfo(String version) {
        // A null, empty or current version returns currentProfile, which may be null. Any other
        // version is looked up in preferences and rebuilt.
        if (version != null && version.length() != 0 && (!Intrinsics.areEqual(getVersion(), version))) {
            JSONObject storedProfile = findStoredProfile(version);
            if (storedProfile != null) {
                // buildProfileConfig may throw for an unsupported padding or KDF in an older
                // stored profile.
                return buildProfileConfig(new Pair(version, storedProfile));
            }
            return null;
        }
        return this.currentProfile;
    }

    public final String getVersion() {
        try {
            JSONObject profile = this.currentProfile;
            if (profile != null) {
                // "ver" is the version that buildProfileConfig wrote into the config; if it is
                // missing, the JSONException is rethrown unchanged.
                return profile.getString("ver");
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final boolean isLoaded() {
        return this.currentProfile != null;
    }

    public final boolean loadProfile() {
        try {
            LogHelper.logFormatted(this.tag, "Loading profile info...");
            Log.d(this.tag, "Loading profile info...");
            // If the asset cannot be opened, the outer catch runs and the stored profile is tried
            // instead.
            InputStream inputStream = DroidApiManager.getContext().getAssets().open(this.profileAssetName);
            byte[] profileBytes;
            try {
                Intrinsics.checkNotNull(inputStream);
                profileBytes = ByteStreamsKt.readBytes(inputStream);
            } catch (Throwable th) {
                // closeFinally closes the stream and attaches any close error to the original
                // throwable, which is then rethrown.
                try {
                    throw th;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(inputStream, null);
            JSONObject decryptedProfile = null;
            // If key derivation fails, decryption is skipped and the method goes straight to the
            // fallback.
            SecretKey secretKey = deriveKey(getKeyPassword());
            if (secretKey != null) {
                decryptedProfile = decryptProfile(profileBytes, secretKey);
            }
            if (decryptedProfile != null) {
                // The profile is validated and persisted before the in-memory config is set; an
                // invalid profile falls through to the fallback.
                if (storeProfile(decryptedProfile)) {
                    Iterator<String> it = decryptedProfile.keys();
                    if (it.hasNext()) {
                        String key = it.next();
                        // An exception thrown while building the config lands in the outer catch,
                        // but the profile has already been stored as current by then.
                        this.currentProfile = buildProfileConfig(new Pair(key, decryptedProfile.getJSONObject(key)));
                        LogHelper.logFormatted(this.tag, "Profile info loaded successfully");
                        Log.d(this.tag, "Profile info loaded successfully");
                        return true;
                    }
                } else {
                    LogHelper.logFormatted(this.tag, "Could not load profile info. Profile json not valid");
                    Log.d(this.tag, "Could not load profile info. Profile json not valid");
                }
            }
        } catch (Exception e) {
            Log.d(this.tag, "Error loading profile info");
            e.printStackTrace();
        }
        // Reached on every failed path above, including a decryption that returned null.
        Log.d(this.tag, "As new profile load failed, falling back to older profile if available...");
        Pair profileResult = getStoredCurrentProfile();
        if (profileResult != null) {
            // This build is outside any try, so an exception from it leaves loadProfile without
            // reaching the warning below.
            this.currentProfile = buildProfileConfig(profileResult);
            LogHelper.logFormatted(this.tag, "Previous Profile info loaded successfully");
            Log.d(this.tag, "Previous Profile info loaded successfully");
            return true;
        }
        Log.w(this.tag, "Warning!! Could not load profile info");
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged whether it is checked or
        // not. The RuntimeException return type only lets callers write throw, so the compiler
        // treats the branch as ended.
        throw (T) thrown;
    }
}
