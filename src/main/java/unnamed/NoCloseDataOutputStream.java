/*
 * Data output wrapper whose close does nothing, so the serializer can drop it without closing the
 * caller's underlying stream. The serializer reference is only stored.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

import unnamed.EventStore.EventRecord.EventRecordSerializer;

final class NoCloseDataOutputStream extends DataOutputStream {
    final EventRecordSerializer serializer;

    NoCloseDataOutputStream(EventRecordSerializer eventRecordSerializer, OutputStream outputStream) {
        super(outputStream);
        this.serializer = eventRecordSerializer;
    }

    @Override
    public final void close() {
    }
}
