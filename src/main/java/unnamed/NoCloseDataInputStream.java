/*
 * Data input wrapper whose close does nothing, so the serializer can drop it without closing the
 * caller's underlying stream. The serializer reference is only stored.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import unnamed.EventStore.EventRecord.EventRecordSerializer;

final class NoCloseDataInputStream extends DataInputStream {
    final EventRecordSerializer serializer;

    NoCloseDataInputStream(EventRecordSerializer eventRecordSerializer, InputStream inputStream) {
        super(inputStream);
        this.serializer = eventRecordSerializer;
    }

    @Override
    public final void close() {
    }
}
