/*
 * Base for a task holding a ListenerHolder, a Feature array, a required flag and an int level,
 * which subclasses act on in execute with a client and a TaskResultSource. release clears the
 * holder, acquire returns its key, and getApiVersion returns the qualityLevel passed in.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

import com.google.android.gms.common.Feature;

public abstract class ResourceFeatureTask {
    public final ListenerHolder resourceHolder;
    public final Feature[] features;
    public final boolean required;
    public final int qualityLevel;

    public ResourceFeatureTask(ListenerHolder config, Feature[] features, boolean required, int qualityLevel) {
        resourceHolder = config;
        this.features = features;
        this.required = required;
        this.qualityLevel = qualityLevel;
    }

    public void release() {
        resourceHolder.clear();
    }

    public ListenerHolder.ListenerKey acquire() {
        return resourceHolder.getKey();
    }

    public Feature[] getFeatures() {
        // The array is returned by reference, so changes a caller makes to it are seen by this
        // task.
        return features;
    }

    public abstract void execute(ServiceApi.Client client, TaskResultSource callback);

    public final int getApiVersion() {
        return qualityLevel;
    }

    public final boolean isRequired() {
        return required;
    }
}
