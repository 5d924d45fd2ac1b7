/*
 * Turns broadcast intent actions into EnumEngineState values and passes them to a registered
 * IAuthObserver. onReceive updates a static login flag for three actions, then posts a task to a
 * Handler on its own thread. That task stores the action in mReceivedAction and runs
 * mRunnableToBroadcastAuthEvents, which maps the action through getEngineState and calls
 * authEngineState on each stored observer. Observers live in a static map shared by every receiver
 * instance, keyed by hash code. registerObserver clears the map before adding, so it holds at most
 * one entry. Which observer is notified depends on what is registered when the posted task runs,
 * not when the broadcast arrived.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evtara.ptt.interfaces.IAuthObserver;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.EnumEngineState;

import java.util.HashMap;

/**
 * This Notifies all the observers if Broadcast Intent Events are received from
 * the Authentication Module Observers need to implement the IAuthObserver
 */
public class AuthEventReceiver extends BroadcastReceiver {

    /** The Constant NETWORK_DOWN. */
    public static final String NETWORK_DOWN = "com.evtara.ptt.receivers.AuthEventReceiver.NETWORK_DOWN";
    
    /** The Constant CELLULAR_NETWORK_DISABLED. */
    public static final String CELLULAR_NETWORK_DISABLED = "com.evtara.ptt.receivers.AuthEventReceiver.CELLULAR_NETWORK_DISABLED";
    
    /** The Constant ACTIVATION_PROMPT. */
    public static final String ACTIVATION_PROMPT = "com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_PROMPT";
    
    /** The Constant INVALID_PTT_SUBSCRIBER. */
    public static final String INVALID_PTT_SUBSCRIBER = "com.evtara.ptt.receivers.AuthEventReceiver.INVALID_PTT_SUBSCRIBER";
    
    /** The Constant ACTIVATION_SUCCESS. */
    public static final String ACTIVATION_SUCCESS = "com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_SUCCESS";
    
    /** The Constant ACTIVATION_SMS_FAILURE. */
    public static final String ACTIVATION_SMS_FAILURE = "com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_SMS_FAILURE";
    
    /** The Constant ACTIVATION_FAILED. */
    public static final String ACTIVATION_FAILED = "com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_FAILED";
    
    /** The Constant FORCE_SYNC_END. */
    public static final String FORCE_SYNC_END = "com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_END";
    
    /** The Constant MANUAL_LOGIN_PROMPT. */
    public static final String MANUAL_LOGIN_PROMPT = "com.evtara.ptt.receivers.AuthEventReceiver.MANUAL_LOGIN_PROMPT";
    
    /** The Constant LOGIN_SUCCESS. */
    public static final String LOGIN_SUCCESS = "com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_SUCCESS";
    
    /** The Constant LOGIN_FAILED. */
    public static final String LOGIN_FAILED = "com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_FAILED";
    
    /** The Constant APP_LOGIN_IN_PROGRESS. */
    public static final String APP_LOGIN_IN_PROGRESS = "com.evtara.ptt.receivers.AuthEventReceiver.APP_LOGIN_IN_PROGRESS";
    
    /** The Constant APP_ACTIVATION_IN_PROGRESS. */
    public static final String APP_ACTIVATION_IN_PROGRESS = "com.evtara.ptt.receivers.AuthEventReceiver.APP_ACTIVATION_IN_PROGRESS";
    
    /** The Constant APP_INIT_IN_PROGRESS. */
    public static final String APP_INIT_IN_PROGRESS = "com.evtara.ptt.receivers.AuthEventReceiver.APP_INIT_IN_PROGRESS";
    
    /** The Constant APP_START_IN_PROGRESS. */
    public static final String APP_START_IN_PROGRESS = "com.evtara.ptt.receivers.AuthEventReceiver.APP_START_IN_PROGRESS";    

    /** The Constant LOGOUT_SUCCESS. */
    public static final String LOGOUT_SUCCESS = "com.evtara.ptt.receivers.AuthEventReceiver.LOGOUT_SUCCESS";
    
    /** The Constant APP_STOPPED. */
    public static final String APP_STOPPED = "com.evtara.ptt.receivers.AuthEventReceiver.APP_STOPPED";
    
    /** The Constant APP_SHUTDOWN. */
    public static final String APP_SHUTDOWN = "com.evtara.ptt.receivers.AuthEventReceiver.APP_SHUTDOWN";
    
