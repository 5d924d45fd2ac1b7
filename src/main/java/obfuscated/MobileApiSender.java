package obfuscated;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sends mobile API messages ("EE=USB;") to the accessory attached over USB
 * (KapAccessoryApiManager.sendBtKapMasg). It is active while an accessory takes them; the
 * controller turns it off before logout.
 */
public class MobileApiSender {
    private static MobileApiSender instance;
    private final Context context;
    private boolean active;

    private MobileApiSender(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MobileApiSender getInstance(Context context) {
        if (instance == null) {
            instance = new MobileApiSender(context);
        }
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Writes the message to the first attached accessory that the app may open. */
    public void sendMessage(String message) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbAccessory[] accessories = usbManager != null ? usbManager.getAccessoryList() : null;
        if (accessories == null || accessories.length == 0 || !usbManager.hasPermission(accessories[0])) {
            LogHelper.log("MobileApiSender", "sendMessage: no USB accessory to send to");
            active = false;
            return;
        }
        try (ParcelFileDescriptor fd = usbManager.openAccessory(accessories[0]);
             FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            out.write(message.getBytes(StandardCharsets.UTF_8));
            active = true;
        } catch (IOException | NullPointerException e) {
            LogHelper.log("MobileApiSender", "sendMessage failed: " + e.getMessage());
            active = false;
        }
    }
}
