package obfuscated;

import com.kn.jni.KN_StatusMessageIDs;

/**
 * The identity of a status message (StatusMessage.statusId): the engine's ids and the name,
 * description and owner shown for it.
 */
public class StatusMessageId {
    private KN_StatusMessageIDs smIds;
    private String name;
    private String description;
    private String owner;

    public StatusMessageId(KN_StatusMessageIDs ids) {
        this.smIds = ids;
    }

    public void setIds(KN_StatusMessageIDs ids) {
        this.smIds = ids;
    }

    public KN_StatusMessageIDs getSmIds() {
        return smIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    /** The name, qualified by its owner when it has one. */
    public String getIdString() {
        return owner != null ? owner + "/" + name : name;
    }

    /** What a screen shows: the description, else the name. */
    public String getLabel() {
        return description != null ? description : name;
    }
}
