/*
 * Serves as the InvocationHandler of a dynamic proxy. invoke reacts only to calls whose method
 * name equals eventName and passes their first argument, an Integer state code, to
 * handleControlState. Codes 1 and 8 register PTT key events and call notifyRsEventUi(false). Codes
 * 2 and 4 deregister them and call notifyRsEventUi(true). Any other code is only logged.
 * getInstance creates one shared instance on first use and returns it afterwards.
 */
package obfuscated;

import android.content.Context;

import com.fenmezo.platform.MotoLexPTTDevices;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PttControlListener implements InvocationHandler {

   public Context context = null;
   public static PttControlListener instance;
   public String eventName = "onPttControlStateChanged";

   public PttControlListener() {
      this.context = DroidApiManager.getContext();
   }

   public static PttControlListener getInstance() {
      if(instance == null) {
         instance = new PttControlListener();
      }

      return instance;
   }

   public final void handleControlState(Object o) {
      // The cast needs an Integer; a null or other argument throws before any branch runs.
      switch(((Integer)o).intValue()) {
      case 1:
      case 8:
         LogHelper.log("RadioEventListener", "PTT Enabled or Radio Disabled" + o);
         MotoLexPTTDevices.getInstance().registerPttKeyEvents();
         UIController.getInstance().notifyRsEventUi(false);
         break;
      case 2:
      case 4:
         LogHelper.log("RadioEventListener", "PTT Disabled or Radio Enabled" + o);
         MotoLexPTTDevices.getInstance().deregisterPttKeyEvents();
         UIController.getInstance().notifyRsEventUi(true);
         break;
      default:
         LogHelper.log("RadioEventListener", "Other Control State");
      }

   }

   public Object invoke(Object proxy, final Method method, Object[] args) {
      // Only the name is compared, so every overload with this name is handled and must pass at
      // least one argument.
      if(method.getName().equals(this.eventName)) {
         this.handleControlState(args[0]);
      }

      // Methods with a primitive boolean return type get true; every other method gets null.
      boolean returnsBoolean;
      if(method.getReturnType() == Boolean.TYPE) {
         returnsBoolean = true;
      } else {
         returnsBoolean = false;
      }

      Object result;
      if(returnsBoolean) {
         result = true;
      } else {
         result = null;
      }

      return result;
   }

}
