/*
 * Tracks Bluetooth headset connection changes from system broadcasts and applies each change in a
 * fixed order: BluetoothHeadsetManager records the connected flag with the device name,
 * AudioRouter refreshes, and then the static HeadsetEventListener, if one is set, gets a connected
 * or disconnected event. The device model picks one of two paths. Listed models react to ACL link
 * events and headset profile state, and a subset of them also react to adapter power-off. All
 * other models react only to headset profile state and adapter power-off. Connected events reach
 * the listener only when AppSettings reports the app as connectable, while disconnected events
 * always do.
 */
package com.evtara.ptt.receivers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AudioRouter;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.HeadsetEvent;
import obfuscated.HeadsetEventListener;

public class BluetoothHeadsetStateReceiver extends BroadcastReceiver
{
   /**
    * Static, so one registration serves every instance of this receiver. While it is null, changes
    * are still recorded and audio is still refreshed, but no event is delivered.
    */
   private static HeadsetEventListener stateListener = null;

   /**
    * After this, broadcasts still update BluetoothHeadsetManager and AudioRouter, but no listener
    * is told.
    */
   public static void clearListener()
   {
      if (stateListener != null)
      {
         stateListener = null;
      }
   }

   /**
    * Only one listener is kept, so a second caller replaces the first without notice.
    */
   public static void setListener(HeadsetEventListener stateListener)
   {
      BluetoothHeadsetStateReceiver.stateListener = stateListener;
   }

