/*
 * Delivers events to a set of listeners on one looper thread, in two stages. For each event,
 * queueEvent records a task that calls every listener registered at that moment. flush runs those
 * tasks in order and posts one flush message. When that message is handled, each ListenerEntry
 * that received events passes a snapshot of their flags to the EventInvoker. When
 * throwsOnWrongThread is set, flush, queueEvent, queueAndFlush and release check that they run on
 * the looper's thread.
 */
package obfuscated;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatcher {

  /** An invoker which invokes events on a listener. */
  public interface EventInvoker {
    /** Invokes {@code listener} with {@code eventSnapshot}. */
    void invoke(Object listener, EventSnapshot eventSnapshot);
  }

  public interface Event {
    void invoke(Object listener);
  }

  private static final int MSG_FLUSH = 0;

  public final Object lock;
  public final Clock clock;

  public final CopyOnWriteArraySet<ListenerEntry> listeners;
  public final ArrayDeque<Runnable> flushingEvents;
  public final ArrayDeque<Runnable> queuedEvents;
  public final HandlerWrapper handler;
  public final EventInvoker invoker;

  public boolean throwsOnWrongThread;
  public boolean released;

  public EventDispatcher(Looper looper, Clock clock, EventInvoker invoker) {
    this(new CopyOnWriteArraySet<>(), looper, clock, invoker, /* throwsOnWrongThread= */ true);
  }

  public EventDispatcher(
      CopyOnWriteArraySet listeners,
      Looper looper,
      Clock clock,
      EventInvoker invoker,
      boolean throwsOnWrongThread) {
    this.clock = clock;
    this.listeners = listeners;
    this.invoker = invoker;
    lock = new Object();
    queuedEvents = new ArrayDeque<>();
    flushingEvents = new ArrayDeque<>();
    // Messages for this handler are routed to handleMessage on the given looper.
    handler = clock.createHandler(looper, message -> handleMessage(message));

    this.throwsOnWrongThread = throwsOnWrongThread;
  }
    public void add(Object listener) {
    Assertions.checkNotNull(listener);
    synchronized (lock) {
      if (released) {
        return;
      }
      listeners.add(new ListenerEntry(listener));
    }
  }

  public EventDispatcher copy(
      Looper looper, Clock clock, EventInvoker invoker) {
    // The copy shares the same listeners set, so a listener added to either dispatcher reaches
    // both.
    return new EventDispatcher(listeners, looper, clock, invoker, throwsOnWrongThread);
  }

  public EventDispatcher withLooper(
      Looper looper, EventInvoker invoker) {
    return copy(looper, clock, invoker);
  }

  public void flush() {
    assertThread();
    if (flushingEvents.isEmpty()) {
      return;
    }
    if (!handler.hasMessages(MSG_FLUSH)) {
      handler.sendMessage(handler.obtainMessage(MSG_FLUSH));
    }
    // If tasks were already queued, an outer flush is running them further up the stack. Appending
    // and returning keeps the events in order instead of running them re-entrantly.
    boolean wasInitiallyEmpty = queuedEvents.isEmpty();
    queuedEvents.addAll(flushingEvents);
    flushingEvents.clear();
    if (!wasInitiallyEmpty) {
      return;
    }
    while (!queuedEvents.isEmpty()) {
      // The task runs before it is removed, so the queue is non-empty while it runs, and any flush
      // it triggers takes the early return above.
      queuedEvents.peekFirst().run();
      queuedEvents.removeFirst();
    }
  }

  public boolean handleMessage(Message message) {
    for (ListenerEntry listenerEntry : listeners) {
      listenerEntry.flushIfNeeded(invoker);
      // Stop when another flush message is already pending.
      if (handler.hasMessages(MSG_FLUSH)) {
        break;
      }
    }
    return true;
  }

    public void queueEvent(final int eventFlag, final Event event) {
    assertThread();
    // Snapshot of the listeners: one added after this call does not get the event, and one removed
    // still does unless it has been released.
    final CopyOnWriteArraySet<ListenerEntry> listenerSnapshot = new CopyOnWriteArraySet<>(listeners);
    flushingEvents.add(
        () -> {
          for (ListenerEntry listener : listenerSnapshot) {
            listener.invokeEvent(eventFlag, event);
          }
        });
  }

    public void release() {
    assertThread();
    synchronized (lock) {
      // Set under the lock so that add sees it and does nothing. Entries with pending flags then
      // get one final invoker call.
      released = true;
    }
    for (ListenerEntry listenerEntry : listeners) {
      listenerEntry.release(invoker);
    }
    listeners.clear();
  }

    public void queueAndFlush(final int eventFlag, final Event event) {
    queueEvent(eventFlag, event);
    flush();
  }

    public void assertThread() {
    if (!throwsOnWrongThread) {
      return;
    }
    Assertions.checkState(Thread.currentThread() == handler.getLooper().getThread());
  }

  public static final class ListenerEntry {
    public final Object listener;
    public EventSnapshot.EventSnapshotBuilder eventBuilder;
    public boolean flushed;
    public boolean released;

    public ListenerEntry(Object listener) {
      this.listener = listener;
      eventBuilder = new EventSnapshot.EventSnapshotBuilder();
    }

    public void invokeEvent(int eventFlag, Event event) {
      if (!released) {
        // A flag of -1 records nothing in the snapshot, but the entry is still marked for the next
        // invoker call.
        if (eventFlag != -1) {
          eventBuilder.addEvent(eventFlag);
        }
        flushed = true;
        event.invoke(listener);
      }
    }

    public void flushIfNeeded(EventInvoker invoker) {
      if (!released && flushed) {
        EventSnapshot events = eventBuilder.build();
        eventBuilder = new EventSnapshot.EventSnapshotBuilder();
        flushed = false;
        invoker.invoke(listener, events);
      }
    }

    public void release(EventInvoker invoker) {
      released = true;
      if (flushed) {
        flushed = false;
        invoker.invoke(listener, eventBuilder.build());
      }
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      // Entries compare by listener, so adding the same listener twice leaves one entry in the
      // set.
      return listener.equals(((ListenerEntry) obj).listener);
    }

    @Override
    public int hashCode() {
      return listener.hashCode();
    }
  }
}
