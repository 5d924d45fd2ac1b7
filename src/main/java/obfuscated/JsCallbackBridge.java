/*
 * Receives call, floor, reconnect, PTT-key and user-check events through CallEventListener and
 * forwards each one to the page held by WebViewBridge as a "javascript:" URL that calls a named JS
 * callback. Payloads are put into the script through string concatenation, so a JSONObject or
 * JSONArray becomes its JSON text and a null payload becomes the literal null, except in the three
 * reconnect methods, which send empty parentheses instead. The constructor registers the object
 * with CallBridgeBase, so events only start to arrive after the first getInstance call has built
 * the instance.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns call and user-check events into JavaScript calls that are loaded into the shared
 * WebViewBridge page.
 */
public class JsCallbackBridge implements CallEventListener
{
	
    /**
     * Filled by the first getInstance call and returned by all later calls.
     */
    public static JsCallbackBridge instance ;
	
	/**
	 * Set once in the constructor; every callback except onEndKey sends its script through this
	 * reference.
	 */
	public WebViewBridge webView;
	
	/*
	 * Constructor caches the webview reference and registers with the
	 * CallManager to receive call back events
	 */
	public JsCallbackBridge()
	{
		webView = null;
		// Registers with CallBridgeBase before webView is set, so until the next line webView is
		// still null.
		CallBridgeBase.getInstance().addListener(this);
		webView = WebViewBridge.getInstance();
	}

	/**
	 * Unlike ContactPhotoHelper.getInstance this method has no lock, and constructing the instance
	 * is what adds it as a listener.
	 */
	public static JsCallbackBridge getInstance()
	{
	  if (instance == null) 
	  {
	    instance = new JsCallbackBridge();
	  } 
	  return instance;
	}
	
	/** 
	 * This is callback function is for phonebook failure
	 * @param js
	 */	
	public void onPhoneBookFailure( JSONObject js )
	{
	    // The object's JSON text becomes the argument, e.g. a payload {"error":3} gives
	    // ContactMgrCB.onPhoneBookFailureCB({"error":3}).
	    String callbackString = "javascript: ContactMgrCB.onPhoneBookFailureCB(" + js 
	    		+ ")";
	    // Loading a javascript: URL runs the script in the page that is currently loaded.
	    webView.loadUrl(callbackString);
	}

	/**
	 * Notifies the web module that the widget was clicked
	 */
	public void onWidgetClicked() 
	{
	    // This callback takes no arguments, so an empty call is sent.
	    String callbackString = "javascript:CallStatusCB.onWidgetClicked()";
	    webView.loadUrl(callbackString);
	}

	@Override
	public void onCallDialing(JSONObject js) 
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onCallDialing");
		
