/*
 * Holds integer resource identifiers, one public static field per named resource such as length
 * limits, display formats and support flags, read directly by name.
 */
package obfuscated;

public abstract class ResourceIds {
    public static int bt_source_ack_delay = 0x7f090002;
    public static int display_country_code = 0x7f090006;
    public static int display_number_format = 0x7f090007;
    public static int flag_7_2_support = 0x7f090008;
    public static int max_contact_name_length = 0x7f09000a;
    public static int max_contact_number_length = 0x7f09000b;
    public static int max_group_name_length = 0x7f09000c;
    public static int member_name_length = 0x7f09000d;
    public static int presence_robustness_support = 0x7f09000e;
    public static int sd_card_storage_set = 0x7f09000f;
}
