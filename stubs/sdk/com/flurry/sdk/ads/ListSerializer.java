/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Writes a list as its size (an int) followed by each element; a null list as size 0. */
public class ListSerializer<E> implements Serializer<List<E>> {

    private final StreamSerializer<E> elementSerializer;

    public ListSerializer(StreamSerializer<E> elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public void write(OutputStream out, List<E> list) throws IOException {
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeInt(list == null ? 0 : list.size());
        dos.flush();
        if (list != null) {
            for (E element : list) {
                elementSerializer.write(out, element);
            }
        }
    }

    @Override
    public List<E> read(InputStream in) throws IOException {
        int size = new DataInputStream(in).readInt();
        List<E> list = new ArrayList<E>(Math.max(0, size));
        for (int i = 0; i < size; i++) {
            list.add(elementSerializer.read(in));
        }
        return list;
    }
}
