/*
 * Bridges the UI and the PTT engine through one process-wide object. UI code calls it to start,
 * log in, activate, stop, and edit contacts or groups, and the engine calls back through the
 * IEngineObserver methods. Lifecycle requests become message codes for mHandler, whose cases
 * mostly run the blocking engine call on a new thread. Results return through operationStatus,
 * which updates UIEventStateMachine, broadcasts on mContext and notifies the registered observers.
 * Each contact or group edit parks its subject in shared cache fields that operationStatus reads
 * and then clears, so one edit of a kind can be pending at a time.
 */
package com.evtara.ptt.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evtara.ptt.CallActivity;
import com.evtara.ptt.R;
import com.evtara.ptt.db.ImageColorDBHelper;
import com.evtara.ptt.interfaces.ICallHistoryObserver;
import com.evtara.ptt.interfaces.ICallStatusObserver;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.interfaces.IGroupsObserver;
import com.evtara.ptt.interfaces.IPocAlertReceiver;
import com.evtara.ptt.interfaces.ISelfPresenceObserver;
import com.evtara.ptt.receivers.AlertRepeateReceiver;
import com.evtara.ptt.util.AppNotificationMgr;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.ImageColorCacheHelper;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.PoCAlertQueue;
import com.evtara.ptt.util.UIEventStateMachine;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumCollection;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumNetworkState;
import com.fenmezo.api.EnumOperation;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumUserType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IEngineObserver;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.groups.PocGroup;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.platform.INetworkDataStateObserver;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.ITransportManager;

import java.util.Vector;

/**
 * This class performs a dual function :
 * One it provides singleton object of a class that caches data and provides
 * access like what is needed when an activity is created/resumed. 
 * Second, it receives call backs from core engine and needs to send back
 * responses to these call backs
 */
public class UIController implements IEngineObserver {
  
   /**
    * Message.what codes 1 to 15 for mHandler. Each value must stay distinct from the others,
    * because handleMessage picks its case by value alone. SET_ADDRESSBOOK_TAB has no case in that
    * switch, so a message carrying it reaches default and is dropped. CALL_ACTIVITY_ID (1000) lies
    * outside the range and is not a handler case either.
    */
   private static final int APP_INIT = 1;
   private static final int APP_ACTIVATE = 2;
   private static final int APP_START = 3;
   private static final int APP_LOGIN = 4;
   private static final int APP_STOP = 5;
   private static final int APP_SHUTDOWN = 6;
   private static final int APP_ACTIVATION_RETRY = 7;
   private static final int APP_LOGIN_RETRY = 8;
   private static final int INCOMING_CALL = 9;
   private static final int APP_AUTOLOGIN_DISABLED = 10;
   private static final int SET_ADDRESSBOOK_TAB = 11;
   private static final int APP_ACTIVATION_PROMPT = 12;
   private static final int SEND_APP_EVENT = 13; 
   private static final int APP_RELOGIN= 14;
   private static final int SEND_NWK_WAIT_EVENT = 15;
   private static final int CALL_ACTIVITY_ID = 1000;
   
   private static final String TAG = "com.evtara.ptt.controller.UIController";
   
   /**
    * The one instance handed out by getSingletonObject. The APP_INIT case also registers it with
    * the engine as the IEngineObserver, which is how the callback methods of this class start
    * receiving events.
    */
   private static UIController mSelf = null;
   
   /**
    * Contact list of the latest addContacts or deleteContacts call. operationStatus reads it for
    * ENUM_OPERATION_ADD_CONTACTS and ENUM_OPERATION_DELETE_CONTACTS and then sets it to null. A
    * second request made before the first callback arrives replaces the list, so the callback then
    * describes the newer list.
    */
   private Vector mVector = null;
   
   private MediaPlayer mMediaPlayer = new MediaPlayer();
   
   /**
    * Pending subject of the latest contact or group edit. The type depends on which method stored
    * it: an IPoCContact from updateContactDetails, an IPocGroup from createGroup, updateGroup or
    * setMemberName, or a String group id from deleteGroup. Each operationStatus case casts it to
    * the type its own request stored, so the case assumes its request was the last to write the
    * field. mAnotherCacheObject holds the tel URI passed to updateContactDetails.
    */
   private Object mCacheObject = null;
   private Object mAnotherCacheObject = null;
   
   /**
    * Member URI and new name from setMemberName. The ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE case
    * passes them to the cache manager and then resets both to null.
    */
   private String mMemberCacheUri = null;
   private String mMemberCacheName = null;
   
   private static String MODE_SILENT   = "Silent";
   private static String MODE_NORMAL = "Normal";
   private static String MODE_VIBRATE  = "Vibrate";
   
   /**
    * Caps how many 100 ms sleeps onCallStatusChange takes while waiting for a call status
    * observer. With 5, the wait is at most about 500 ms per callback.
    */
   private static int OBSERVER_NULL_CHECK_RETRY_LIMIT = 5;
   /**
    * Context used for every broadcast, activity start and preference read. It stays null until
    * setApplicationContext runs. Most paths test it and skip the broadcast when it is null.
    */
   private Context mContext = null;
   
   /**
    * Set by the call screen through setCallStatusObserver and cleared by removeCallStatusObserver.
    * incomingCall, onCallStatusChange and onTalkerChanged forward to it only while it is non-null.
    */
   private ICallStatusObserver mCallStatusObserver = null;
   /**
    * Set by ipChanged just before a stop is requested. The ENUM_OPERATION_APP_STOP case reads it
    * to choose between the login-again broadcast and the plain stopped broadcast, and clears it
    * after use. The APP_STOP worker also clears it when appStop fails.
    */
   private boolean mIsIpChanged = false;
   private ISelfPresenceObserver mSelfPresenceObserver = null;
   private IPocAlertReceiver mAlertReceiver = null;
   /**
    * Observers are called in registration order. Contacts observers are registered only once each
    * (equality check), while groups observers may appear more than once.
    */
   private Vector mContactsObservers = new Vector(); 
   private Vector mGroupsObservers = new Vector();
   
   /**
    * Single-slot observers. Each register call replaces the previous one, and null is accepted.
    */
   private INetworkDataStateObserver mNetworkDataStateObserver = null;
   private ICallHistoryObserver mCallHistoryObserver = null;
   
