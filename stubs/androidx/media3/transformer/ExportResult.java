package androidx.media3.transformer;

/**
 * Stand-in for Media3 Transformer's ExportResult (androidx.media3:media3-transformer, not served):
 * the outcome of an export, with its failure if it failed.
 */
public final class ExportResult {
    public final ExportException exportException;

    ExportResult(ExportException exportException) {
        this.exportException = exportException;
    }

    @Override
    public String toString() {
        return "ExportResult{exportException=" + exportException + "}";
    }
}