    /** The Constant ACCOUNT_DEACTIVATED. */
    public static final String ACCOUNT_DEACTIVATED = "com.evtara.ptt.receivers.AuthEventReceiver.ACCOUNT_DEACTIVATED";
    
    /** The Constant ACCOUNT_DEPROVISIONED. */
    public static final String ACCOUNT_DEPROVISIONED = "com.evtara.ptt.receivers.AuthEventReceiver.ACCOUNT_DEPROVISIONED";
    
    /** The Constant ROAMING_DISABLED. */
    public static final String ROAMING_DISABLED = "com.evtara.ptt.receivers.AuthEventReceiver.ROAMING_DISABLED";
    
    /** The Constant ROAMING_ENABLED. */
    public static final String ROAMING_ENABLED = "com.evtara.ptt.receivers.AuthEventReceiver.ROAMING_ENABLED";
    
    /** The Constant FORCE_SYNC_FAILED_NW_DOWN. */
    public static final String FORCE_SYNC_FAILED_NW_DOWN = "com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_FAILED_NW_DOWN";
    
    /** The Constant FORCE_SYNC_BEGUN. */
    public static final String FORCE_SYNC_BEGUN = "com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_BEGUN";

    /** The Constant TAG. */
    private static final String TAG = "com.evtara.ptt.receivers.AuthEventReceiver";

    /** The m auth observers. */
    private static HashMap mAuthObservers = new HashMap();

    /** The s is logged in. */
    private static boolean mIsLoggedIn = false;

    /** The m received action. */
    private String mReceivedAction = null;
    
    /** The Constant RETRY_LOGIN_IN_PROGRESS. */
    public static final String    RETRY_LOGIN_IN_PROGRESS         =   "com.evtara.ptt.receivers.AuthEventReceiver.RETRY_LOGIN_IN_PROGRESS";
    
    /** The Constant APP_INIT_FAILED. */
    public static final String    APP_INIT_FAILED         =   "com.evtara.ptt.receivers.AuthEventReceiver.APP_INIT_FAILED";    
    
    /** The Constant EVENT_DATA_RESET. */
    public static final String    EVENT_DATA_RESET         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_DATA_RESET";
    
    /** The Constant EVENT_FALLBACK_TO_CONTACTING_SERVER. */
    public static final String    EVENT_FALLBACK_TO_CONTACTING_SERVER         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_FALLBACK_TO_CONTACTING_SERVER";
    
    /** The Constant ALL_REG_SUCCESS. */
    public static final String    ALL_REG_SUCCESS         =   "com.evtara.ptt.receivers.AuthEventReceiver.ALL_REG_SUCCESS"; 
    
    /** The Constant EVENT_SERVER_INITIATED_FEATURE_SET. */
    public static final String    EVENT_SERVER_INITIATED_FEATURE_SET         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_SERVER_INITIATED_FEATURE_SET";
    
    /** The Constant EVENT_C_TO_CP_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_C_TO_CP_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_C_TO_CP_SUBSCRIPTION_TRANSITION";
    
    /** The Constant EVENT_P_TO_CP_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_P_TO_CP_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_P_TO_CP_SUBSCRIPTION_TRANSITION";
        
    /** The Constant EVENT_CP_TO_C_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_CP_TO_C_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CP_TO_C_SUBSCRIPTION_TRANSITION";
    
    /** The Constant EVENT_C_TO_P_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_C_TO_P_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_C_TO_P_SUBSCRIPTION_TRANSITION";
    
    /** The Constant EVENT_CP_TO_P_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_CP_TO_P_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CP_TO_P_SUBSCRIPTION_TRANSITION";
    
    /** The Constant EVENT_P_TO_C_SUBSCRIPTION_TRANSITION. */
    public static final String    EVENT_P_TO_C_SUBSCRIPTION_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_P_TO_C_SUBSCRIPTION_TRANSITION";
    
    /** The Constant EVENT_CONFIG_CHANGE. */
    public static final String    EVENT_CONFIG_CHANGE         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CONFIG_CHANGE";  
    
    /** The Constant EVENT_CLIENT_TYPE_TRANSITION. */
    public static final String    EVENT_CLIENT_TYPE_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CLIENT_TYPE_CHANGED";  
    
    /** The Constant EVENT_CREDENTIALS_TRANSITION. */
    public static final String    EVENT_CREDENTIALS_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CREDENTIALS_TRANSITION";
    
    /** The Constant EVENT_MSISDN_TRANSITION. */
    public static final String    EVENT_MSISDN_TRANSITION         =   "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_MSISDN_TRANSITION";
    
