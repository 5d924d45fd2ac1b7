/*
 * Wraps a fixed list as a remote call that casts its arguments and submits the list to the client,
 * along with the completion source to finish.
 */
package obfuscated;

import java.util.List;

public final class ListConsumer
        implements RemoteCall {
    public final List list;

    public ListConsumer(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object object, Object object2) {
        ApiClient client = (ApiClient) object;
        TaskCompletionSource completionSource = (TaskCompletionSource) object2;
        client.submitList(this.list, completionSource);
    }
}
