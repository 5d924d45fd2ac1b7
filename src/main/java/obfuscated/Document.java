/*
 * Holds a document's identifier and migration state in public fields; the two setters log the new
 * value before storing it, while direct field writes skip that logging.
 */
package obfuscated;

public class Document  {

    /**
     * Null until a value is set.
     */
    public String documentId = null;
    public MigrationState migrationState;


    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        LogHelper.log("com.fenmezo.couchbase.Document","setDocumentId:=== "+documentId);

        this.documentId = documentId;
    }

    public void setMigrationState(MigrationState migrationState) {
        LogHelper.log("com.fenmezo.couchbase.Document","setMigrationState:=== "+migrationState);
        this.migrationState = migrationState;
    }

    public MigrationState getMigrationState() {
        return this.migrationState;
    }


}
