package obfuscated;

/**
 * This is the application-level class for resources IDs.
 */
public abstract class ViewTreeIds {

    /**
     * This is the View Tree Id: view_tree_on_back_pressed_dispatcher_owner.
     */
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131231154;

}
