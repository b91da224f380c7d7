package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

import unnamed.EventStore.EventRecord.EventRecordSerializer;

/**
 * close does nothing, so closing this wrapper leaves the caller's output stream open.
 */
final class NoCloseDataOutputStream extends DataOutputStream {
    final EventRecordSerializer this$0;

    NoCloseDataOutputStream(EventRecordSerializer eventRecordSerializer, OutputStream outputStream) {
        super(outputStream);
        this.this$0 = eventRecordSerializer;
    }

    @Override
    public final void close() {
    }
}
