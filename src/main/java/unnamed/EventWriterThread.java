/*
 * Background thread that drains a blocking queue of event records into the store, marking each
 * with status ai.c before putEntry.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Consome registros da fila e os grava no store enquanto ele estiver ativo.
 */
public final class EventWriterThread extends Thread {
    boolean stopped = false;
    private final EventStore store;
    private final BlockingQueue<EventStore.EventRecord> queue;

    EventWriterThread(EventStore eventStore, BlockingQueue<EventStore.EventRecord> queue) {
        this.store = eventStore;
        this.queue = queue;
    }

    @Override
    public final void run() {
        EventStore.EventRecord eventRecord;
        // Priority 10 is Android's background level, which keeps this writer below UI work.
        Process.setThreadPriority(10);
        while (true) {
            try {
                if (interrupted()) {
                    throw new InterruptedException();
                }
                if (this.store.isActive()) {
                    eventRecord = this.queue.take();
                    eventRecord.setStatus(com.flurry.sdk.ads.ai.c);
                    this.store.putEntry(eventRecord.key, eventRecord);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the thread only when stopped is already true. Callers must set
                // stopped before interrupting; otherwise the loop resumes and blocks in take
                // again.
                if (this.stopped) {
                    return;
                }
            }
        }
    }
}
