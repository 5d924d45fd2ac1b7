/*
 * Reaches a singleton API object entirely through Java reflection and exposes its session, network
 * and settings calls as ordinary methods. The constructor fetches the singleton through the static
 * getInstance and looks up the logger, sessionRead and sessionWrite methods once, while every
 * other wrapper resolves its method by name on each call. Each wrapper catches any exception,
 * reports it through logMessage, and returns a fallback value: null, an empty string, -1 or false.
 * Callers normally get the object from getSharedInstance, which builds it lazily on first use.
 */
package obfuscated

import android.net.Network
import android.util.Log
import com.sylenor.apis.CCFAPIOkhttp
import java.lang.reflect.Method
import java.net.Socket
import javax.net.SocketFactory

class PttApiReflection {
    private val apiClass: Class<*>
    private val getInstanceMethod: Method
    /**
     * This can be null if getInstance returns null; logMessage checks for that, but the other
     * wrappers pass it to invoke as it is.
     */
    private val apiInstance: Any?
    private val loggerMethod: Method
    /**
     * These two are resolved once in init, unlike the wrappers below that look up their method on
     * every call.
     */
    private val sessionReadMethod: Method
    private val sessionWriteMethod: Method

    /**
     * Nothing here is caught, so construction throws if any of these four methods is missing.
     * Int::class.java is the primitive int type, so the target parameters must be int, not
     * Integer.
     */
    init {
        val companionObject = CCFAPIOkhttp.Companion
        apiClass = CCFAPIOkhttp::class.java

        getInstanceMethod = apiClass.getDeclaredMethod("getInstance")
        // A null receiver is used because getInstance is invoked as a static method.
        apiInstance = getInstanceMethod.invoke(null)

        loggerMethod = apiClass.getMethod("logger", String::class.java, String::class.java)
        sessionReadMethod = apiClass.getMethod("sessionRead", Object::class.java, ByteArray::class.java, Int::class.java)
        sessionWriteMethod = apiClass.getMethod("sessionWrite", Object::class.java, ByteArray::class.java, Int::class.java)
    }

    fun addWolfSslSession(ssl: Any, sd: Socket) {
        try {
            // The session object and its socket are passed to the API's session map. A failure is
            // only logged, so callers get no signal that registration did not happen.
            val method = apiClass.getMethod("addtoWolfSSesionsToMap", Object::class.java, Socket::class.java)
            method.invoke(apiInstance, ssl, sd)
        } catch (e: Exception) {
            logMessage(logTag, "addtoWolfSSesionsToMap Exception: ${e.message}")
        }
    }

    /**
     * Returns the session object the API creates for the socket, or null when the lookup or the
     * call throws.
     */
    fun startFipsSession(socket: Socket?): Any? {
        var session: Any?  = null
        try {
            val method = apiClass.getMethod("fipsSessionStart", Socket::class.java)
            session = method.invoke(apiInstance, socket)
        } catch (e: Exception) {
            logMessage(logTag, "fipsSessionStart Exception: ${e.message}")
        }
        return session
    }

    fun stopFipsSession(sd: Socket) {
        try {
            val method = apiClass.getMethod("fipsSessionStop", Socket::class.java)
            method.invoke(apiInstance, sd)
        } catch (e: Exception) {
            logMessage(logTag, "fipsSessionStop Exception: ${e.message}")
        }
    }

    fun getClientIpAddress(): String {
        // An empty string is returned when the call fails.
        var ipAddress = ""
        try {
            val method = apiClass.getMethod("getClientIpaddress")
            ipAddress = method.invoke(apiInstance) as String
        } catch (e: Exception) {
            logMessage(logTag, "getClientIpaddress Exception: ${e.message}")
        }
        return ipAddress
    }

    fun getDedicatedNetwork(): Network? {
        var network: Network? = null
        try {
            val method = apiClass.getMethod("getDedicatedNwkInstance")
            // The non-null cast throws if the API returns null. That exception is caught here, so
            // the result is null in both cases.
            network = method.invoke(apiInstance) as Network
        } catch (e: Exception) {
            logMessage(logTag, "getDedicatedNwkInstance Exception: ${e.message}")
        }
        return network
    }

    fun getDefaultNetwork(): Network? {
        var network: Network? = null
        try {
            val method = apiClass.getMethod("getDefNetworkPtx")
            network = method.invoke(apiInstance) as Network?
        } catch (e: Exception) {
            logMessage(logTag, "getDefNetworkPtx Exception: ${e.message}")
        }
        return network
    }

    fun getDefaultSocketFactory(): SocketFactory? {
        var socketFactory: SocketFactory? = null
        try {
            val method = apiClass.getMethod("getDefaultSocketFactory")
            socketFactory = method.invoke(apiInstance) as SocketFactory?
        } catch (e: Exception) {
            logMessage(logTag, "getDefaultSocketFactory Exception: ${e.message}")
        }
        return socketFactory
    }

    fun getIpFamily(): Int {
        // -1 is the failure value and is returned unchanged when the call throws.
        var ipFamily = -1
        try {
            val method = apiClass.getMethod("getIpFamily")
            ipFamily = method.invoke(apiInstance) as Int
        } catch (e: Exception) {
            logMessage(logTag, "getIpFamily Exception: ${e.message}")
        }
        return ipFamily
    }