		String callbackString = "javascript:CallStatusCB.callDialing(" + js + ")";		
		webView.loadUrl(callbackString);
    }

	@Override
	public void onCallRinging(JSONObject js) 
	{
		String callbackString = "javascript:CallStatusCB.callRinging(" + js + ")";
		
		webView.loadUrl(callbackString);
	}

	@Override
	public void onCallInfoChange(JSONObject js) 
	{
		String callbackString = "javascript:CallStatusCB.onCallInfoChangeCB(" + js + ")";
		
		webView.loadUrl(callbackString);
	}
	
	@Override
    public void onAmbientCallDisconnectInfo(AmbientCallDisconnectInfo obj)
    {
    	// The argument is whatever getInfo returns, inserted as text, so obj must not be null.
    	String callbackString = "javascript: CallStatusCB.onAmbientCallDisconnectInfoCB(" + obj.getInfo() + ")";
        webView.loadUrl(callbackString);
		
    }

	/*this method will call when floor state changes*/
	@Override
    public void onUpdateFloorStatus(JSONObject data)
    {
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onUpdateFloorStatus");
		String callbackString = "javascript:CallStatusCB.updateFloorStatus(" + data + ")";
		webView.loadUrl(callbackString);
    }
	
	@Override
	public void onMakeCallSuccess(JSONObject js) 
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onMakeCallSuccess");
		
		String s = "javascript:CallStatusCB.onMakeCallSuccess(" + js + ")";		
		webView.loadUrl(s);			
	}

	
	/**
	 * Sends the connected call details to JS
	 */
	@Override
    public void onCallConnected(JSONObject js) 
	{
    	AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onCallConnected");
    	
    	String s = "javascript:CallStatusCB.callConnected(" + js + ")";		
    	webView.loadUrl(s);
    }

	@Override
	public void onReconnectingCall(JSONObject reconJsonObject) 
	{
		// The null check chooses the argument list: a null payload gives reconnectingCallCB(), and
		// any other payload gives reconnectingCallCB({...}).
		String callbackString = "javascript:PocAlertCB.reconnectingCallCB";
		if( reconJsonObject != null )
		{
			callbackString += "(" + reconJsonObject + ")"; 
		}
		else
		{
			callbackString += "()";
		}
		webView.loadUrl(callbackString);	
	}

	
	/**
	 * This is callback routine for userCheck/fetchusercheck failure.
	 * @param errCode
	 */
	@Override
	public void onFetchUserCheckFailure(int errCode)
	{
		AppLogger.log(AppLogger.CATEGORY_APP, AppLogger.CATEGORY_USER_CHECK, AppLogger.CATEGORY_DEFAULT, "CALLED onFetchUserCheckFailureCB --> errorCode = " + errCode);
		
		// The int goes in as a bare number, e.g. errCode 5 gives onFetchUserCheckFailureCB(5).
		String s = "javascript: UserCheckMgmtCB.onFetchUserCheckFailureCB(" + errCode + ")";		
	    webView.loadUrl(s);
	}
	
	/**
	 * Sends the disconnected call details to JS
	 */
	@Override
	public void onCallDisconnected(JSONObject js) 
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onCallDisconnected");
		
		String s = "javascript:CallStatusCB.callDisconnected(" + js + ")";		
		webView.loadUrl(s);			
	}
	
   

	@Override
	public void onUpdateCallInfoForLed(JSONObject js) 
	{
	   String callbackString = "javascript: CallStatusCB.updateCallInfoForLEDFromPLT(" + js + ")";		
	   webView.loadUrl(callbackString);	
	}
	
	
	@Override
	public void onSetTUStateSuccess( JSONObject js )
	{
		String s = "javascript: UserCheckMgmtCB.onSetTUStateSuccessCB(" + js + ")";		
	    webView.loadUrl(s);
	}
	
	/**
	 * This is the callback routine for userCheck/fetchusercheck success.
	 * @param reqType
	 */
	@Override
	public void onFetchUserCheckSuccess(int reqType)
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onFetchUserCheckSuccessCallback");
		String s = "javascript: UserCheckMgmtCB.onFetchUserCheckSuccessCB(" + reqType + ")";		
	    webView.loadUrl(s);
	}
	
	@Override
	public void onPttKeyReleased(JSONArray js)
	{
		// A JSONArray turns into an array literal, so the JS side receives an array.
		String s = "javascript: PlatformSpec.pttKeyReleased(" + js + ")";		
	    webView.loadUrl(s);
	}
	
	/**
	 * 
	 * Javascript callback for notifying endcall completion.
	 * 
	 * @param resultCode : call termination success or error code.
	 */
	@Override
	public void onEndCallCompleted(ResultCode resultCode) {

		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT,
				"CALLED onEndCallCompletedCallback");

		// Only the numeric code is sent, not the whole ResultCode object, so resultCode must be
		// non-null.
		String s = "javascript:CallStatusCB.onEndCallCompleted(" + resultCode.getCode()
				+ ")";
		webView.loadUrl(s);
	}

	@Override
	public void onTalkerChanged(JSONObject data) 
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT,"CALLED onTalkerChangedCallBack");
    	String s = "javascript:CallStatusCB.talkerChangedCB(" + data + ")";		
    	webView.loadUrl(s);			
	}

	/**
	 * This is callback routine for userCheck/setTuState failure.
	 * @param js
	 */
	@Override
	public void onSetTUStateFailure( JSONObject js )
	{
	    String s = "javascript: UserCheckMgmtCB.onSetTUStateFailureCB(" + js + ")";		
	    webView.loadUrl(s);
	}
	
	
	@Override
	public void onEndKey()
	{
    	// In plain mode endKey is called with no arguments; otherwise it receives an object whose
    	// CallType is 1 for the three video call types and 0 for any other type.
    	if( AppPreferences.isPlainEndKeyEnabled() )
    	{
    		// These calls fetch WebViewBridge.getInstance() again instead of using the cached
    		// webView field.
    		WebViewBridge.getInstance().loadUrl("javascript: EndKey.endKey()");
    	}
    	else
    	{
    		JSONObject js = new JSONObject();
    		try
    		{
    			// The current call type is compared, ignoring case, with three localized strings;
    			// if anything in this block throws, the empty catch leaves js as {} and endKey({})
    			// is still sent.
    			if ((SubLcdNotificationManager.getCallType().equalsIgnoreCase(
						SubLcdNotificationManager.getAppContext().getString(StringResources.str_quick_video_group_name)))
						|| (SubLcdNotificationManager.getCallType().equalsIgnoreCase(
								SubLcdNotificationManager.getAppContext().getString(StringResources.str_group_video_call)))
						|| (SubLcdNotificationManager.getCallType().equalsIgnoreCase(
								SubLcdNotificationManager.getAppContext().getString(StringResources.str_pvt_video_call)))) {
					js.put("CallType", 1);
				}
    			else
    				js.put("CallType", 0);
           	}
    		catch(Exception e){}    		
    		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onEndKeyCB--" + js);
    		
    		String callbackString = "javascript: EndKey.endKey(" + js + ")";
    		WebViewBridge.getInstance().loadUrl(callbackString);
    	}
	}

	
	/**
	 * This is the callback functionality for PlatformSpec/PTTKeyPressed
	 */
	@Override
	public void onPttKeyPressed(JSONArray js)
	{
		String s = "javascript: PlatformSpec.pttKeyPressed(" + js + ")";		
	    webView.loadUrl(s);
	}

	
	/**
	 * This is callback routine for userCheck/DiscreteListening failure.
	 * @param js
	 */
	@Override
	public void onDiscreteListeningFailure(JSONObject js)
	{
		
		if( js != null )
		{
			if( js.has("error") )
			{
				try 
				{
					// The error code is read only to write it to the log; the JS callback receives
					// the whole object whatever it holds.
					int errorCode = (Integer) js.get("error");
					
					AppLogger.log(AppLogger.CATEGORY_APP, AppLogger.CATEGORY_USER_CHECK, AppLogger.CATEGORY_DEFAULT, "CALLED onDiscreteListeningFailureCallBack --> errorCode = " +errorCode);
				} catch (JSONException e) {
					AppLogger.info("CallDetailsCB", "Exception while getting the error code");
				}
			}
		}
		
		// This line runs even when js is null or has no "error" key, which gives
		// onDiscreteListeningFailureCB(null) for a null payload.
		String s = "javascript: UserCheckMgmtCB.onDiscreteListeningFailureCB(" + js + ")";		
	    webView.loadUrl(s);
	}
	
	
	@Override
	public void onReconnectingComplete( JSONObject message )
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "onReconnectingCompleteCallBack");
    	// The null handling is the same as in onReconnectingCall: with no message the callback is
    	// sent with empty parentheses.
    	String callbackString = "javascript:PocAlertCB.reconnectingCompleteCB";
		if( message != null )
		{
			callbackString += "(" + message + ")"; 
		}
		else
		{
			callbackString += "()";
		}
		webView.loadUrl(callbackString);
	}	
	
	@Override
	public void onReconnectingParticipant( JSONObject message )
	{
		// Same pattern again, so a null message gives reconnectingParticipantCB().
		String callbackString = "javascript:PocAlertCB.reconnectingParticipantCB";
		if( message != null )
		{
			callbackString += "(" + message + ")"; 
		}
		else
		{
			callbackString += "()";
		}
		webView.loadUrl(callbackString);			
	}
	
	@Override
	public void onAnswerCall(JSONObject data)
	{		
		String s = "javascript: CallStatusCB.onAnswerCallCB(" + data + ")";		
	    webView.loadUrl(s);
	}	
	
	@Override
	public void onCallIncoming( JSONArray js )
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onCallIncoming");
		
		// Incoming call details arrive as a JSONArray, so callIncoming receives an array rather
		// than an object.
		String callbackString = "javascript:CallStatusCB.callIncoming(" + js + ")";		
		webView.loadUrl(callbackString);
	}
	
	/**
	 * This is callback routine for userCheck/DiscreteListening success.
	 */
	@Override
	public void onDiscreteListeningSuccess( JSONObject js )
	{
		AppLogger.log(AppLogger.CATEGORY_CALL, AppLogger.CATEGORY_APP, AppLogger.CATEGORY_DEFAULT, "CALLED onDiscreteListeningSuccessCallBack");
		
		// The success object is passed through unchanged, and a null payload gives
		// onDiscreteListeningSuccessCB(null).
		String s = "javascript: UserCheckMgmtCB.onDiscreteListeningSuccessCB(" + js + ")";		
	    webView.loadUrl(s);
	}
}
