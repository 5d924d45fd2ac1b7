/*
 * Base data source that tracks transfer listeners and notifies them of each transfer stage. Calls
 * must run in this order: transferInitializing, transferStarted, any number of bytesTransferred,
 * then transferEnded. transferStarted stores the request spec that the later two read, and
 * transferEnded clears it.
 */
package obfuscated;

import java.util.ArrayList;

public abstract class ListenerBroadcaster implements DataSourceApi {
  public final boolean autoStop;
  public final ArrayList listeners;
  /**
   * Equals the list size, since listeners are only ever added, and bounds the notification loops.
   */
  public int listenerCount;
  public DataRequestSpec transport;

  public ListenerBroadcaster(boolean autoStop) {
    this.autoStop = autoStop;
    this.listeners = new ArrayList(1);
  }

  @Override
  public final void addTransferListener(TransferObserver transportListener) {
    AssertionUtils.checkNotNull(transportListener);
    // A listener already present is not added twice, so each one is notified once per event.
    if (!this.listeners.contains(transportListener)) {
      this.listeners.add(transportListener);
      this.listenerCount++;
    }

  }

  public final void bytesTransferred(int bytesTransferred) {
    DataRequestSpec dataSpec = (DataRequestSpec) BinarySearch.castNonNull(this.transport);

    for(int i = 0; i < this.listenerCount; ++i) {
      ((TransferObserver)this.listeners.get(i)).onBytesTransferred(this, dataSpec, this.autoStop, bytesTransferred);
    }

  }

  public final void transferEnded() {
    DataRequestSpec dataSpec = (DataRequestSpec)BinarySearch.castNonNull(this.transport);

    for(int i = 0; i < this.listenerCount; ++i) {
      ((TransferObserver)this.listeners.get(i)).onTransferEnd(this, dataSpec, this.autoStop);
    }

    this.transport = null;
  }

  public final void transferInitializing(DataRequestSpec dataSpec) {
    for(int i = 0; i < this.listenerCount; ++i) {
      ((TransferObserver)this.listeners.get(i)).onTransferInitializing(this, dataSpec, this.autoStop);
    }

  }

  public final void transferStarted(DataRequestSpec dataSpec) {
    this.transport = dataSpec;

    for(int i = 0; i < this.listenerCount; ++i) {
      ((TransferObserver)this.listeners.get(i)).onTransferStart(this, dataSpec, this.autoStop);
    }

  }
}
