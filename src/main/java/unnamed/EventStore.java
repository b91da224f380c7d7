/*
 * Defines a keyed store of event records with start, stop, flush, lookup, removal and expiry
 * eviction, plus the record type and its stream serializer. Records are identified, compared and
 * hashed by key alone. Listeners hear about a record through setStatus. The serializer persists
 * only the scalar metadata, never the data stream, file or listeners.
 */
package unnamed;

import com.flurry.sdk.ads.StreamSerializer;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A interface para o acesso a EventRecord.
 */
public interface EventStore {
    EventStore.EventRecord getEntry(String key);

    void clear();

    void start();

    boolean contains(String key);

    void flush();

    void remove(String key);

    boolean isActive();

    void evictExpired();

    void stop();

    void putEntry(String key, EventStore.EventRecord eventRecord);

    interface StatusListener {
        void onStatusChanged(String key, int status);
    }

    /**
     * Ordering, equality and hashing all use key, so key must be non-null before a record is
     * compared or put in a hashed collection. Two records with the same key count as duplicates
     * even if every other field differs.
     */
    final class EventRecord implements Comparable {
        public long expiresAt;
        public long size;
        public long lastAccess;
        public ByteArrayInputStream data;
        public int sequence;
        public String key;
        public int pendingCount;
        public File file;
        List<EventStore.StatusListener> listeners = new ArrayList<>(1);
        int status;

        @Override
        public final int compareTo(Object other) {
            return this.key.compareTo(((EventRecord) other).key);
        }

        final boolean isExpired() {
            // A zero or negative expiresAt never expires. Otherwise, for example, expiresAt 1000
            // expires once currentTimeMillis passes 1000, but not at exactly 1000.
            return this.expiresAt > 0 && System.currentTimeMillis() > this.expiresAt;
        }

        final void addListener(EventStore.StatusListener listener) {
            if (listener != null) {
                this.listeners.add(listener);
                this.pendingCount++;
            }
        }

        final void addListeners(List<EventStore.StatusListener> listeners) {
            if (listeners != null) {
                // The whole list is appended as it is, so null elements are kept and counted;
                // setStatus later skips them.
                this.listeners.addAll(listeners);
                this.pendingCount += listeners.size();
            }
        }

        public final void setStatus(int status) {
            this.status = status;
            // Only the two statuses ai.d and ai.e trigger notification; any other status is just
            // stored.
            if ((status == com.flurry.sdk.ads.ai.d || status == com.flurry.sdk.ads.ai.e) && this.listeners != null && !this.listeners.isEmpty()) {
                Iterator<EventStore.StatusListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    EventStore.StatusListener listener = it.next();
                    if (listener != null) {
                        listener.onStatusChanged(this.key, status);
                        // After an ai.d notification each listener is removed through the
                        // iterator, which avoids ConcurrentModificationException, so it is told at
                        // most once. With ai.e, listeners stay registered.
                        if (status == com.flurry.sdk.ads.ai.d) {
                            it.remove();
                        }
                    }
                }
            }
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof EventRecord && this.key.equals(((EventRecord) obj).key);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode();
        }

        public static final class EventRecordSerializer implements StreamSerializer {
            @Override
            public final void write(OutputStream outStream, Object record) throws IOException {
                EventRecord eventRecord = (EventRecord) record;
                if (outStream != null) {
                    if (eventRecord != null) {
                        DataOutputStream dos = new NoCloseDataOutputStream(this, outStream);
                        dos.writeUTF(eventRecord.key);
                        // Sequence and status are stored minus one, and read turns the stored ints
                        // back through aj.a and ai.a.
                        dos.writeInt(eventRecord.sequence - 1);
                        dos.writeLong(eventRecord.size);
                        dos.writeLong(eventRecord.lastAccess);
                        dos.writeLong(eventRecord.expiresAt);
                        dos.writeInt(eventRecord.pendingCount);
                        dos.writeInt(eventRecord.status - 1);
                        dos.flush();
                    }
                }
            }

            @Override
            public final Object read(InputStream inStream) throws IOException {
                // A null stream yields null, and a truncated stream surfaces as EOFException from
                // these reads. The returned record has no data, file or listeners, since those are
                // never written.
                if (inStream == null) {
                    return null;
                }
                DataInputStream dis = new NoCloseDataInputStream(this, inStream);
                EventRecord record = new EventRecord();
                record.key = dis.readUTF();
                record.sequence = com.flurry.sdk.ads.aj.a(dis.readInt());
                record.size = dis.readLong();
                record.lastAccess = dis.readLong();
                record.expiresAt = dis.readLong();
                record.pendingCount = dis.readInt();
                record.status = com.flurry.sdk.ads.ai.a(dis.readInt());
                return record;
            }
        }
    }
}