    fun isCdeNotificationNeeded(): Boolean {
        // Each boolean wrapper falls back to false, so a failed call reads the same as the API
        // answering false.
        var isNotificationNeeded: Boolean = false
        try {
            val method = apiClass.getMethod("getIsCDENeedsToBeNotified")
            isNotificationNeeded = method.invoke(apiInstance) as Boolean
        } catch (e: Exception) {
            logMessage(logTag, "getIsCDENeedsToBeNotified Exception: ${e.message}")
        }
        return isNotificationNeeded
    }

    fun isPttTrafficDedicated(): Boolean  {
        var isTrafficDedicated: Boolean  = false
        try {
            val method = apiClass.getMethod("getIsPTTTrafficDedicated")
            isTrafficDedicated = method.invoke(apiInstance) as Boolean
        } catch (e: Exception) {
            logMessage(logTag, "getIsPTTTrafficDedicated Exception: ${e.message}")
        }
        return isTrafficDedicated
    }

    fun isPtxTrafficDedicated(): Boolean  {
        var isTrafficDedicated: Boolean  = false
        try {
            val method = apiClass.getMethod("getIsPTXTrafficDedicated")
            isTrafficDedicated = method.invoke(apiInstance) as Boolean
        } catch (e: Exception) {
            logMessage(logTag, "getIsPTXTrafficDedicated Exception: ${e.message}")
        }
        return isTrafficDedicated
    }

    fun isUseWifiEnabled(): Boolean  {
        var isWifiEnabled: Boolean  = false
        try {
            val method = apiClass.getMethod("getIsUseWifiEnabled")
            isWifiEnabled = method.invoke(apiInstance) as Boolean
        } catch (e: Exception) {
            logMessage(logTag, "getIsUseWifiEnabled Exception: ${e.message}")
        }
        return isWifiEnabled
    }

    fun isWifiUp(): Boolean  {
        var up = false
        try {
            val method = apiClass.getMethod("getIsWifiUp")
            up = method.invoke(apiInstance) as Boolean
        } catch (e: Exception) {
            logMessage(logTag, "getIsWifiUp Exception: ${e.message}")
        }
        return up
    }

    fun getSocketFactory(): SocketFactory? {
        var  socketFactory: SocketFactory? = null
        try {
            val method = apiClass.getMethod("getSocketFactory")
            socketFactory = method.invoke(apiInstance) as SocketFactory?
        } catch (e: Exception) {
            logMessage(logTag, "getSocketFactory Exception: ${e.message}")
        }
        return socketFactory
    }

    /**
     * Forwards to the API's logger when the singleton exists and otherwise writes to Log.d under
     * logTag. Every wrapper reports its errors here, and a failing logger call ends in Log.d
     * rather than calling back into this method.
     */
    fun logMessage(tagName: String?, logLine: String) {
        try {
            val instance = apiInstance
            if (instance != null)  {
                // Call the logger method
                loggerMethod.invoke(instance, tagName, logLine)
            } else {
                Log.d(logTag, "Singleton instance is null.")
            }
        } catch (e: Exception) {
            try {
                Log.d(logTag, "logger Exception: ${e.message}")

            } catch(e: Exception) {
                Log.d(logTag, "logger Exception: ${e.message}")

            }
        }
    }

    fun sendBroadcast() {
        try {
            val method = apiClass.getMethod("sendBroadcast")
            method.invoke(apiInstance)
        } catch (e: Exception) {
            logMessage(logTag, "sendBroadcast Exception: ${e.message}")
        }
    }

    /**
     * Returns the API's int result unchanged, or -1 if the reflective call or the cast to Int
     * fails. dataRead is passed through as the third, int argument.
     */
    fun sessionRead(wolfSslSession: Any?, dataBuffer: ByteArray?, dataRead: Int): Int {
        var ret: Int = -1
        try {
            ret = sessionReadMethod.invoke(apiInstance, wolfSslSession, dataBuffer, dataRead) as Int
        } catch (e: Exception) {
            logMessage(logTag, "sessionRead Exception: ${e.message}")
        }
        return ret
    }

    /**
     * Mirrors sessionRead using the cached sessionWrite method, with -1 again marking failure.
     */
    fun sessionWrite(wolfSslSession: Any?, dataBuffer: ByteArray?, dataRead: Int): Int {
        var ret: Int = -1
        try {
            ret = sessionWriteMethod.invoke(apiInstance, wolfSslSession, dataBuffer, dataRead) as Int
        } catch (e: Exception) {
            logMessage(logTag, "sessionWrite Exception: ${e.message}")
        }
        return ret
    }

    companion object {
        /**
         * Created on the first getSharedInstance call, and that same object is returned on every
         * later call.
         */
        private var instance: PttApiReflection? = null
        /**
         * This tag is used by every wrapper's error report and by the Log.d fallback.
         */
        private var logTag: String = "PttApiReflectionImpl"

        @JvmStatic
        fun getSharedInstance(): PttApiReflection {
            // The first call runs init, so a reflection failure there is thrown from this method
            // and leaves instance null, and the next call tries again.
            if (instance == null) {
                instance = PttApiReflection()
            }
            return instance!!
        }
    }
}