   /**
    * Handles the application life cycle requests; engine calls are made on worker threads.
    */
   private Handler mHandler = new Handler()
   {
      // Runs on the Looper thread that mHandler was bound to when the singleton was built. Cases
      // that make engine calls start a new Thread so the Looper stays free, except APP_SHUTDOWN,
      // which blocks the Looper until appShutdown returns. Cases that only broadcast run inline.
      // Any exception thrown here, including from starting a thread, is printed and the message is
      // dropped.
      @Override
      public void handleMessage(final Message msg)
      {
         try
         {
            Logger.d(TAG, " handleMessage; msg.what =" + msg.what);
            switch(msg.what)
            {
               case APP_INIT:
               {
                  // Initial start. The worker gets the engine manager, attaches this controller as
                  // its observer, calls appInit, and then broadcasts either APP_INIT_FAILED or
                  // APP_INIT_IN_PROGRESS based on whether the result equals ENUM_SUCCESS. When
                  // mContext is null the init still runs, but no broadcast is sent.
                  Thread appInitThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        // The observer is attached before appInit so that callbacks raised while
                        // the engine initialises are delivered to this object.
                        mgr.setEngineObserver(mSelf);
                        EnumErrorType errType = mgr.appInit();
                        if(mContext != null)
                        {
                           Intent intent = new Intent();
                           if(errType != EnumErrorType.ENUM_SUCCESS)
                           {
                              intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.APP_INIT_FAILED");
                           }else
                           {
                              intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.APP_INIT_IN_PROGRESS");
                           }
                           mContext.sendBroadcast(intent);
                        }
                     }
                  });
                  appInitThread.start();
               }
               break;
               
               case APP_ACTIVATE:
               {
                  // Activation request. On success only an in-progress broadcast is sent, and the
                  // final outcome arrives later through the engine's
                  // ENUM_OPERATION_APP_SERVICE_ACTIVATE callback.
                  Thread activateThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        EnumErrorType errType = mgr.activateService();
                        if(errType != EnumErrorType.ENUM_SUCCESS)
                        {
                           Logger.d(TAG, "---- Activation Failed -----");
                           // This reports the failure by calling operationStatus directly.
                           // ENUM_FAILURE matches none of the specific error checks in that case,
                           // so it ends in the last branch: the state becomes
                           // STATE_ACTIVATION_FAILED and ACTIVATION_FAILED is broadcast.
                           operationStatus(EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE, EnumErrorType.ENUM_FAILURE);
                        }else if(mContext != null)
                        {
                           Intent intent = new Intent();
                           intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.APP_ACTIVATION_IN_PROGRESS");
                           mContext.sendBroadcast(intent);
                        }
                     }
                  });
                  activateThread.start();
               }
               break;
               
               case APP_START:
               {
                  Logger.d(TAG, "--- Before APP_START ---");
                  // The state changes on the Looper thread before the worker starts, so anything
                  // reading UIEventStateMachine right after this message sees login in progress.
                  // The appStart result is ignored here; its outcome comes back through the
                  // ENUM_OPERATION_APP_START callback.
                  UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
                  Thread appStartThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        mgr.appStart();
                        Logger.d(TAG, "--- After APP_START ---");
                     }
                  });
                  appStartThread.start();
                  Logger.d(TAG, "---  APP_START thread Started---");
               }
               break;
               
               case APP_LOGIN:
               {
                  Logger.d(TAG, "--- Before APP_LOGIN ---");
                  Thread appLoginThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        // A non-success result is turned into ENUM_OPERATION_LOGIN_FAILED through
                        // operationStatus. That sets STATE_LOGIN_FAILED, broadcasts LOGIN_FAILED
                        // and, when accessory support is on, sends the register-failed request.
                        EnumErrorType errType = mgr.appLogin();
                        Logger.d(TAG, "---- Login Status ----- " + errType.toString());
                        if(errType != EnumErrorType.ENUM_SUCCESS)
                        {
                           Logger.d(TAG, "---- Login Failed -----");
                           operationStatus(EnumOperation.ENUM_OPERATION_LOGIN_FAILED, EnumErrorType.ENUM_FAILURE);
                        }
                     }
                  });
                  appLoginThread.start();
                  Logger.d(TAG, "---  APP_LOGIN thread Started---");
               }
               break;
               
               case APP_STOP:
               {
                  Thread appStopThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        EnumErrorType errType = mgr.appStop();
                        // The flag is cleared only when the stop fails. In that case a later stop
                        // callback broadcasts APP_STOPPED instead of asking for a login after an
                        // IP change.
                        if(errType != EnumErrorType.ENUM_SUCCESS && mIsIpChanged)
                        {
                           mIsIpChanged = false;
                        }
                     }
                  });
                  appStopThread.start();
               }
               break;
               
               case APP_SHUTDOWN:
               {
                  // Unlike the other engine cases, this runs on the handler's own thread, so other
                  // messages wait until appShutdown returns.
                  IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                  mgr.appShutdown();
               }
               break;
               
               // The retry and prompt cases only broadcast to the receivers, so the UI can react.
               // They make no engine call.
               case APP_ACTIVATION_RETRY:
                  if(mContext != null)
                  {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_FAILED");
                     mContext.sendBroadcast(intent);
                  }
                  break;
                  
               case APP_LOGIN_RETRY:
                  if(mContext != null)
                  {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_FAILED");
                     mContext.sendBroadcast(intent);
                  }
                  break;
                  
               case INCOMING_CALL:
               {
                  // The worker first checks for a circuit-switched call through DroidApiManager.
                  // When the device is free, it starts CallActivity with the message's bundle.
                  // Otherwise it ends the PTT call using the bundle's INCOMING_CALL_ID, the same
                  // key incomingCall writes.
                  Thread incomingCallThread = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        Logger.d(TAG, "-----INCOMING CALL-----");
                        if(!DroidApiManager.getInstance().isDeviceOnCall())
                        {
                           Logger.d(TAG, "INCOMING OK");
                           Bundle bundle = msg.getData();
                           Intent intent = new Intent();
                           // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                           // Context that is not an Activity, which is the kind of context set
                           // through setApplicationContext.
                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent.putExtras(bundle);
                           intent.setClass(mContext, CallActivity.class);
                           mContext.startActivity(intent);
                        }else
                        {
                           Logger.d(TAG, "-----INCOMING NOT OK,GSM UP----");
                           Bundle bundle = msg.getData();
                           try
                           {
                              ICallsManager callsMgr = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
                              if(callsMgr != null)
                              {
                                 // The engine identifies calls by a decimal string. An id of 42L
                                 // becomes "42".
                                 callsMgr.endCall(Long.toString(bundle.getLong("INCOMING_CALL_ID")));
                              }
                           }catch(Exception e)
                           {
                              e.printStackTrace();
                           }
                        }
                     }
                  });
                  incomingCallThread.start();
               }
               break;
               
               case APP_AUTOLOGIN_DISABLED:
                  if(mContext != null)
                  {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.MANUAL_LOGIN_PROMPT");
                     mContext.sendBroadcast(intent);
                  }
                  break;
                  
               case APP_ACTIVATION_PROMPT:
                  if(mContext != null)
                  {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_PROMPT");
                     mContext.sendBroadcast(intent);
                  }
                  break;
                  
               case SEND_APP_EVENT:
               {
                  Logger.d(TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_DATA_INIT-----");
                  // Sends the data-init event to the engine on a new thread. The
                  // SEND_NWK_WAIT_EVENT case below does the same with ENUM_EVENT_APP_NTWK_WAIT.
                  Thread sendAppEvent = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        mgr.trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_DATA_INIT);
                     }
                  });
                  sendAppEvent.start();
               }
               break;
               
               case APP_RELOGIN:
               {
                  Logger.d(TAG, "-----APP_RELOGIN-----");
                  // reLogin is called on a worker, and its result is not checked here. Any outcome
                  // is reported through operationStatus.
                  Thread reLoginEvent = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        mgr.reLogin();
                     }
                  });
                  reLoginEvent.start();
               }
               break;
               
               case SEND_NWK_WAIT_EVENT:
               {
                  Logger.d(TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_NTWK_WAIT-----");
                  Thread sendAppEvent = new Thread(new Runnable()
                  {
                     @Override
                     public void run()
                     {
                        IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                        mgr.trackAppEvent(EnumAppEvent.ENUM_EVENT_APP_NTWK_WAIT);
                     }
                  });
                  sendAppEvent.start();
               }
               break;
               
               // Codes without a case, such as SET_ADDRESSBOOK_TAB, are ignored.
               default:
                  break;
            }
         }catch(Exception e)
         {
            e.printStackTrace();
         }
      }
   };
   
   /**
    * Private so that getSingletonObject is the only way to create an instance.
    */
   private UIController()
   {
      
   }
   
   /**
    * This method registers local data state network observer to receive the network changes   
    * @param observer INetworkDataStateObserver object
    */
   public void registerObserver(INetworkDataStateObserver observer)
   {
      // Replaces any earlier network observer. operationStatus forwards
      // ENUM_CALLBACK_NETWORK_DOWN, ENUM_CALLBACK_NETWORK_UP, the no-IP-change callback and the
      // wait-timer expiry to it as EnumNetworkState values.
      mNetworkDataStateObserver = observer;
   }
   
   /**
    * This method registers the call history observer
    * @param observer
    */
   public void registerObserver(ICallHistoryObserver observer)
   {
      // Stores the observer in the single call history slot, replacing any earlier one.
      mCallHistoryObserver = observer;
   }
   /**
    * This method returns the Network State Observer
    * @return INetworkDataStateObserver object
    */
   public INetworkDataStateObserver getNetworkDataStateObserver()
   {
      return mNetworkDataStateObserver;
   }
   
   /**
    * This method unregister network data state observer to avoid any memory leakage    
    */
   public void unregisterNetworkDataStateObserver()
   {
      // Clears the slot, after which network callbacks still change the UI state but notify
      // nobody.
      mNetworkDataStateObserver = null;
   }
   
   /**
    * This method creates a singleton object of the class and returns the same
    * @return UIController object.
    */
   public static UIController getSingletonObject()
   {
      // Creates the instance on first use. Field initialisers then build mHandler with the
      // no-argument Handler constructor, which binds it to the calling thread's Looper and throws
      // if that thread has none. So the first call must come from a Looper thread, normally the
      // main thread, and that thread runs every handler case.
      if(mSelf == null){
         mSelf = new UIController();
      }
      return mSelf;
   }
   
   /**
    * This method sets the application context to UIController object.
    * @param cxt Application Context
    */
   public void setApplicationContext(Context cxt)
   {
      // Held for as long as the singleton lives and used for all broadcasts, activity starts,
      // preferences, alarms and string lookups.
      mContext = cxt;
   }
   
   /**
    * This method registers contacts observer with the local cache list.
    * @param observer IContactsObserver object.
    */
   public void registerObserver(IContactsObserver observer)
   {
      // Null and duplicate observers are ignored, so one observer gets each contacts callback once
      // however often it registers.
      if(observer != null && !isObserverAlreadyRegistered(observer))
      {
         mContactsObservers.add(observer);
      }
   }
   
   /**
    * This method Checks whether observer is already registered or not
    * @param observer IContactsObserver instance.
    * @return true observer is already registered / false not registered
    */
   private boolean isObserverAlreadyRegistered(IContactsObserver observer)
   {
      // Linear scan using the observer's own equals. Any exception during the scan is printed and
      // treated as "not registered".
      try
      {
         for(int count = 0; count < mContactsObservers.size(); count++)
         {
            if(observer.equals(mContactsObservers.get(count)))
            {
               return true;
            }            
         }
         
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      return false;
   }
   
   /**
    * This method unregisters contacts observer from the local cache list.
    * @param observer IContactsObserver object.
    */
   public void unregisterObserver(IContactsObserver observer)
   {
      if(observer != null) 
      {
         try
         {
            // Removes only the first matching entry and stops. The break also avoids stepping over
            // the next element after the removal shifts indexes down. Because registration removes
            // duplicates, at most one match exists.
            for(int count = 0; count < mContactsObservers.size(); count++)
            {
               IContactsObserver obj = (IContactsObserver) mContactsObservers.get(count);
               if(obj.equals(observer)) 
               {
                  mContactsObservers.remove(count);
                  break;
               }
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }     
      
   }
   
   /**
    * This method is used to support re-login.
    */
    public void reLogin() {
        try {
            if (mHandler != null) {
                // Posts APP_RELOGIN, so the engine reLogin call runs on a worker thread and this
                // method returns at once.
                mHandler.sendEmptyMessage(UIController.APP_RELOGIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   
   /**
    * This method registers groups observer with the local cache list.
    * @param observer IGroupsObserver object
    */
   public void registerObserver(IGroupsObserver observer)
   {
      if(observer != null)
      {
         // No duplicate check here, unlike contacts. Registering the same observer twice makes it
         // receive every group callback twice, and each unregister call removes only one entry.
         mGroupsObservers.add(observer);
      }
   }
   
   
   
   /**
    * This method unregisters group observer with the local cache list.
    * @param observer IGroupsObserver object.
    */
   public void unregisterObserver(IGroupsObserver observer)
   {
      if(observer != null)
      {
         try
         {
            for(int count = 0; count < mGroupsObservers.size(); count++)
            {
               IGroupsObserver obj = (IGroupsObserver) mGroupsObservers.get(count);
               if(obj.equals(observer)) 
               {
                  mGroupsObservers.remove(count);
                  break;
               }
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }     
   }
   
   /**
    * This method registers self presence observer
    * @param observer ISelfPresenceObserver object.
    */
   public void registerSelfPresenceObserver(ISelfPresenceObserver observer)
   {
      if(observer != null)
      {
         // A null argument is ignored. Use unregisterSelfPresenceObserver to clear the slot.
         mSelfPresenceObserver = observer;
      }
   }
   
   /**
    * This method registers the alert receiver
    * @param receiver IPocAlertReceiver instance.
    */
   public void registerAlertReceiver(IPocAlertReceiver receiver)
   {
      // Null is accepted. While the slot is null, alerts that arrive in the logged-in state go to
      // PoCAlertQueue instead of to a receiver.
      mAlertReceiver = receiver;
   }
   
   /**
    * This method removes the registered alert receiver.
    */
   public void unregisterPersonalAlertReceiver()
   {
      mAlertReceiver = null;
   }
   
   /**
    * This method removes the registered self presence observer
    */
   public void unregisterSelfPresenceObserver()
   {
      mSelfPresenceObserver = null;
   }
   
   /**
    * This method adds list of contacts.
    * @param contactList List of poc contacts.
    */
   public void addContacts(Vector contactList)
   {
      try
      {
         // The list is stored before the engine call so the ENUM_OPERATION_ADD_CONTACTS callback
         // can find it. When the engine rejects the request immediately, operationStatus runs here
         // on the caller's thread: it notifies the contacts observers of the error and clears
         // mVector. Any exception, including a missing contacts manager, is only printed, and no
         // callback is raised.
         mVector = contactList;  
         IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.
            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
         EnumErrorType err = contactsMgr.addContacts(contactList);
         if(err != EnumErrorType.ENUM_SUCCESS)
         {
            operationStatus(EnumOperation.ENUM_OPERATION_ADD_CONTACTS, err);         
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * This method deletes the list of contacts.
    * @param contactList List of poc contacts.
    */
   public void deleteContacts(Vector contactList)
   {
      try
      {
         // Same pattern as addContacts: the list is cached for the delete callback, and an
         // immediate failure is reported through operationStatus with the engine's error.
         mVector = contactList;
         IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.
            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
         EnumErrorType err = contactsMgr.deleteContacts(contactList);
         if(err != EnumErrorType.ENUM_SUCCESS)
         {
            Logger.d(TAG, "--- deleteContacts "+ " failed ---" );
            operationStatus(EnumOperation.ENUM_OPERATION_DELETE_CONTACTS, err);                     
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
    
   /**
    * This method updates contact details
    * @param pocContact IPoCContact object
    * @param telUri Telephone URI of the contact
    * @param oldName Server view name (before rename).
    */   
   public void updateContactDetails(IPoCContact pocContact, String telUri, String oldName)
   {
      try
      {  
         // Both the contact and its URI are cached for the ENUM_OPERATION_EDIT_CONTACT callback.
         // No server call is made, and success is reported at once, when the contact is corporate,
         // when the user's own subscription is corporate, or when the name is unchanged. For
         // example, oldName "Ann" with the contact still named "Ann" goes straight to the success
         // path, which still rewrites the avatar and colour for telUri. A null oldName throws
         // here, and the catch below reports ENUM_FAILURE.
         mCacheObject = pocContact;
         mAnotherCacheObject = telUri;
         EnumEntrySubscription subscriptionType = GlobalSettingsAgent.getSingletonObject().getSelfSubscription();
         
         if((pocContact.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) || 
               (subscriptionType == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) || oldName.equals(pocContact.getName()))
         {
            operationStatus(EnumOperation.ENUM_OPERATION_EDIT_CONTACT, EnumErrorType.ENUM_SUCCESS);     
         }
         else
         {         
            IContactsManager contactsMgr = (IContactsManager) AppInterfaceFactory.
               getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
            EnumErrorType err = contactsMgr.updateContactInfo(pocContact.getName(), telUri);
            if(err != EnumErrorType.ENUM_SUCCESS)
            {  
               Logger.d(TAG, "--- updateContactDetails "+ " failed ---" );
               operationStatus(EnumOperation.ENUM_OPERATION_EDIT_CONTACT, err);                  
            }
         }

      }catch(Exception e)
      {
         e.printStackTrace();         
         // Reporting failure from the catch means the contacts observers always get a rename
         // response, even when the edit throws before reaching the engine.
         operationStatus(EnumOperation.ENUM_OPERATION_EDIT_CONTACT, EnumErrorType.ENUM_FAILURE);
      }
   }   
     
   /**
    * @param addrEntry  IPoCAddressBookEntry
    */
   public void delete(IPoCAddressBookEntry addrEntry)
   {
      // Entries of any other type are ignored, and so is a null entry. A contact is wrapped in a
      // one-element Vector because deleteContacts works on lists, and a group is deleted by id.
      if(addrEntry != null)
      {
         if(addrEntry.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
         {
            Vector contactList = new Vector();
            contactList.add(addrEntry);
            deleteContacts(contactList);
         } else if(addrEntry.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) 
         {
            deleteGroup(addrEntry.getId());            
         }
      }
   }
   /**
    * This method creates a new group.
    * @param pocGroup IPocGroup instance
    */
   public void createGroup(IPocGroup pocGroup) 
   {
      try
      {
         Logger.d(TAG, "-- createGroup ---" );
         // The group is cached so the ENUM_OPERATION_ADD_GROUP callback can store its avatar and
         // colour and update the cache. The engine returns the new id or null. On null, the
         // engine's own create error is reported at once. On success, the id is written back by
         // casting to PocGroup, so the argument must be that concrete class; any other
         // implementation throws, and the exception is only printed.
         mCacheObject = pocGroup;
         IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory.
            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
         String groupId = groupsManager.createGroup(pocGroup);
         if(groupId == null)
         {
            Logger.d(TAG, "-- createGroup Failed---" );
            EnumErrorType err = groupsManager.getCreateGroupError();
            operationStatus(EnumOperation.ENUM_OPERATION_ADD_GROUP, err);
         } else {
             ((PocGroup)pocGroup).setGroupId(groupId);
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }    
   /*
    * This Method is used to set the Member name if there exists already entry in the DB and if it is differnet           
    */
   public void setMemberName(IPocGroup pocGroup, String memberUri, String memberName)
   {
      try
      {
         
     
      // ENUM_FAILURE is the result reported when the URI or name is null. In that case no engine
      // call is made and the group, URI and name are not cached.
      EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
      if(memberUri != null && memberName != null )
      {
         Logger.d(TAG, "----------Setting Group Member Rename--------" );
         
         mCacheObject = pocGroup;
         mMemberCacheUri = memberUri;
         mMemberCacheName = memberName;
         IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory.
           getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
         // On success the engine later raises ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, and
         // operationStatus pushes the cached URI and name into the cache manager. Only an
         // immediate failure is reported from here.
         EnumErrorType renameResult = groupsManager.setMemberName(pocGroup, memberUri, memberName);       
         if(renameResult != EnumErrorType.ENUM_SUCCESS)
         {
           Logger.d(TAG, "----------Group Member Rename failed--------" );
           operationStatus(EnumOperation.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, renameResult);
         }
      }else 
       {
         operationStatus(EnumOperation.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, errType);       
       }
      }catch(Exception e)
      {
         Logger.d(TAG, e);
      }
   }
   
   /**
    * This method updates the contents of Group
    * @param pocGroup IPocGroup instance
    * @param oldGroupName Previous name of Group
    * @throws NullPointerException
    */
   public void updateGroup(IPocGroup pocGroup, String oldGroupName) throws NullPointerException
   {
      try
      {
              Logger.d(TAG, "-- IPocGroup ---" );
              
              // mCacheObject is overwritten before the null check, so a null group clears it. The
              // NullPointerException thrown for a null group is caught by this method's own catch
              // and printed, so callers never receive it despite the throws clause.
              mCacheObject = pocGroup;
              if(pocGroup != null)
              {
                  
                  // Corporate groups are not sent to the server. The update is reported as
                  // successful at once, so observers and the local image, colour and cache entries
                  // still change.
                  if(pocGroup.getSubscriptionType() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)
                  {
                      Logger.d(TAG, "-- updateGroup Only UI change---" );
                      operationStatus(EnumOperation.ENUM_OPERATION_UPDATE_GROUP, EnumErrorType.ENUM_SUCCESS);      
                  }else
                  {
                      IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory.
                      getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
                      EnumErrorType err = groupsManager.updateGroupInfo(pocGroup, oldGroupName);
                      if(err != EnumErrorType.ENUM_SUCCESS)
                      {
                          Logger.d(TAG, "-- updateGroup Failed---" );
                          operationStatus(EnumOperation.ENUM_OPERATION_UPDATE_GROUP, err);
                      }
                  }
              }else
              {
                  throw new NullPointerException("pocGroup is null");
              }
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
   }
   
   /**
    * This method deletes the group base on Group Id
    * @param groupId Group Id of Group
    */
   public void deleteGroup(String groupId)
   {
       try
      {
         // The id string is cached for the ENUM_OPERATION_DELETE_GROUP callback, which casts
         // mCacheObject back to String.
         mCacheObject = groupId;
         IGroupsManager groupsManager = (IGroupsManager) AppInterfaceFactory.
            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
         EnumErrorType errCode = groupsManager.deleteGroup(groupId);
         if(errCode != EnumErrorType.ENUM_SUCCESS)
         {
            operationStatus(EnumOperation.ENUM_OPERATION_DELETE_GROUP, errCode);
         }
         
      }catch(Exception e)
      {
      
         e.printStackTrace();
      }
   }
   
   /**
    * This method is used to start the application
    */
   public void appStart()
   {
      // Posts APP_START, whose case moves the UI to STATE_LOGIN_PROGRESS and calls the engine's
      // appStart on a worker thread.
      if( mHandler != null ) 
         mHandler.sendEmptyMessage(APP_START);      
   }
   
   /**
    * This method is used to start the engine in order to 
    * populate the data after doing initialisation.
    */
   public void startEngine()
   {
      Logger.d(TAG, "-------- Start Engine -------");
      // Unlike appStart, this calls the engine on the caller's thread and blocks until startEngine
      // returns. It has no try block, so exceptions reach the caller.
      UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
       IPocEngineManager pocEngineMgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
       pocEngineMgr.startEngine();
   }

   
   /**
    * This method checks the current state of the application
    * and act accordingly for the next event to be performed.
    */
   public void appInit()
   {
      try
      {
         // The UI moves to login progress first, whichever step follows.
         UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
         
         if(mHandler != null)
         {
             IPocEngineManager pocEngineMgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
             
             // Picks the next lifecycle step from the engine's current state. For example,
             // ENUM_STATE_LOGIN_FAILED posts APP_LOGIN, whose worker calls appLogin again.
             // ENUM_STATE_APP_INITIALIZED skips init and posts APP_START. Any state not listed
             // posts nothing and leaves the UI in STATE_LOGIN_PROGRESS.
             switch(pocEngineMgr.getEngineState())
             {
                case ENUM_STATE_APP_UNITIALIZED:
                case ENUM_STATE_DEACTIVATED:
                case ENUM_STATE_DEPROVISIONED:
                     mHandler.sendEmptyMessage(APP_INIT);
                     break;
                     
                case ENUM_STATE_APP_INITIALIZED:
                     mHandler.sendEmptyMessage(APP_START);
                     break;

                case ENUM_STATE_MANUAL_LOGIN_REQUIRED:
                case ENUM_STATE_LOGIN_FAILED:
                     mHandler.sendEmptyMessage(APP_LOGIN);
                     break;

                case ENUM_STATE_ACTIVATION_FAILED:
                     mHandler.sendEmptyMessage(APP_ACTIVATION_RETRY);
                     break;

                case ENUM_STATE_ACTIVATION_PROMPT:
                    mHandler.sendEmptyMessage(APP_ACTIVATION_PROMPT);
                    break;
             }
         }
      }catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   /**
    * This method is used for sending the app events to the core to track
    * @param event as AppEvent
    */
   public void trackAppEvent(EnumAppEvent event)
   {
       try 
       {
           // Only the data-init and network-wait events are forwarded, each through its own
           // handler code so the engine call runs on a worker thread. Other events are ignored.
           switch(event)
           {
               case ENUM_EVENT_APP_DATA_INIT:
                   if( mHandler != null )
                   {
                       mHandler.sendEmptyMessage(SEND_APP_EVENT);
                   }
                   break;
               case ENUM_EVENT_APP_NTWK_WAIT:
                   if( mHandler != null )
                   {
                       mHandler.sendEmptyMessage(SEND_NWK_WAIT_EVENT);
                   }
                   break;
           }
       }catch(Exception e)
       {
           e.printStackTrace();
       }
   }
   
   /**
    * This method is used to Activate the Service
    */
   public void activateService()
   {
      try
      {
         // The state is set before the message is posted, so the UI shows activation progress
         // while the worker runs.
         UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_PROGRESS);
         if(mHandler != null)
         {
            mHandler.sendEmptyMessage(APP_ACTIVATE);
         }         
      }catch(Exception e)
      {
         e.printStackTrace();
      }
   }   
   
   /**
    * This method is used to Stop internally the application
    */
   public void appStop()
   {
      try
      { 
         // Moves the UI to STATE_LOGOUT_PROGRESS and posts APP_STOP. The stop outcome arrives as
         // ENUM_OPERATION_APP_STOP.
         UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGOUT_PROGRESS);
         if(mHandler != null)
         {
            mHandler.sendEmptyMessage(APP_STOP);
         }
         
      }catch(Exception e)
      {
         e.printStackTrace();
      }
      
   }
   
   /**
    * This method is used to set the variable flag that IP has been changed
    */
   public void ipChanged()
   { 
         // The flag must be set before appStop, because the stop callback reads it to send
         // LOGIN_AGAIN_IP_CHANGED instead of APP_STOPPED.
         mIsIpChanged = true;   
         appStop();
   }
   
   /**
    * This method is used to display the incoming ptt call
    */
   @Override
   public synchronized void incomingCall(String displayName, String number, String originatorName, long callId, EnumCallType callType, String groupId)
   {
      //Need to reject the call if device is on CS call  
      try 
      {         
         // The logging sits in its own try so that a NullPointerException while logging cannot
         // stop the call from being handled.
         try{
             Logger.d(TAG, "-----INCOMING CALL-----");
             Logger.d(TAG, "KN_OnCallIncomingCB callId: " + callId);
             Logger.d(TAG, "displayName: " + displayName);
             Logger.d(TAG, "number: " + number);
             Logger.d(TAG, "calliType: " + callType);
             Logger.d(TAG, "groupId: " + groupId);
             if(originatorName != null)
             {
                 Logger.d(TAG, "---- originatorName: " + originatorName + " --------");
             }else
             {
                 Logger.d(TAG, "------ originatorName = null -----------");
             }
         }catch(NullPointerException ne)
         {
             Logger.d(TAG, ne);
         }
         
         // A call is accepted only when the device is not on a circuit-switched call and the UI is
         // logged in or in a forced sync. Any other case, such as an ongoing cellular call or a
         // login still in progress, ends the PTT call on a separate thread.
         if( !DroidApiManager.getInstance().isDeviceOnCall() && 
                 ((UIEventStateMachine.getSingletonInstance().getState() == UIEventStateMachine.STATE_LOGGED_IN) || 
                 (UIEventStateMachine.getSingletonInstance().getState() == UIEventStateMachine.STATE_FORCE_SYNC_PROGRESS)) )  
         {
             Logger.d(TAG, "-----INCOMING OK,GSM DOWN and User Logged In----");
             // An existing call screen is told first. The broadcast, the optional accessory
             // request and the CallActivity launch follow in every accepted case.
             if(mCallStatusObserver != null)
             {
                 Logger.d(TAG, "----- Call Activity on top; Calling onReceivePTTCall() ----");
                 mCallStatusObserver.onReceivePTTCall();//Call Activity is on top 
             }     
             
           //Sending broadcast for PTT call received
             try {
     
                 Intent incomingCallIntent = new Intent();
                 incomingCallIntent.setAction("kn.fenmezo.action.incoming.ptt.call");
                 mContext.sendBroadcast(incomingCallIntent);
             }catch(Exception e)
             {
                 Logger.d(TAG, "---------Failed to send incoming ptt call BroadCast---------");
                 Logger.d(TAG, e);
             }
           
             /*START Accessory support for Incoming call*/
             if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) 
             {
                 Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ENUM_EVENT_INCOMING_CALL_REQ send Requst ---  ");            
                 ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
                 transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_INCOMING_CALL_REQ);
                 Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests " +EnumEventRequests.ENUM_EVENT_INCOMING_CALL_REQ);
             }  
             /*END Accessory support for Incoming call*/
                
             try {
                 // The extras are read by CallActivity. INCOMING_CALL_ID uses the same key the
                 // INCOMING_CALL handler case reads back, and CALL_TYPE carries the enum's
                 // toString form.
                 Bundle bundle = new Bundle();
                 bundle.putString("CALLER_NAME", displayName);
                 bundle.putString("CALLER_MDN", number);
                 bundle.putString("ORIGINATOR_NAME",originatorName);
                 bundle.putLong("INCOMING_CALL_ID", callId);
                 bundle.putBoolean("INCOMING_CALL",true);
                 
                 bundle.putString("CALL_TYPE", callType.toString());
                 bundle.putString("incoming.group.id", groupId);
                 
                 // Before CallActivity starts, the launched flag is set and the retry count reset.
                 // Then onCallStatusChange, if it arrives before the activity registers its
                 // observer, waits up to five 100 ms sleeps instead of dropping the status.
                 Intent intent = new Intent();
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 intent.putExtras(bundle);
                 intent.setClass(mContext, CallActivity.class);
                 //setting the call activity flag as true.
                 GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED = true;
                 //Resetting retry count
                 mObserverNullCheckRetryCount = 0;
                 mContext.startActivity(intent);        
             }catch(Exception e)
             {
                 Logger.d(TAG, e);
             }
                
         }else
         {
             Logger.d(TAG,"-----INCOMING NOT OK,GSM UP or User Not Logged In----");    
             int state = UIEventStateMachine.getSingletonInstance().getState();
             if(state != UIEventStateMachine.STATE_LOGGED_IN )
             {
                 Logger.d(TAG,"------ State is not logged in; state =  "+ state +" ----");    
             }
             // endCall runs on a separate thread, so this synchronized callback returns without
             // waiting for the engine. A missing calls manager means nothing is ended.
             Thread endCallThread = new Thread()
             {
               public void run() 
               {
                  ICallsManager callsMgr = (ICallsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
                  
                  if(callsMgr != null) {
                      callsMgr.endCall(Long.toString(callId));                  
                  }
               }
             };
             endCallThread.start();
         }
      }catch(Exception e)
      {
          Logger.d(TAG, e);
      }
   }
   
   /**
    * Schedules broadcasts to AlertRepeateReceiver with RTC_WAKEUP, starting now and repeating
    * every 20*1000L = 20000 ms. The PendingIntent uses request code 0 and flags 0, the same as in
    * onAlertViewed. That match is what lets onAlertViewed cancel the alarm, since PendingIntents
    * with equal intents and request codes are treated as the same.
    */
   public void setRepeatingAlarm()
   {
      try
      {
         Intent intent = new Intent(mContext,AlertRepeateReceiver.class);          
         AlarmManager mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
         PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);    
         mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(), 20*1000L, pendingIntent);
      }catch(Exception e)
      {
         Logger.e(TAG, "Error!", e);
      } 
   }
   
   
   /**
    * Sound is not played in this method. It marks the tone as played, resets
    * AlertRepeateReceiver.repeatCounter to 0 and starts the repeating alarm, all only when IPA
    * notifications are enabled.
    */
   public synchronized void playIPAAlertTone()
   {
      if(GlobalSettingsAgent.getSingletonObject().isIPANotificationEnabled(mContext))
      {
              Logger.d(TAG, "-------------playIPAAlertTone():Playing Tone ------------");
              POCMisc.getInstance().setTonePlayed(true);
              AlertRepeateReceiver.repeatCounter = 0;
              setRepeatingAlarm();
      }else
      {
         Logger.d(TAG, "----------playIPAAlertTone(): tone not played----------");      
      }
   }
   
   /**
    * Same steps as playIPAAlertTone, but gated on the missed-call notification setting instead.
    */
   public synchronized void playMissedAlertTone()
   {
      if(GlobalSettingsAgent.getSingletonObject().isMissedCallNotificationEnabled(mContext))
      {
         Logger.d(TAG, "-------------playMissedAlertTone(): Playing Tone ------------");
         POCMisc.getInstance().setTonePlayed(true);            
         AlertRepeateReceiver.repeatCounter = 0;
         setRepeatingAlarm();
      }else
      {
         Logger.d(TAG, "----------playMissedAlertTone(): tone not played----------");      
      }
   
   }
   
   /**
    * Cancels the repeating alert alarm. The intent and request code are built exactly as in
    * setRepeatingAlarm, so the cancel matches that alarm.
    */
   public void onAlertViewed()
   {
      try
      {
         Intent intent = new Intent(mContext,AlertRepeateReceiver.class);            
         AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
         PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
         alarmManager.cancel(pendingIntent);
      }catch(Exception e)
      {
         Logger.e(TAG, "Error!", e);
      }
   }
   
   
   /**
    * Handles alerts by UI state. The first test holds whenever the second does, so that branch
    * runs exactly during a forced sync: the alert is queued and a notification is shown, without
    * any tone. When logged in, instant personal alerts and missed-call alerts each check their own
    * notification setting. In any other state, and for any other alert type, nothing happens.
    */
   @Override
   public synchronized void pocAlertFrom(String displayName, String telUri, String name, EnumAlertType alertType, EnumCallType callType)
   {
      try
      {   
          if((UIEventStateMachine.getSingletonInstance().getState() != UIEventStateMachine.STATE_LOGGED_IN) &&
              (UIEventStateMachine.getSingletonInstance().getState() == UIEventStateMachine.STATE_FORCE_SYNC_PROGRESS))
          {
          
             // The accessory gets the IPA-received request only for instant personal alerts, and
             // only when accessory support reports 1.
             if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1 && alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT)
             {
                 Logger.d(TAG, "Fenmezo Accessory Cmd Receiver:ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                 ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
                 transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_IPA_RECEIVED_REQ);                
                 Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests " +EnumEventRequests.ENUM_EVENT_IPA_RECEIVED_REQ);
             }
             
             Logger.d(TAG, "---- In Force SYNC Add to Queue Only -----");
             // No tone is played during a sync, so the tone flag is cleared before queuing.
             POCMisc.getInstance().setTonePlayed(false);
             PoCAlertQueue.getSingletonObject().onReceiveOfAlertButNoReciever(displayName, telUri, name, alertType, callType);
             
             //Showing Notification.
             AppNotificationMgr.showIPANotification(mContext, telUri, name, alertType, true);
          
          }else if(UIEventStateMachine.getSingletonInstance().getState() == UIEventStateMachine.STATE_LOGGED_IN)           
          {
             if(alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT ) 
             {
             
                 if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1 && alertType == EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT)
                 {
                       
                     Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                     ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
                     transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_IPA_RECEIVED_REQ);
                     Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests " +EnumEventRequests.ENUM_EVENT_IPA_RECEIVED_REQ);
                 }
               
                 if(GlobalSettingsAgent.getSingletonObject().isIPANotificationEnabled(mContext))
                 {
                     Logger.d(TAG, "-- Recvd IPA --- URI = "+telUri + " Name = " + name );
        
                     // A tone starts only when there is no active PTT call and no GSM call.
                     // Otherwise the tone flag is set false, but the alert is still delivered and
                     // the notification shown.
                     if(!POCMisc.getInstance().getActiveCall() && !POCMisc.getInstance().isDeviceOnGSMCall())
                     {                
                        playIPAAlertTone();
                     }else
                     {
                        POCMisc.getInstance().setTonePlayed(false);
                     }
     
                     // A registered receiver gets the alert directly. Without one, it is queued in
                     // PoCAlertQueue for later.
                     if(mAlertReceiver != null)
                     {
                         mAlertReceiver.onReceive(displayName, telUri, name, alertType, callType);
                     }else
                     {
                         Logger.d(TAG, "---- mAlertReceiver NULL Add to Queue Only -----");
                         PoCAlertQueue.getSingletonObject().onReceiveOfAlertButNoReciever(displayName, telUri, name, alertType, callType);
                     }     
                     //Showing Notification.
                     AppNotificationMgr.showIPANotification(mContext, telUri, name, alertType, true);
                 }else
                 {
                     Logger.d(TAG, "---- IPA Rcvd; Notification Disabled -----");
                 }
             }else if(alertType == EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED)
             {
                 //displayName may be null; fall back to name
                 String networkName = displayName;
                 // When displayName is null, name stands in. For example, null and "Bob" give
                 // networkName "Bob", which goes to the receiver and to pre-arranged group
                 // notifications. The queue still receives the original displayName.
                 if(networkName == null)
                 {
                     networkName = name;
                     Logger.d(TAG, "----------Display Name is "+networkName+"----------");
                 }
                         
                 if(GlobalSettingsAgent.getSingletonObject().isMissedCallNotificationEnabled(mContext))
                 {
                     Logger.d(TAG, "-- Recvd Missed Call --- URI = "+ telUri + " Name = " + name + " DisplayName = "+networkName);
        
                     if(!POCMisc.getInstance().getActiveCall() && !POCMisc.getInstance().isDeviceOnGSMCall())
                     {
                        playMissedAlertTone();
                     }else
                     {
                         POCMisc.getInstance().setTonePlayed(false);
                     }
                    
                     if(mAlertReceiver != null)
                     {
                         mAlertReceiver.onReceive(networkName, telUri, name, alertType, callType); 
                     }else
                     {
                         Logger.d(TAG, "---- mAlertReceiver NULL Add to Queue Only -----");
                         PoCAlertQueue.getSingletonObject().onReceiveOfAlertButNoReciever(displayName, telUri, name, alertType, callType);
                     }
                     // Pre-arranged group calls are labelled with networkName, and all other call
                     // types use name.
                     if(callType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL)
                     {
                         AppNotificationMgr.showIPANotification(mContext, telUri, networkName, alertType, true);
                     }else
                     {
                         AppNotificationMgr.showIPANotification(mContext, telUri, name, alertType, true);
                     }
         
                 }else
                 {
                     Logger.d(TAG, "---- Missed call Rcvd; Notification Disabled -----");
                 }
             }    
          }
      }catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * This routine performs self precence change and Notifies 
    * the self presence observer about it. 
    * @param selfPresence Current self presence.
    */
   @Override
   public void onSelfPresenceChange(EnumPresence selfPresence, boolean isUserInitited)
   {
      // Engine presence changes always reach the observer as ENUM_SUCCESS, together with the
      // engine's user-initiated flag. Without an observer the change is dropped.
      if(mSelfPresenceObserver != null)
      {
         mSelfPresenceObserver.onSelfPresenceChanged(selfPresence, EnumErrorType.ENUM_SUCCESS, isUserInitited);     
      }
   }
   
   public boolean isUserInitiated()
   {
      // Returns the MANUAL_LOGIN preference, defaulting to false. It is also false when mContext
      // is null or reading the preference throws.
      boolean isManualLoginReqd = false;
      try {
           if(mContext != null)
           {
               SharedPreferences prefs = mContext.getSharedPreferences("MANUAL_LOGIN", Context.MODE_PRIVATE);
               isManualLoginReqd = prefs.getBoolean("MANUAL_LOGIN", false);
               Logger.d(TAG, "-------- Is Manual Login Required: "+ isManualLoginReqd + " ------------");
           }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return isManualLoginReqd;
   }   
      
   /**
    * This method handles the operation status callbacks from the engine.
    * @param opType Operation type for which the response is to be received
    * @param errType Error type.
    */
   @Override
   public synchronized void operationStatus(EnumOperation opType, EnumErrorType errType)
   {
      // Called by the engine and also by this class's own request methods and workers to report
      // immediate failures. Being synchronized, it runs one status at a time and also excludes the
      // other synchronized callbacks. Operation types without a case fall to default and are
      // ignored. Any exception from a case is printed and ends the call.
      try
      { 
      Logger.d(TAG, "---------------------- Operation Type --------------" + opType + " EnumErrorType " + errType);
      switch (opType) 
      {
         case ENUM_OPERATION_APP_INIT:
            {
              // Only these two errors act. Any other result, success included, leaves this case
              // without effect. Both set STATE_LOGIN_FAILED. Cellular-disabled also sends a
              // network-down signal through DroidApiManager, whether or not a context is set.
              if(errType == EnumErrorType.ENUM_CELLULAR_NETWORK_DISABLED)
              {
                  //Cellular network disabled
                  Logger.d(TAG, "-------- ENUM_CELLULAR_NETWORK_DISABLED ------------");
                  UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_FAILED);
                  if(mContext != null)
                  {
                      Intent intent = new Intent();
                      intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.CELLULAR_NETWORK_DISABLED");
                      mContext.sendBroadcast(intent);
                  } 
                  DroidApiManager.getInstance().sendNetworkDown();
              }
              else if(errType == EnumErrorType.ENUM_NETWORK_ERROR)
              {
                //Cellular network enabled , but no data connection
                Logger.d(TAG, "-------- ENUM_NETWORK_ERROR ------------");
                UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_FAILED);
                if(mContext != null)
                {
                    Intent intent = new Intent();
                    intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.NETWORK_DOWN");
                    mContext.sendBroadcast(intent);
                }   
              }
            }
            break;
         case ENUM_OPERATION_ADD_CONTACTS:
            {
                // Acts only when an add request left mVector set. On success the avatar and colour
                // prepared in ImageColorCacheHelper are stored under the tel URI of element 0
                // only, and the whole list is added to the cache manager. The second argument is 1
                // wherever contact lists are passed and 2 wherever group entries are passed in
                // this method.
                if(mVector != null && mContactsObservers != null)
                {
                    if(errType == EnumErrorType.ENUM_SUCCESS)
                    {
                        IPoCContact poCContact = (IPoCContact)mVector.elementAt(0);
                        ImageColorDBHelper helper = ImageColorDBHelper.getSingletonObject();
                        ImageColorCacheHelper cacheHelper = ImageColorCacheHelper.getSingletonObject();
                        helper.storeImageAndColor(poCContact.getTelUri(), cacheHelper.getAvatar(),
                                                    cacheHelper.getColor(), EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
            
                        //update cache manager
                        ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                        cacheManager.add(mVector, 1);
                    }
                    

                    // Every non-null observer receives the list and result. On success, favourite
                    // contacts are then added to the favourites manager. A NullPointerException
                    // from one observer is printed, and the loop moves on to the next.
                    for(int count = 0; count < mContactsObservers.size(); count++)
                    {
                        IContactsObserver contactsObserver = (IContactsObserver) mContactsObservers.get(count);
                        if(contactsObserver != null)
                        {
                            try
                            {
                                contactsObserver.contactAddResponse(mVector, errType);  
                                
                                if(errType == EnumErrorType.ENUM_SUCCESS)
                                {
                                    for(int favCount = 0; favCount < mVector.size(); favCount++)
                                    {
                                        IPoCContact pocContact = (IPoCContact)mVector.get(favCount);
                                        if(pocContact.isFavourite())
                                        {
                                            IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.
                                            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
                                            
                                            if(favoritesMgr != null)
                                            {
                                                favoritesMgr.addFavorite(pocContact.getTelUri(), IFavoritesManager.EnumFavType.EnumFavIsContact);
                                            }
                                        }
                                    }
                                }
                            }catch(NullPointerException ne)
                            {
                                ne.printStackTrace();
                            }
                            
                        }
                    }   
                }
                
                // Cleared whether or not a request was pending, so a repeated callback finds
                // nothing to act on.
                mVector = null;
            }   
            break;
            
         case ENUM_OPERATION_DELETE_CONTACTS:
             {
                 if(mVector != null && mContactsObservers != null)
                 {
                     if(errType == EnumErrorType.ENUM_SUCCESS)
                     {
                         // On success the stored image and colour of element 0 are removed, and
                         // the whole list is deleted from the cache manager with the contact-list
                         // argument 1.
                         IPoCContact poCContact = (IPoCContact)mVector.elementAt(0);
                         ImageColorDBHelper.getSingletonObject().deleteImageColorEntry(poCContact.getTelUri(),EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
             
                         //update cache manager
                         ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                         getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                         cacheManager.delete(mVector, 1);
                         
                     }
                     for(int count = 0; count < mContactsObservers.size(); count++)
                     {
                         IContactsObserver contactsObserver = (IContactsObserver) mContactsObservers.get(count);
                         if(contactsObserver != null)
                         {
                             try
                             {
                                 contactsObserver.contactDeleteResponse(mVector, errType);
                             }catch(NullPointerException ne)
                             {
                                 ne.printStackTrace();
                             }
                         }
                     }  
                 }
   
                 mVector = null;
             }
             break;
             
         case ENUM_OPERATION_EDIT_CONTACT:
             {   
                 if(mCacheObject != null && mContactsObservers != null)
                 {
                     // The old image and colour row for the URI is deleted, and the newly prepared
                     // avatar and colour are stored under the same URI. The cache entry keyed by
                     // that URI is then replaced with the updated contact. Observers get the
                     // contact and URI even on failure.
                     IPoCContact updatedPocContact = (IPoCContact)mCacheObject;
                     if(errType == EnumErrorType.ENUM_SUCCESS)
                     {
                         ImageColorDBHelper helper = ImageColorDBHelper.getSingletonObject();
                         helper.deleteImageColorEntry((String)mAnotherCacheObject,EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
                 
                         ImageColorCacheHelper imageColorCacheHelper = ImageColorCacheHelper.getSingletonObject();
                         helper = ImageColorDBHelper.getSingletonObject();
                         helper.storeImageAndColor((String)mAnotherCacheObject, imageColorCacheHelper.getAvatar(),
                                                    imageColorCacheHelper.getColor(), EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);   
                         
                         //update cache manager
                         ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                         getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                         cacheManager.update((String)mAnotherCacheObject, updatedPocContact ,1);
                     }
                     
                     for(int count = 0; count < mContactsObservers.size(); count++)
                     {
                         IContactsObserver contactsObserver = (IContactsObserver) mContactsObservers.get(count);
                         if(contactsObserver != null)
                         {
                             try
                             {   
                                contactsObserver.contactRenamedResponse(updatedPocContact, 
                                        (String)mAnotherCacheObject, errType); 
                            }catch (NullPointerException ne)
                            {
                                ne.printStackTrace();
                            }
                        }
                    }  
                }
                // Only mCacheObject is cleared here; mAnotherCacheObject keeps the last URI until
                // the next edit replaces it.
                mCacheObject = null;
             }
            break;
            
         case ENUM_OPERATION_ADD_GROUP:
            {
                if(mCacheObject != null && mGroupsObservers != null)
                { 
                    if(errType == EnumErrorType.ENUM_SUCCESS)
                    {
                        IPocGroup pocGroup = (IPocGroup)mCacheObject;
                        if(pocGroup != null)
                        {
                            ImageColorDBHelper helper = ImageColorDBHelper.getSingletonObject();
                            ImageColorCacheHelper cacheHelper = ImageColorCacheHelper.getSingletonObject();
                            // The id used here is the one createGroup wrote back with setGroupId
                            // after the engine returned it.
                            helper.storeImageAndColor(pocGroup.getId(), cacheHelper.getAvatar(),
                                                        cacheHelper.getColor(), EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
                            //update cache manager
                            ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                            getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                            if(cacheManager != null)
                            {  
                                Vector entries = new Vector();
                                entries.add(mCacheObject);
                                // The group is wrapped in a one-element Vector because the cache
                                // manager adds lists, with 2 marking group entries.
                                cacheManager.add(entries, 2);
                            }
                            
                            if(pocGroup.isFavourite())
                            {
                                IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.
                                getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
                                if(favoritesMgr != null)
                                {
                                    favoritesMgr.addFavorite(pocGroup.getId(), IFavoritesManager.EnumFavType.EnumFavIsGroup);
                                }
                            }
                        }else
                        {
                            Logger.d(TAG, "---------------------ENUM_OPERATION_ADD_GROUP pocGroup or pocGroup.getId() is NULL" );                   
                        }
                    }
                        
                    for(int count = 0; count < mGroupsObservers.size(); count++)
                    {
                        IGroupsObserver groupsObserver = (IGroupsObserver) mGroupsObservers.get(count);
                        if(groupsObserver != null)
                        {
                            try 
                            {
                                groupsObserver.groupAddResponse((IPocGroup)mCacheObject, errType);
                            }
                            catch (NullPointerException ne) 
                            {
                                ne.printStackTrace();
                            }
                        }
                    }
                }
                mCacheObject = null;
            }   
            break;
            
         case ENUM_OPERATION_DELETE_GROUP:
            {
                // With a pending deleteGroup, mCacheObject is the id string, and on success its
                // image row and cache entry are removed before observers are told. When no
                // deletion is pending, the engine's delete status instead triggers
                // GroupsRefreshTask, which reloads groups and asks the UI to redraw.
                if(mCacheObject != null && mGroupsObservers != null)
                {
                    if(errType == EnumErrorType.ENUM_SUCCESS)
                    {
                        Vector tempGrpId = new Vector();
                        ImageColorDBHelper.getSingletonObject().deleteImageColorEntry((String)mCacheObject,EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
             
                        //update cache manager
                        ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                        getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                        tempGrpId.add((String)mCacheObject);
                        cacheManager.delete(tempGrpId, 2);
                
                    }
                
                    for(int count = 0; count < mGroupsObservers.size(); count++)
                    {
                        IGroupsObserver groupsObserver = (IGroupsObserver) mGroupsObservers.get(count);
                        if(groupsObserver != null)
                        {
                            try
                            {
                                groupsObserver.groupDeleteResponse((String)mCacheObject, errType);
                            }
                            catch (NullPointerException ne)
                            {
                                ne.printStackTrace();
                            }
                        }
                    }
                } else if(mCacheObject == null)
                {
                    Logger.d(TAG, "operationStatus: "+"--- HACK: ENUM_GROUP_LIST_UPDATED ---");
                    try
                    {
                        new GroupsRefreshTask().execute();
                    }catch(Exception e)
                    {
                        Logger.d(TAG,e);
                    }
                }
                
                
                mCacheObject = null;
             }
             break;
         case ENUM_OPERATION_UPDATE_GROUP:
         {
             // On success the group's image row is replaced with the prepared avatar and colour,
             // and its cache entry is updated by id. Observers are told in every case.
             if(mCacheObject != null && mGroupsObservers != null)
             {
                 IPocGroup updatePocgroup = (IPocGroup)mCacheObject;
                 if(errType == EnumErrorType.ENUM_SUCCESS)
                 {
                     String grpId = updatePocgroup.getId();
                     ImageColorDBHelper.getSingletonObject().deleteImageColorEntry(grpId,EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
             
                     ImageColorCacheHelper imageColorCacheHelper = ImageColorCacheHelper.getSingletonObject();
                     ImageColorDBHelper.getSingletonObject().storeImageAndColor(grpId, imageColorCacheHelper.getAvatar(),
                                                imageColorCacheHelper.getColor(), EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);   
         
                     //update cache manager
                     ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                     getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                     cacheManager.update(grpId, updatePocgroup, 2);
                 }
                 
                 for(int count = 0; count < mGroupsObservers.size(); count++)
                 {
                     IGroupsObserver groupsObserver = (IGroupsObserver) mGroupsObservers.get(count);
                     if(groupsObserver != null)
                     {
                         try
                         {   
                             groupsObserver.groupUpdateResponse((IPocGroup)mCacheObject, errType);
                         }catch (NullPointerException ne)
                         {
                             Logger.d(TAG,ne);
                         }
                     }
                 }  
             }
             mCacheObject = null;
         }
         break;   
         case ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE:
         {
                // On success only the cache manager is updated, with the member URI and name that
                // setMemberName stored. No image data changes.
                if(mCacheObject != null && mGroupsObservers != null)
                {
                    IPocGroup updatePocgroup = (IPocGroup)mCacheObject;
                    if(errType == EnumErrorType.ENUM_SUCCESS)
                    {
                        String grpId = updatePocgroup.getId();
                        ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory.
                        getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
                        cacheManager.updateGroupMemberName(grpId, updatePocgroup, mMemberCacheUri, mMemberCacheName);
                         
                    }
                    
                    for(int count = 0; count < mGroupsObservers.size(); count++)
                    {
                        IGroupsObserver groupsObserver = (IGroupsObserver) mGroupsObservers.get(count);
                        if(groupsObserver != null)
                        {
                            try
                            {   
                                groupsObserver.groupMemberUpdateResponse((IPocGroup)mCacheObject, errType);
                            }catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }  
                }
            }
            // These resets run after the case whether or not anything was pending, so the member
            // fields never outlive one status.
            mCacheObject = null;
            mMemberCacheUri = null;
            mMemberCacheName = null;
            break;   
         case ENUM_OPERATION_APP_LOGIN:
         {
             // A successful login status posts APP_LOGIN again, so the next login step runs on a
             // worker. Failure sets STATE_LOGIN_FAILED and broadcasts LOGIN_FAILED. A null handler
             // returns from operationStatus at once.
             if(errType == EnumErrorType.ENUM_SUCCESS)
             {
                 if(mHandler == null)
                 {
                     return;
                 }
                 mHandler.sendEmptyMessage(APP_LOGIN);
             }else
             {
                 Logger.d(TAG, "operationStatus: "+"ENUM_OPERATION_LOGIN_FAILED" );
                 UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_FAILED);
                 if(mContext !=null)
                 {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_FAILED");
                     mContext.sendBroadcast(intent);
                 }
             }
         }
         break;   
         case ENUM_OPERATION_APP_START:
         {
             // Success posts APP_START, whose case sets STATE_LOGIN_PROGRESS and calls appStart on
             // a worker. Failure takes the same path as a failed login.
             if(errType == EnumErrorType.ENUM_SUCCESS)
             {
                 if(mHandler == null)
                 {
                     return;
                 }
                 mHandler.sendEmptyMessage(APP_START);
             }else
             {
                 Logger.d(TAG, "operationStatus: "+"ENUM_OPERATION_LOGIN_FAILED" );
                 UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_FAILED);
                 if(mContext !=null)
                 {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_FAILED");
                     mContext.sendBroadcast(intent);
                 }
             }
         }
         break;
         case ENUM_OPERATION_APP_STOP:
            {
               // The state is only logged. The broadcast depends on mIsIpChanged alone and is sent
               // whether or not the stop succeeded.
               final int appState =  UIEventStateMachine.getSingletonInstance().getState();
               Logger.d(TAG, "------------ Logout Callback : appState = " + appState + " ---------" );
               
               if(mContext != null)
               {
                  if(mIsIpChanged)
                  {
                     Logger.d(TAG, "--- ACTION_LOGIN_AGAIN_IP_CHANGED ---" );
          
                     mIsIpChanged = false;

                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.LOGIN_AGAIN_IP_CHANGED");
                     mContext.sendBroadcast(intent);
                  }
                  else 
                  {
                     Intent intent = new Intent();
                     intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.APP_STOPPED");
                     mContext.sendBroadcast(intent);
                  }             
               } else
               {
                  Logger.d(TAG, "------------ mContext is Null Couldn't Broadcast------  ");
               }             
                          
               if(errType == EnumErrorType.ENUM_SUCCESS)
               {
                   Logger.d(TAG, "--- Logout success !!! ---" );
               } else
               {
                   Logger.d(TAG, "--- Logout Failed !!! ---" );                  
               }                
            }   
            break;
            
         case ENUM_OPERATION_APP_SERVICE_ACTIVATE:
            {
               // Success means activation is still in progress, so the UI is sent the activation
               // prompt. Each known error sets STATE_ACTIVATION_FAILED and sends its own
               // broadcast, and any other error gets the generic ACTIVATION_FAILED.
               if(errType == EnumErrorType.ENUM_SUCCESS)
               {
                    UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_PROGRESS);
                    if(mContext != null)
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_PROMPT");
                        mContext.sendBroadcast(intent);
                    }
               }
               else if(errType == EnumErrorType.ENUM_ACTIVATION_SMS_DELIVERY_FAILED)
               {
                    UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
                    if(mContext != null)
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_SMS_FAILURE");
                        mContext.sendBroadcast(intent);
                    }
               }
               else if(errType == EnumErrorType.ENUM_INVALID_PTT_SUBSCRIBER)
               {
                    UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
                    if(mContext != null)
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.INVALID_PTT_SUBSCRIBER");
                        mContext.sendBroadcast(intent);
                    }
               }
               else if(errType == EnumErrorType.ENUM_DEVICE_NOT_SUPPORTED)
               {
                //Device not supported
                   UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
                   if(mContext != null)
                   {
                       Intent intent = new Intent();
                       intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_DEVICE_NOT_SUPPORTED");
                       mContext.sendBroadcast(intent);
                   }
               }
               else
               {
                    UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
                    if(mContext != null)
                    {
                       Intent intent = new Intent();
                       intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACTIVATION_FAILED");
                       mContext.sendBroadcast(intent);
                    }
               }    

            }   
         break;

         case ENUM_OPERATION_APP_SERVICE_SHUTDOWN:
             {
                if(mContext != null)
                {
                    Intent intent = new Intent();
                    intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.APP_SHUTDOWN");
                    mContext.sendBroadcast(intent);
                }
            }
            break;
            
         case ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED:
            {
               //Auto login disabled; prompt for manual login
               if(errType == EnumErrorType.ENUM_SUCCESS)
               {
                    // Only a success result acts. It keeps the UI in login progress and asks the
                    // user to log in manually.
                    UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
                    if(mContext != null)
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.MANUAL_LOGIN_PROMPT");
                        mContext.sendBroadcast(intent);
                    }
               }
            }   
         break;
          
         case ENUM_OPERATION_LOGIN_SUCCESS:
            {
               Logger.d(TAG, "---- operationStatus: ENUM_OPERATION_LOGIN_SUCCESS --------"); 
               
               // If the auto_start_on_power_on preferences mark the client as deactivated, auto
               // start is turned back on and the mark is cleared with a synchronous commit. The
               // accessory request and the LOGIN_SUCCESS broadcast sit inside the same
               // null-context check, so neither happens without a context.
               if(mContext != null)
               {
                  SharedPreferences prefs = mContext.getSharedPreferences(
                        "auto_start_on_power_on", Context.MODE_PRIVATE);
                  if(prefs != null)
                  {
                     boolean isDeActivated = prefs.getBoolean("client_deactivated",false);
                     if(isDeActivated)
                     {
                        GlobalSettingsAgent.getSingletonObject().setAutoStart(true);
                        prefs.edit().putBoolean("client_deactivated", false).commit();
                     }
                  }
                  
                  /*START Accessory support for login success*/
                  if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) 
                  {
                     Logger.d(TAG, "Fenmezo Accessory Cmd Receiver:---- onSendRequest: ENUM_EVENT_REGISTER_SUCCESS_REQ --------");
                     ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
                     transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_REGISTER_SUCCESS_REQ);
                     Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests " +EnumEventRequests.ENUM_EVENT_INCOMING_CALL_REQ);
                  }
                  /*END Accessory support for login success*/
               
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_SUCCESS");
                  mContext.sendBroadcast(intent);
               }
            }
            break;
          
         case ENUM_OPERATION_LOGIN_FAILED:
            { 
               
                // Sets STATE_LOGIN_FAILED before the broadcast, so receivers see the failed state.
                // The accessory request is sent even when mContext is null.
                UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_FAILED);
                if(mContext !=null)
                {
                      Intent intent = new Intent();
                      intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_FAILED");
                      mContext.sendBroadcast(intent);
                }          
                
                /*START Accessory support for login failed*/
                if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) 
                {
                    Logger.d(TAG, "---- onSendRequest: ENUM_EVENT_REGISTER_FAILED_REQ --------");
                    ITransportManager transportManager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
                    transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_REGISTER_FAILED_REQ);
                }
                /*END Accessory support for login failed*/
            }   
            break;
          
         case ENUM_OPERATION_FORCE_SYNC_BEGUN:
            {
               Logger.d(TAG, "---- operationStatus: ENUM_OPERATION_FORCE_SYNC_BEGUN -----");
               // The current state is read only for logging. Every forced sync start sets
               // STATE_FORCE_SYNC_PROGRESS, in which incomingCall still accepts calls and
               // pocAlertFrom queues alerts.
               int state = UIEventStateMachine.getSingletonInstance().getState();
               if(state == UIEventStateMachine.STATE_LOGGED_IN)
               {
                   Logger.d(TAG, "----- UI State = STATE_LOGGED_IN ----");
                   Logger.d(TAG, "----- Changing state to  STATE_FORCE_SYNC_PROGRESS ----");
               }   
               UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_FORCE_SYNC_PROGRESS);
               if(mContext != null)
               {
               Intent intent = new Intent();
                    intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_BEGUN");
                    mContext.sendBroadcast(intent);
               }           
            }   
            break;
          
         case ENUM_OPERATION_FORCE_SYNC_END:
            {       
               // The UI state is not changed here; only the FORCE_SYNC_END broadcast is sent.
               Logger.d(TAG, "operationStatus: "+"ENUM_OPERATION_FORCE_SYNC_END" );
               if(mContext != null)
               {
               Intent intent = new Intent();
                    intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_END");
                    mContext.sendBroadcast(intent);
               } 
            }
            break;
            
         case ENUM_OPERATION_FORCE_SYNC_FAILURE:
         {
             Logger.d(TAG, "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILURE ---");
             
             // Shows the sync-failed toast through DialogController, then marks the sync as not
             // running in POCMisc.
             DialogController.getSingletonObject().displayToast(mContext.getString(R.string.str_sync_failed));
             POCMisc.getInstance().setSyncStatus(false);
         }
         break;
         
         case ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN:
         {
             Logger.d(TAG, "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN ---");
             // A forced sync that failed for lack of network moves the UI to STATE_NETWORK_DOWN
             // before broadcasting.
             UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_NETWORK_DOWN);
             if(mContext != null)
             {
                 Intent intent = new Intent();
                 intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.FORCE_SYNC_FAILED_NW_DOWN");
                 mContext.sendBroadcast(intent);
             }
         }
         break;
          
         case ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER:
            {
               Logger.d(TAG, "---------------------- ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER --------------");
               
                // Falling back to contacting the server puts the UI back in login progress and
                // tells the receivers, so the UI can step in.
                UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
                
                //Intent to be broadcasted so that UI can step in
                if(mContext != null)
                {
                    Intent intent = new Intent();
                    intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_FALLBACK_TO_CONTACTING_SERVER");
                    mContext.sendBroadcast(intent);
                }
            }
            break;
            
         case ENUM_SERVER_INITIATED_FEATURE_SET:
              //Intent to be broadcasted so that UI can step in
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_SERVER_INITIATED_FEATURE_SET");
                  mContext.sendBroadcast(intent);
              }            
            break;
            
         case ENUM_OPERATION_ALL_REG_SUCCESS:
            {
               //All registrations successful; broadcast so that requested actions can be performed
               Logger.d(TAG, "---------------------- ENUM_OPERATION_ALL_REG_SUCCESS --------------");
               // The broadcast is sent before the client type is read from the engine. A failure
               // in that read is logged and does not undo the broadcast.
               if(mContext != null)
               {
                   Intent intent = new Intent();
                   intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ALL_REG_SUCCESS");
                   mContext.sendBroadcast(intent);
               }
               
               //setting the client type
               try{       
                   IPocEngineManager mgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
                   GlobalSettingsAgent.getSingletonObject().setClientType(mgr.getClientType());
               }catch(Exception e)
               {
                   Logger.d(TAG, e);
               }
               
            }
            break;
         case ENUM_OPERATION_DATA_RESET:
            {
               Logger.d(TAG, "---------------------- ENUM_OPERATION_DATA_RESET --------------");
               //Intent to the UI that Data Reset has been coming
               if(mContext != null)
               {
                   Intent intent = new Intent();
                   intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_DATA_RESET");
                   mContext.sendBroadcast(intent);
               }
            }
            break;
         case ENUM_OPERATION_IPA_SENT_STATUS:
            {
               //Status of the IPA message request is passed to the contacts observers
               Logger.d(TAG, "---------------------- ENUM_OPERATION_IPA_SENT_STATUS --------------");
               // The sent status of the IPA message goes only to contacts observers, each in turn.
               // A NullPointerException from one is printed and the rest are still called.
               for(int count = 0; count < mContactsObservers.size(); count++)
               {
                  IContactsObserver contactsObserver = (IContactsObserver) mContactsObservers.get(count);
                  if(contactsObserver != null)
                  {
                     try
                     {
                        contactsObserver.ipaSentCallBack(errType);
                     }catch (NullPointerException ne)
                     {
                        ne.printStackTrace();
                     }
                  }
               }
            }
            break;
       
         case ENUM_OPERATION_LOGIN_IN_PROGRESS:
            {
               //Login In Progress Case Handle
               Logger.d(TAG, "---------------------- ENUM_OPERATION_LOGIN_IN_PROGRESS --------------");
               
               // A login retry started by the engine moves the UI to login progress and sends
               // RETRY_LOGIN_IN_PROGRESS.
               UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
               
               if(mContext != null)
               {
                       Intent intent = new Intent();
                       intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.RETRY_LOGIN_IN_PROGRESS");
                       mContext.sendBroadcast(intent);
               }
               
            }
            break;        
            
          case ENUM_OPERATION_PUBLISH_FAILURE: //to handle availability
          {
              try
              {
                  // The presence publish failure is only shown as a toast. The UI state is
                  // unchanged.
                  Logger.d(TAG, "--- operationStatus: ENUM_OPERATION_PUBLISH_FAIELD ---"); 
                  DialogController.getSingletonObject().displayToast(mContext.getString(R.string.str_presence_update_failed));
              }catch(Exception e)
              {
                  Logger.d(TAG,e);
              }
          }
          break;
          
          case ENUM_OPERATION_UPDATE_PRESENCE: //to handle availability
          {
              //Need to refresh the UI to display the modified update presence to the user
              if(mContactsObservers != null)
              {
                  // Both observer lists are asked to refresh, so presence changes show in the
                  // contact and group views. Each call is guarded separately.
                  for(int count = 0; count < mContactsObservers.size(); count++)
                  {
                      IContactsObserver contactsObserver = (IContactsObserver) mContactsObservers.get(count);
                      if(contactsObserver != null)
                      {
                          try
                          {
                              contactsObserver.TempMethodForPresenceRelatedRefresh();
                          }catch (NullPointerException e)
                          {
                              e.printStackTrace();
                          }
                      }
                  }
              }
              if(mGroupsObservers != null)
              {
                  for(int count = 0; count < mGroupsObservers.size(); count++)
                  {
                      IGroupsObserver groupsObserver = (IGroupsObserver) mGroupsObservers.get(count);
                      if(groupsObserver != null)
                      {
                          try
                          {   
                              groupsObserver.TempMethodForPresenceRelatedRefresh();
                          }catch (NullPointerException e)
                          {
                              e.printStackTrace();
                          }
                      }
                  }   
              }
          }
          break;
          
          case ENUM_CALLBACK_SUBSCRIBER_ACTIVATED:
          {
              //Activation Scenario
              Logger.d(TAG, "---------- ENUM_CALLBACK_SUBSCRIBER_ACTIVATED -----------");
              try
              {
                  // Each preference file has the same name as its key. commit writes
                  // synchronously, so the flags are stored before this case ends. Any failure
                  // here, such as a null context, is only logged.
                  mContext.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", Context.MODE_PRIVATE).edit().putBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", true).commit();
                  mContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE).edit().putBoolean("LAUNCHED", true).commit();
                  DroidApiManager.getInstance().setStoredVersionNumber();
              
              }catch(Exception e)
              {
                  Logger.d(TAG, e);
              }
          }
          break;
          
          case ENUM_OPERATION_APP_SERVICE_DEACTIVATED:
          {
              Logger.d(TAG, "operationStatus: "+"--- ENUM_OPERATION_APP_SERVICE_DEACTIVATED ---" );
              // The state is set first. The subscription and activation-key flags are then cleared
              // before the broadcast, so receivers read the deactivated values.
              UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
              try
              {
                  mContext.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", Context.MODE_PRIVATE).edit().putBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false).commit();
                  mContext.getSharedPreferences("com.fenmezo.ptt.ACTIVATION_KEY_PRESSED", Context.MODE_PRIVATE).edit().putBoolean("com.fenmezo.ptt.ACTIVATION_KEY_PRESSED", false).commit();
              
              }catch(Exception e)
              {
                  Logger.d(TAG, e);
              }
              
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACCOUNT_DEACTIVATED");
                  mContext.sendBroadcast(intent);
              }
          }
          break;
          
          case ENUM_OPERATION_APP_SERVICE_DEPROVISIONED:
          {
            Logger.d(TAG, "operationStatus: "+"--- ENUM_OPERATION_APP_SERVICE_DEPROVISIONED ---" );
            // Deprovisioning is treated like a failed activation: the state is set and
            // ACCOUNT_DEPROVISIONED is broadcast.
            UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_ACTIVATION_FAILED);
            if(mContext != null)
            {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ACCOUNT_DEPROVISIONED");
                  mContext.sendBroadcast(intent);
            }
               
          }
          break;
          
         
          
          case ENUM_OPERATION_SELF_NAME_UPDATED:
          {
              Logger.d(TAG,"operationStatus: "+"--- ENUM_OPERATION_SELF_NAME_UPDATED ---" );
              // Only ENUM_FAILURE and ENUM_SUCCESS act. A failure sends "selfname.failed" and
              // shows a toast, and a success sends "selfname". Other results are ignored.
              if(errType == EnumErrorType.ENUM_FAILURE)
              {
                  Intent intent = new Intent("selfname.failed");
                  mContext.sendBroadcast(intent);
                  DialogController.getSingletonObject().displayToast(mContext.getString(R.string.str_nickname_update_fail));
              }else if(errType == EnumErrorType.ENUM_SUCCESS)
              {
                  Intent intent = new Intent("selfname");
                  mContext.sendBroadcast(intent);
              }
          }
          break;
          
          case ENUM_CONTACT_LIST_UPDATED:
          {
              Logger.d(TAG, "---- operationStatus: " +"--- ENUM_CONTACT_LIST_UPDATED ---" );
              // List updates are only logged, along with the state when the UI is not logged in.
              // No observer or broadcast is triggered.
              int state = UIEventStateMachine.getSingletonInstance().getState();
              if(state != UIEventStateMachine.STATE_LOGGED_IN)
              {
                  Logger.d(TAG,"----- State is not logged in;State = "+state+" -------");
              }

          }
          break;

          case ENUM_GROUP_LIST_UPDATED:
          {
              Logger.d(TAG, "---- operationStatus: " +"--- ENUM_GROUP_LIST_UPDATED ---" );
              int state = UIEventStateMachine.getSingletonInstance().getState();
              if(state != UIEventStateMachine.STATE_LOGGED_IN)
              {
                  Logger.d(TAG,"----- State is not logged in;State = "+state+" -------");
              }
          }
          break;

          case ENUM_CALLBACK_ROAMING_DISABLED:
          {
              //Roaming disabled
              Logger.d(TAG, "--- ENUM_CALLBACK_ROAMING_DISABLED ---");
              
              // Disabled roaming only broadcasts. Enabled roaming below also moves the UI to login
              // progress.
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ROAMING_DISABLED");
                  mContext.sendBroadcast(intent);
              }
              
          }
          break;

          case ENUM_CALLBACK_ROAMING_ENABLED:
          {
              //Roaming enabled
              Logger.d(TAG, "--- ENUM_CALLBACK_ROAMING_ENABLED ---");
              UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
              
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.ROAMING_ENABLED");
                  mContext.sendBroadcast(intent);
              }
              
          }
          break;
          
          case ENUM_CALLBACK_NETWORK_DOWN:
          {
              Logger.d(TAG, "--- ENUM_CALLBACK_NETWORK_DOWN ---");
              // Losing the network puts the UI in login progress and tells the network observer
              // ENUM_DATA_DISCONNECTED. A network-up callback changes no state and only reports
              // ENUM_DATA_CONNECTED.
              UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
              if(mNetworkDataStateObserver != null)
              {
                  mNetworkDataStateObserver.onReceive(EnumNetworkState.ENUM_DATA_DISCONNECTED);
              }
            
          }
          break;
          
          case ENUM_CALLBACK_NETWORK_UP:
          {
              Logger.d(TAG, "--- ENUM_CALLBACK_NETWORK_UP ---");
              
              if(mNetworkDataStateObserver != null)
              {
                  mNetworkDataStateObserver.onReceive(EnumNetworkState.ENUM_DATA_CONNECTED);
              }
            
          }
          break;
          case ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE:
          {
              Logger.d(TAG, "--------- ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE -------");
              // When the network returns without an IP change, the UI goes straight back to
              // STATE_LOGGED_IN, with no new login.
              UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGGED_IN);
              if(mNetworkDataStateObserver != null)
              {
                  mNetworkDataStateObserver.onReceive(EnumNetworkState.EVENT_NO_IP_CHANGED);
              }
          }
          break;
          
          case ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY:
          {
              Logger.d(TAG, "--------- ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY -------");
              // When the data-session wait timer expires, the UI moves to login progress and the
              // network observer gets ENUM_WAIT_TIMER_EXPIRY.
              UIEventStateMachine.getSingletonInstance().setState(UIEventStateMachine.STATE_LOGIN_PROGRESS);
              if(mNetworkDataStateObserver != null)
              {
                  mNetworkDataStateObserver.onReceive(EnumNetworkState.ENUM_WAIT_TIMER_EXPIRY);
              }
          }
          break;
          case ENUM_DB_CALL_HISTORY_UPDATED:
          {
              // Tells listeners that the stored call history changed, through the
              // "poc.history.updated" action.
              Intent updateHistoryIntent = new Intent("poc.history.updated");
              mContext.sendBroadcast(updateHistoryIntent);
          }
          break;
          
          //Service types change related stuff 
          case ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION:
          {
              // Each subscription transition sends its own event and then a
              // "subscriprion_type_chagne" broadcast whose extra depends on the target type.
              // Transitions ending in C send 0, ending in P send 1, and ending in CP send 2. For
              // example, P_TO_C sends 0 and C_TO_CP sends 2.
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_P_TO_C_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 0 );
                  mContext.sendBroadcast(intentSubType);
              }
              
          }
          break;
          
          case ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CP_TO_C_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 0 );
                  mContext.sendBroadcast(intentSubType);
              }
          }
          break;
                  
          case ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_P_TO_CP_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 2 );
                  mContext.sendBroadcast(intentSubType);
              }
          }
          break;
          
          case ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_C_TO_CP_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 2 );
                  mContext.sendBroadcast(intentSubType);
              }
          }
          break;
          case ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CP_TO_P_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 1 );
                  mContext.sendBroadcast(intentSubType);
              }
          }
          break;
          case ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_C_TO_P_SUBSCRIPTION_TRANSITION");
                  mContext.sendBroadcast(intent);
                  
                  //Intent to be broadcasted that subscription_type has been changed
                  Intent intentSubType = new Intent();
                  intentSubType.setAction("subscriprion_type_chagne");
                  intentSubType.putExtra("subscriprion_type_chagne", 1 );
                  mContext.sendBroadcast(intentSubType);
              }
          }
          break;
          
          case ENUM_OPERATION_CONFIG_CHANGE:
          {
              // The configuration, client type, credentials and MSISDN changes each only broadcast
              // their own event for the UI. No state changes.
              Logger.d(TAG, "--- ENUM_OPERATION_CONFIG_CHANGE ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CONFIG_CHANGE");
                  mContext.sendBroadcast(intent);
              }
          }
          break;
          case ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CLIENT_TYPE_CHANGED");
                  mContext.sendBroadcast(intent);
              }
          }
          break;
          case ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_CREDENTIALS_TRANSITION");
                  mContext.sendBroadcast(intent);
              }
          }
          break;
          case ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED:
          {
              Logger.d(TAG, "--- ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED ---");
              if(mContext != null)
              {
                  Intent intent = new Intent();
                  intent.setAction("com.evtara.ptt.receivers.AuthEventReceiver.EVENT_MSISDN_TRANSITION");
                  mContext.sendBroadcast(intent);
              }
          }
          break;

         // Operation types without a case are ignored.
         default:
            {
            }   
      }
      }catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Not handled.
    * @param collection Collection of objects.
    * @param type Type of the collection.
    */
   @Override
   public synchronized void refreshCollection(ICollection collection, EnumCollection type)
   {
      
   }
   /**
    * Counts 100 ms waits in onCallStatusChange. incomingCall resets it before launching
    * CallActivity, and the wait loop resets it when it ends.
    */
   private int mObserverNullCheckRetryCount = 0;
   /**
    * This method forwards the call status to the call status observer, waiting
    * briefly for it to be set if the call activity has just been launched.
    * @param callId 
    * @param callStatus EnumCallStatus object
    * @param floorStatus  Current floor status.
    * @param enumCallDisconnectReason Reason for the call drop.
    */
   @Override
   public synchronized void onCallStatusChange(long callId,
                                                          EnumCallStatus callStatus,
                                                          EnumFloorStatus floorStatus,
                                                          EnumCallDisconnectReason enumCallDisconnectReason,
                                                          EnumUserType userType)
   {
      try 
      {
          // The wait happens only after incomingCall has launched the call screen and while its
          // observer is still missing. For example, if the observer arrives 230 ms in, the check
          // after the third sleep sees it, and the status is forwarded. The method holds this
          // object's lock while sleeping, so other synchronized callbacks wait as well.
          // setCallStatusObserver is not synchronized, so registering the observer is not blocked
          // by the loop.
          if(GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED && mCallStatusObserver == null)
          {
              Logger.d(TAG, "-------- Call Status Observer = null; Call Activity Launched ------");
              while(mObserverNullCheckRetryCount < OBSERVER_NULL_CHECK_RETRY_LIMIT && mCallStatusObserver == null)
              {
                  mObserverNullCheckRetryCount++;
                  Logger.d(TAG, "-------- sleeping 100 ms: mObserverNullCheckRetryCount = " + mObserverNullCheckRetryCount);
                  Thread.sleep(100);
              }
              mObserverNullCheckRetryCount = 0;
          }
          // If the observer is still null after the waits, the status is logged and dropped.
          if(mCallStatusObserver != null)
          {
              mCallStatusObserver.onCallStatusChange(
                                                      callId, 
                                                      callStatus,
                                                      floorStatus,
                                                      enumCallDisconnectReason,
                                                      userType);
          }
          else
          {
              Logger.d(TAG, "onCallStatusChange; mCallStatusObserver = null " );
          }
      }catch(Exception e)
      {
          Logger.d(TAG, e);
      }
   }
   
   /**
    * This method passes the talker change to the call status observer.
    * @param callId -- callId
    * @param name  -- talker name
    */
   @Override
   public void onTalkerChanged(long callId, String name)
   {
        // A talker change that arrives with no call screen registered is dropped.
        if(mCallStatusObserver != null)
        {
            mCallStatusObserver.onTalkerChanged(callId, name);
        }
   }
   
   /**
    * This method has no use. 
    * @param name
    * @param number
    * @param callId
    */
   @Override
   public void outgoingCall(String name, String number, long callId)
   {

   }
   
   /**
    * This method sets Call Status Observer for Call Activity 
    * @param callObserver (CallActivity)
    */
   public void setCallStatusObserver (ICallStatusObserver callObserver)
   {
      // Replaces any earlier observer. A registration made while onCallStatusChange is waiting
      // ends that wait at its next check.
      mCallStatusObserver = callObserver;
      Logger.d(TAG, "-----HS----- setCallStatusObserver ----- (SET)");      
   }
   

   /**
    * This method removes Call Status Observer for Call Activity 
    */
   public void removeCallStatusObserver() 
   {
      if(mCallStatusObserver != null)
      {
         mCallStatusObserver = null;
      }
      Logger.d(TAG, "-----HS----- removeCallStatusObserver ----- (REMOVED)");
   }
   
   /**
    * This method sends Broadcast intent containing Head Set(HS) actions 
    * (sent by CallActivity) received
    * @param action
    */
   public void sendBroadcastOnReceivingHScommand (String action)
   {
        // The action string is used as given, and nothing is sent without a context. A send that
        // throws is logged.
        if (mContext != null)
        {
            try 
            {
                Logger.d(TAG, "----------sendBroadcastOnReceivingHScommand(): sending broadcast with Action = "+action+" ---------");
                Intent intent = new Intent();
                intent.setAction(action);
                mContext.sendBroadcast(intent);
            } catch (Exception e) 
            {
                Logger.d(TAG, e);
            }    
        }
   }
   
   /**
    * This method broadcasts a received PoC pager message when pager mode is enabled.
    */
   @Override
   public void pocPagerMsgInfo(String senderId, String msg)
   {
       Logger.d(TAG, "------ pocPagerMsgInfo -------");
       // Sent only when pager mode reports 1. setPackage limits delivery to receivers in this
       // app's own package. The sender id and message text travel as the two extras.
       if(mContext != null && GlobalSettingsAgent.getSingletonObject().isPagerModeEnabled() == 1)
       {
           Intent intent = new Intent ();
           intent.setAction("action_poc_pager_msg_received");
           intent.setPackage(mContext.getPackageName());
           intent.putExtra("poc_pager_sender_id", senderId);
           intent.putExtra("poc_pager_msg_id", msg);
           mContext.sendBroadcast(intent);
       }
   }
   
   /**
    * Runs when a group delete status arrives with no deletion pending. On a background thread it
    * reloads the stored groups and the favourite groups, then broadcasts "poc.redraw_groups" so
    * the group views redraw. Any failure is logged, and the task returns null.
    */
   private class GroupsRefreshTask extends AsyncTask<Void, Void, Void>
   {
       @Override
       protected Void doInBackground(Void... params)
       {
           try
           {   
               Logger.d(TAG,"------ Inside GroupsRefreshTask --------");
               IGroupsManager groupsMgr = (IGroupsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE);
               
               if(groupsMgr != null)
               {
                   groupsMgr.getStoredGroups();
               }
               IFavoritesManager favoritesMgr = (IFavoritesManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE);
               
               if(favoritesMgr != null)
               {
                   Logger.d(TAG,"---- Refreshing Fav Groups ----");
                   favoritesMgr.getFavoritesGroups();
               }
               if(mContext != null)
               {
                   Logger.d(TAG, "-------- Sending Redraw Broadcast ----------");
                   Intent intent = new Intent();
                   intent.setAction("poc.redraw_groups");
                   mContext.sendBroadcast(intent);
               }
               
           }catch(Exception e)
           {
               Logger.d(TAG,e);
           }

           return null;
       }
   }
  
}