    /** The Constant EVENT_DEVICE_NOT_SUPPORTED. */
    public static final String    EVENT_DEVICE_NOT_SUPPORTED = "com.evtara.ptt.receivers.AuthEventReceiver.EVENT_DEVICE_NOT_SUPPORTED";
    
   /* (non-Javadoc)
 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
 */
@Override
	    public void onReceive( Context context, Intent intent )
	    {
	        // Any exception raised while handling the broadcast is caught and printed, so
	        // onReceive returns normally. This includes the RuntimeException the Handler
	        // constructor throws on a thread without a Looper.
	        try
	        {
	            // Only the action string is read; intent extras are ignored, so each event's
	            // meaning rests entirely on its action name.
	            String action = intent.getAction();
	            // A broadcast with no action is dropped: the login flag keeps its value and no
	            // observer is notified.
	            if( action != null )
	            {
	                // The flag is updated here, synchronously, before the notification is queued.
	                // An observer reacting to FORCE_SYNC_END, LOGOUT_SUCCESS or APP_STOPPED
	                // therefore already sees the new value from isAppLoggedIn.
	                if( action.equals( FORCE_SYNC_END ) )
	                {
	                    // FORCE_SYNC_END is the only action that sets the flag to true;
	                    // LOGIN_SUCCESS maps to a logged-in engine state below but leaves this
	                    // flag unchanged.
	                    mIsLoggedIn = true;
	                }
	                else if( action.equals( LOGOUT_SUCCESS ) )
	                {
	                    // LOGOUT_SUCCESS and APP_STOPPED both clear the flag. APP_SHUTDOWN,
	                    // ACCOUNT_DEACTIVATED and every other action leave it at whatever value
	                    // the last of these three events set.
	                    mIsLoggedIn = false;
	                }
	                else if( action.equals( APP_STOPPED ) )
	                {
	                    mIsLoggedIn = false;
	                }
	                // The observer count is logged here for tracing only; the count that decides
	                // who is notified is read later, when the posted task runs.
	                Logger.d( TAG, "--- onReceive: Action = " + action + " and the Size of AuthObservers is" + mAuthObservers.size() );
	                // The action is captured per broadcast and stored in the instance field only when
	                // its posted runnable runs, so each broadcast is delivered with its own action.
	                final String postedAction = action;
	                // A Handler built with no arguments binds to the Looper of the thread running
	                // onReceive. The notification is therefore queued on that thread and runs only
	                // after onReceive has returned.
	                final Handler handler = new Handler();
	                handler.post( new Runnable()
	                {
	                    @Override
	                    public void run()
	                    {
	                        mReceivedAction = postedAction;
	                        // Calling run() directly executes the broadcast runnable inside this
	                        // posted task, on the same thread, right after mReceivedAction was
	                        // set; it is not queued a second time.
	                        mRunnableToBroadcastAuthEvents.run();
	                    }
	                } );
	            }
	        }
	        catch( Exception e )
	        {
	            // Failures here are printed to standard error rather than through Logger, so they
	            // do not appear under this class's log tag.
	            e.printStackTrace();
	        }
	    }

    /** The Runnable to broadcast auth events. */
    private Runnable                 mRunnableToBroadcastAuthEvents          = new Runnable()
    {
        @Override
	        public void run()
	        {
	            try
	            {
	                Logger.d( TAG, "-- mRunnableToBroadcastAuthEvents----" );
	                // The loop bound is the map size when the task runs. Because registerObserver
	                // keeps at most one entry, the body runs zero or one time.
	                for( int i = 0; i < mAuthObservers.size(); i++ )
	                {
	                    // Each pass takes the first value of a fresh iterator over the map, which
	                    // with the single allowed entry is the currently registered observer.
	                    IAuthObserver observer = (IAuthObserver) mAuthObservers.values().iterator().next();
	                    // The stored action is translated on every call. An action with no branch
	                    // in getEngineState reaches the observer as ENUM_UNKNOWN, and so does one
	                    // that was mapped to a state but failed matching.
	                    observer.authEngineState( getEngineState( mReceivedAction ) );
	                }
	            }
	            catch( Exception e )
	            {
	            	// An exception thrown by the observer is logged and ends the loop; it does not
	            	// propagate to the Handler's thread.
	            	Logger.d( TAG, e);
	            }
	            
	        }
	    };

    /**
     * Gets the engine state.
     * @param anEvent the an event
     * @return the engine state
     */
    private EnumEngineState getEngineState( String anEvent )

