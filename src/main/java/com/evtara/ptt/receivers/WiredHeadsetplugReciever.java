/*
 * Tracks wired headset plug and unplug broadcasts through one shared instance. On each change it
 * records the state in AppSettings and BluetoothHeadsetManager, refreshes audio routing, tells the
 * optional listener and updates the wired PTT key in PttKeyManager. While a headset is plugged in,
 * a Handler runnable re-registers HeadsetControlEventReceiver as the media button receiver every
 * TIME_PERIOD ms. registerForMediaButton starts that loop and unregisterForMediaButton stops it,
 * with the registered flag keeping at most one loop running.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import com.evtara.ptt.HeadsetControlEventReceiver;

import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.PttKeyManager;
import obfuscated.PttKeyType;
import obfuscated.AudioRouter;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.WiredHeadsetEvent;
import obfuscated.WiredHeadsetEventListener;

public class WiredHeadsetplugReciever extends BroadcastReceiver
{
    /**
     * Created eagerly; the constructor is private, so getInstance always returns this one object.
     */
    private static final WiredHeadsetplugReciever instance= new WiredHeadsetplugReciever();  
	
    /**
     * Only one listener is held; setListener replaces any earlier one and clearListener drops it.
     */
    private WiredHeadsetEventListener headsetListener = null;
    
	/**
	 * True from the first post in registerForMediaButton until unregisterForMediaButton, so a
	 * repeated plug event does not start a second loop.
	 */
	private boolean registered =  false;
	private Handler handler = null;
	
	/**
	 * Delay in milliseconds between media button re-registrations.
	 */
	private final static int TIME_PERIOD = 1000;
	
	/**
	 * Set to the application context on every register call, before the first post, so the
	 * runnable has a context when it runs.
	 */
	private static Context appContext = null;
	
	/**
	 * Private Constructor
	 */
	private WiredHeadsetplugReciever()
	{
		
	}
	
	/**
	 * static method to get the instance of WiredHeadsetplugReciever
	 * @return Returns the instance of WiredHeadsetplugReciever
	 */
	public static WiredHeadsetplugReciever getInstance()
	{
		return instance;
	}
	
    public void setListener(WiredHeadsetEventListener listener)
    {
    	this.headsetListener = listener;
    }    
    public void clearListener()
    {
    	if (headsetListener != null)
    	{
    		headsetListener = null;
    	}
    }    
    
    private void unregisterForMediaButton( )
    {
    	DebugLog.log(WiredHeadsetplugReciever.class.getName(), "------------unRegisterForMediaButton ----------");
        if(handler != null)
     	{
     		// Removing the pending post ends the loop, because each run only continues by
     		// reposting itself.
     		handler.removeCallbacks(mediaButtonRunnable);
     		registered = false;
     	}
    }
    
    // Re-registers the media button receiver every second while a wired headset is plugged in
    private  final Runnable mediaButtonRunnable = new Runnable()
    { 
        @Override
        public void run()
        {
        	if(appContext == null) 
        	{
        		DebugLog.log(WiredHeadsetplugReciever.class.getName(), "------------mediaRunnable: Context is null ----------");
        		return;
        	}
        	
    	   AudioManager manager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    	   ComponentName cn =new ComponentName(appContext.getPackageName(),HeadsetControlEventReceiver.class.getName());
    	   manager.registerMediaButtonEventReceiver(cn);
    	   // Reposting itself keeps the loop going until removeCallbacks is called.
    	   handler.postDelayed(this, TIME_PERIOD);
        }
    };	
    
   private void registerForMediaButton(Context context)
   {
	   appContext = context.getApplicationContext();
	   if(true != registered )
	   {
		   // new Handler() binds to the Looper of the calling thread, so the runnable runs on the
		   // thread that delivered the plug broadcast.
		   handler = new Handler();
		   handler.removeCallbacks(mediaButtonRunnable);
		// A delay of 0 registers right away; the returned flag only says whether the post was
		// queued.
		boolean runPeriodically = handler.postDelayed(mediaButtonRunnable,0);
		registered = true;
		DebugLog.log(WiredHeadsetplugReciever.class.getName(), "------------registerForMediaButton this will run every Sec?----------"+runPeriodically);
	   }
   }
    
    /**
     * Receiver for wired headset connect/disconnect actions
     * @param context Application context
     * @param intent Intent received via receiver
     */
    @Override
    public void onReceive(Context context, Intent intent) 
    {    	
    	String action = null;
	  try
       {
    	 action = intent.getAction();
    	
    	if(action==null || intent==null)
    	{
    		DebugLog.log(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> ACTION or intent is NULL -----");
    		return;
    	}
    	DebugLog.log(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> ACTION = "+action + "-----");
    	
    	if(action.equals(Intent.ACTION_HEADSET_PLUG))
    	{
        	
        	// A missing extra reads as 0, that is unplugged; any nonzero value is handled as
        	// plugged in.
        	int state = intent.getIntExtra("state", 0);
        	
        	if(state == 0)        	
        	{
        		DebugLog.log(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> HEADSET unplugged----");
        		
        		BluetoothHeadsetManager.getInstance().setHeadsetConnected(false);
                // Disconnected
            	AppSettings.headsetState= 0;
            	
            	// Routing is refreshed only after both headset flags are updated, so it sees the
            	// new state.
            	AudioRouter.getInstance().refresh();
            	
            	if(headsetListener!=null)
            	{
            		headsetListener.onHeadsetEvent(WiredHeadsetEvent.ENUM_WIRED_HEADSET_DISCONNECTED);
            	}  
            	unregisterForMediaButton();
    			PttKeyManager.getInstance().setKeyDisabled(PttKeyType.ENUM_PTT_KEY_WIRED_HEADSET,false);
        	}
        	else
        	{
        		DebugLog.log(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> HEADSET plugged----");
        		
            	AppSettings.headsetState= 2;
            	BluetoothHeadsetManager.getInstance().setHeadsetConnected(true);
            	
            	AudioRouter.getInstance().refresh();
            	
            	if(headsetListener!=null)
            	{
            		headsetListener.onHeadsetEvent(WiredHeadsetEvent.ENUM_WIRED_HEADSET_CONNECTED);
            	}
            	registerForMediaButton(context);
    			PttKeyManager.getInstance().setKeyEnabled(PttKeyType.ENUM_PTT_KEY_WIRED_HEADSET,true);        	
        	}
    	}   	
	}
	catch(Exception e)
	{
		DebugLog.log(WiredHeadsetplugReciever.class.getName(),e);
	}
}
}
