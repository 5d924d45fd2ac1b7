package obfuscated;

/**
 * The zone side of the group screen that the rocker/LED options receiver drives; the controller
 * hands it out through getGroupHandler().
 */
public interface GroupHandler {

    void showZoneOptions();

    void selectZone(String zoneId);
}