    {
        // ENUM_UNKNOWN is assigned first so it is returned both when no branch matches and when
        // matching throws. For example, a null event makes the first equals call throw a
        // NullPointerException.
        EnumEngineState enumEngineState = EnumEngineState.ENUM_UNKNOWN;
        try
        {
            // Matching uses exact, case-sensitive string equality against the action constants,
            // tested in the order written here; the first branch that matches decides the result.
            if( anEvent.equals( ACTIVATION_SMS_FAILURE ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_SMS_FAILED;
            }
            else if( anEvent.equals( INVALID_PTT_SUBSCRIBER ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_INVALID_PTT_SUBSCRIBER;
            }
            else if( anEvent.equals( ACTIVATION_FAILED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
            }
            else if( anEvent.equals( ACTIVATION_PROMPT ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT;
            }
            else if( anEvent.equals( ACTIVATION_SUCCESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_ACTIVATION_SUCCESS;
            }
            else if( anEvent.equals( APP_ACTIVATION_IN_PROGRESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_IN_PROGRESS;
            }
            else if( anEvent.equals( LOGIN_FAILED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_LOGIN_FAILED;
            }
            else if( anEvent.equals( LOGIN_SUCCESS ) )
            {
                // An observer receiving ENUM_STATE_APP_LOGGED_IN can still see isAppLoggedIn
                // return false, since that flag only turns true once a FORCE_SYNC_END broadcast
                // has arrived.
                enumEngineState = EnumEngineState.ENUM_STATE_APP_LOGGED_IN;
            }
            else if( anEvent.equals( MANUAL_LOGIN_PROMPT ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_MANUAL_LOGIN_REQUIRED;
            }
            else if( anEvent.equals( APP_LOGIN_IN_PROGRESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
            }
            else if( anEvent.equals( FORCE_SYNC_BEGUN ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_FORCE_SYNC_BEGUN;
            }
            else if( anEvent.equals( FORCE_SYNC_END ) )
            {
                // For example, a FORCE_SYNC_END intent sets the flag to true in onReceive, then
                // reaches the observer as ENUM_STATE_FORCE_SYNC_ENDED, by which time isAppLoggedIn
                // already returns true.
                enumEngineState = EnumEngineState.ENUM_STATE_FORCE_SYNC_ENDED;
            }
            else if( anEvent.equals( APP_INIT_IN_PROGRESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_INIT_PROGRESS;
            }
            else if( anEvent.equals( APP_START_IN_PROGRESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_START_PROGRESS;
            }
            else if( anEvent.equals( LOGOUT_SUCCESS ) )
            {
                // For example, a LOGOUT_SUCCESS intent sets the flag to false in onReceive, then
                // is delivered as ENUM_STATE_APP_LOGGED_OUT.
                enumEngineState = EnumEngineState.ENUM_STATE_APP_LOGGED_OUT;
            }
            else if( anEvent.equals( APP_STOPPED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_STOPPED;
            }
            else if( anEvent.equals( APP_SHUTDOWN ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_SHUTDOWN;
            }
            else if( anEvent.equals( ACCOUNT_DEACTIVATED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_DEACTIVATED;
            }
            else if( anEvent.equals( ACCOUNT_DEPROVISIONED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_DEPROVISIONED;
            }
            else if( anEvent.equals( ROAMING_DISABLED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ROAMING_DISABLED;
            }
            else if( anEvent.equals( ROAMING_ENABLED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_ROAMING_ENABLED;
            }
            else if( anEvent.equals( FORCE_SYNC_FAILED_NW_DOWN ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_FORCE_SYNC_FAILED;
            }
            else if( anEvent.equals( CELLULAR_NETWORK_DISABLED ) )
            {
                // The two network actions map to constants without the ENUM_STATE_ prefix, so an
                // observer must compare against ENUM_CELLULAR_NETWORK_DISABLED and
                // ENUM_NETWORK_DOWN exactly.
                enumEngineState = EnumEngineState.ENUM_CELLULAR_NETWORK_DISABLED;
            }
            else if( anEvent.equals( NETWORK_DOWN ) )
            {
                enumEngineState = EnumEngineState.ENUM_NETWORK_DOWN;
            }
            else if( anEvent.equals( RETRY_LOGIN_IN_PROGRESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_LOGIN_RETRY_PROGRESS;
            }
            else if( anEvent.equals( APP_INIT_FAILED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_APP_INIT_FAILED;
            }
            else if( anEvent.equals( EVENT_DATA_RESET ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_DATA_RESET;
            }
            else if( anEvent.equals( EVENT_FALLBACK_TO_CONTACTING_SERVER ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER;
            }
            else if( anEvent.equals( ALL_REG_SUCCESS ) )
            {
                enumEngineState = EnumEngineState.ENUM_ALL_REG_SUCCESS;
            }
            else if( anEvent.equals( EVENT_SERVER_INITIATED_FEATURE_SET ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_SERVER_INITIATED_FEATURE_SET;
            }            
            else if( anEvent.equals( EVENT_C_TO_CP_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_P_TO_CP_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_C_TO_P_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_CP_TO_P_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_CP_TO_C_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_P_TO_C_SUBSCRIPTION_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION;
            }
            else if( anEvent.equals( EVENT_CONFIG_CHANGE ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_CONFIG_CHANGE;
            }
            else if( anEvent.equals( EVENT_CLIENT_TYPE_TRANSITION ) )
            {
                // This constant is matched by its string value, which ends in
                // EVENT_CLIENT_TYPE_CHANGED, so a sender must broadcast that exact string, not one
                // built from the constant's field name.
                enumEngineState = EnumEngineState.ENUM_STATE_CLIENT_TYPE_TRANSITION;
            }
            else if( anEvent.equals( EVENT_CREDENTIALS_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_CREDENTIALS_TRANSITION;
            }
            
            else if( anEvent.equals( EVENT_MSISDN_TRANSITION ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_MSISDN_TRANSITION;
            }
            
            else if( anEvent.equals( EVENT_DEVICE_NOT_SUPPORTED ) )
            {
                enumEngineState = EnumEngineState.ENUM_STATE_DEVICE_NOT_SUPPORTED;
            }
            else
            {
                // Any action without a branch above lands here, including strings from other
                // components that happen to reach this receiver.
                enumEngineState = EnumEngineState.ENUM_UNKNOWN;
            }
        }
        catch( Exception e )
        {
            // A failure during matching is printed, and the method still returns the state
            // assigned before the exception, which is ENUM_UNKNOWN when equals threw on the first
            // comparison.
            e.printStackTrace();
        }

        // Every path ends here with a non-null enum value; exceptions from matching do not escape
        // to the notification loop.
        return enumEngineState;
    }

    /**
     * Checks if is app Logged in.
     * 
     * @return true, if is app logged in
     */
    public static synchronized boolean isAppLoggedIn()
    {
        // Returns the flag onReceive last set for this process; it starts false and stays false
        // until a FORCE_SYNC_END broadcast is received.
        return mIsLoggedIn;
    }

    /**
     * Clear observers.
     */
    public static synchronized void clearObservers()
    {
        try
        {
            if( mAuthObservers != null )
            {
                // Once cleared, later broadcasts still update the login flag but notify nobody
                // until registerObserver is called again.
                mAuthObservers.clear();
                Logger.d( TAG, "---------In clearObservers---------------------------" + mAuthObservers.size() );
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Register observer.
     * @param aObserver the a observer
     */
    public static synchronized void registerObserver( IAuthObserver aObserver )
    {
        try
        {
            Logger.d( TAG, "---------No Of Observers Before Registering---------------------------" + mAuthObservers.size() );
            // A null argument leaves the current registration untouched; only a non-null observer
            // replaces it.
            if( aObserver != null )
            {
                // Clearing before the put keeps at most one entry. Registering a second observer
                // replaces the first, and only the newest one receives later notifications.
                mAuthObservers.clear(); // Allow only one observer
                // The key is the observer's hashCode boxed as an Integer, and unregisterObserver
                // looks entries up by that same value.
                mAuthObservers.put( aObserver.hashCode(), aObserver );
                Logger.d( TAG, "--------- mAuthObserver  Registered and the Size is " + mAuthObservers.size() );
            }

            Logger.d( TAG, "---------No Of Observers After Registering---------------------------" + mAuthObservers.size() );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Unregister observer.
     * @param aObserver the a observer
     */
    public static synchronized void unregisterObserver( IAuthObserver aObserver )
    {
        // A null argument is ignored without logging.
        if( aObserver != null )
        {
            try
            {
                // Removal goes by hash code alone, so it removes whatever entry is stored under
                // that code. Unregistering an observer that registerObserver already replaced
                // leaves the newer one in place, unless the two hash codes are equal.
                mAuthObservers.remove( aObserver.hashCode() );
                Logger.d( TAG, "--------- mAuthObserver  Un Registered " + aObserver.hashCode() );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    }
}
