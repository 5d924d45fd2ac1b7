/*
 * Lazily created holder that stores DeviceManager's shared instance in a static field when
 * constructed; register fetches that shared instance again and hands it the AppStateHelper.
 */
package obfuscated;

public class ManagerHolder {
    public static DeviceManager manager;
    public static ManagerHolder instance;

    public ManagerHolder() {
        manager = DeviceManager.Holder.getInstance();
    }

    public static ManagerHolder getInstance() {
        if (instance == null) {
            instance = new ManagerHolder();
        }
        return instance;
    }

    public void register(AppStateHelper helper) {
        DeviceManager.Holder.getInstance().register(helper);
    }
}