   @Override
   public void onReceive (Context context, Intent intent)
   {
      try
      {
         String action = intent.getAction();
         // Stays null when the intent carries no device, for example on adapter state broadcasts,
         // so setConnected can receive a null name.
         String bondedDeviceName = null;
         DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> action: "   + action + "-----", new Object[0]);

         BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
         if (device != null)
            bondedDeviceName = device.getName();
         DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "bondedDeviceName "   + bondedDeviceName, new Object[0]);

         // A null action stops here, though the device lookup and logging above have already run.
         if (action == null) 
         {
            return;
         }

         // Models are matched by substring, so each entry also matches any longer model string
         // that contains it. One entry tests Build.MODEL directly instead of
         // Capabilities.getModel().
         if (Capabilities.getModel().contains("E6820")
               || Capabilities.getModel().contains("E6810")
               || Capabilities.getModel().contains("Nexus 6")
               || Capabilities.getModel().contains("XT1585") 
               || Capabilities.getModel().contains("K88")
               || Capabilities.getModel().contains("RG720")
               || Capabilities.getModel().contains("MotoE2(4G-LTE)")
               || Build.MODEL.contains("XP3800")
               || Capabilities.getModel().contains("XP5800")
               || Capabilities.getModel().contains("iX101D1"))
         {
            // On this path, BLE devices are filtered out before any action is examined, so a
            // low-energy peripheral never changes headset state here.
            if(Capabilities.isBleDevice(intent)) 
            {
               DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() BLE Type of device", new Object[0]);
               return;
            }

            // An ACL connect reports that a link came up, not which profile it carries. In every
            // branch, setConnected runs before refresh; keep that order if refresh depends on the
            // manager's state.
            if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED)) 
            {
               DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() ACTION_ACL_CONNECTED>> BT STATE CONNECTED-----", new Object[0]);
               BluetoothHeadsetManager.getInstance().setConnected(true, bondedDeviceName);
               AudioRouter.getInstance().refresh();
               // Only the connected event is gated on isConnectable(). Disconnect events are not
               // gated, so a listener can get a disconnect with no connect before it.
               if (AppSettings.getInstance().isConnectable() && stateListener != null)
                  stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_CONNECTED);
            }
            else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED)) 
            {
               DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() ACTION_ACL_DISCONNECTED >> BT STATE DISCONNECTED-----", new Object[0]);
               BluetoothHeadsetManager.getInstance().setConnected(false, bondedDeviceName);
               AudioRouter.getInstance().refresh();
               if (stateListener != null)
                  stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
            }
            else if (action.equalsIgnoreCase(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
            {
               // A missing EXTRA_STATE defaults to STATE_DISCONNECTED, so such a broadcast is
               // handled as a disconnect.
               int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
               DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "-----DS onReceive() >> BT STATE -----"   + state, new Object[0]);

               if (state == BluetoothProfile.STATE_DISCONNECTED)
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "-----DS onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);

                  BluetoothHeadsetManager.getInstance().setConnected(false, bondedDeviceName);
                  AudioRouter.getInstance().refresh();
                  if (stateListener != null)
                     stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
               }
               else if (state == BluetoothProfile.STATE_CONNECTED)
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "-----DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED-----", new Object[0]);
                  BluetoothHeadsetManager.getInstance().setConnected(true, bondedDeviceName);
                  AudioRouter.getInstance().refresh();
                  if (AppSettings.getInstance().isConnectable() && stateListener != null)
                     stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_CONNECTED);
               }
               else if (state == BluetoothProfile.STATE_DISCONNECTING)
               {
                  // Only logged here; the disconnect itself is applied when STATE_DISCONNECTED
                  // arrives. STATE_CONNECTING has no branch on this path.
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE DISCONNECTING-----", new Object[0]);
               }

            }
            else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) 
            {
               // Only this subset of models treats adapter power-off as a headset disconnect; for
               // the other listed models, adapter state changes do nothing.
               if(Capabilities.getModel().contains("Nexus 6") || Capabilities.getModel().contains("Nexus 5X") || Capabilities.getModel().contains("RG720")
                     || Capabilities.getModel().contains("MotoE2(4G-LTE)") || Capabilities.getModel().contains("iX101D1")) {
                  // A missing EXTRA_STATE defaults to STATE_OFF, which counts as power-off.
                  int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                  if (state == BluetoothAdapter.STATE_OFF) {
                     DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);

                     BluetoothHeadsetManager.getInstance().setConnected(false, bondedDeviceName);
                     AudioRouter.getInstance().refresh(); 
                     if (stateListener != null)
                        stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
                  }
               }
            }
         }
         else
         {
            // Models not listed match actions exactly, with no BLE filter and no ACL handling.
            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) 
            {
               // A missing EXTRA_STATE defaults to STATE_DISCONNECTED, which runs the disconnect
               // branch.
               int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
               // Connecting is logged only; nothing changes until STATE_CONNECTED arrives.
               if (state == BluetoothHeadset.STATE_CONNECTING) 
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE CONNECTING-----", new Object[0]);
               }
               else if (state == BluetoothHeadset.STATE_CONNECTED) 
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE CONNECTED-----", new Object[0]);
                  BluetoothHeadsetManager.getInstance().setConnected(true, bondedDeviceName);
                  AudioRouter.getInstance().refresh();
                  if (AppSettings.getInstance().isConnectable() && stateListener != null)
                     stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_CONNECTED);
               }
               else if (state == BluetoothHeadset.STATE_DISCONNECTING) 
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE DISCONNECTING-----", new Object[0]);
               }
               else if (state == BluetoothHeadset.STATE_DISCONNECTED) 
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);

                  BluetoothHeadsetManager.getInstance().setConnected(false, bondedDeviceName);
                  AudioRouter.getInstance().refresh();
                  if (stateListener != null)
                     stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
               }
            }
            else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
               // Only STATE_OFF is acted on. Turning on does not mark a connection; that waits for
               // a headset profile broadcast.
               int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
               if (state == BluetoothAdapter.STATE_OFF) 
               {
                  DebugLog.info(BluetoothHeadsetStateReceiver.class.getName(), "----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);
                  BluetoothHeadsetManager.getInstance().setConnected(false, bondedDeviceName);
                  AudioRouter.getInstance().refresh();
                  if (stateListener != null)
                     stateListener.onHeadsetEvent(HeadsetEvent.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
               }
            }
         }
      }
      catch (Exception e)
      {
         // Every exception, including ones from the manager, router or listener, is logged and
         // swallowed. An earlier step such as setConnected may therefore have run while refresh or
         // the listener call did not.
         DebugLog.logException(BluetoothHeadsetStateReceiver.class.getName(), e);
      }
   }
}
