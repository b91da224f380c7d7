/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A value of type T kept in one file: the version (an int), then the value as the factory's
 * serializer for that version writes it. Failures are logged, never thrown.
 */
public class JournalFile<T> {

    private static final String TAG = "JournalFile";

    private final File file;
    private final int version;
    private final SerializerFactory<T> factory;

    public JournalFile(File directory, String name, int version, SerializerFactory<T> factory) {
        this.file = new File(directory, name);
        this.version = version;
        this.factory = factory;
    }

    public synchronized void write(T value) {
        DataOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(version);
            factory.create(version).write(out, value);
            out.flush();
        } catch (IOException e) {
            AdLog.log(3, TAG, "Can't write " + file, e);
        } finally {
            IoUtils.close(out);
        }
    }

    /** The value saved in the file, or null when there is none or it can't be read. */
    public synchronized T read() {
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            int fileVersion = in.readInt();
            return factory.create(fileVersion).read(in);
        } catch (IOException e) {
            AdLog.log(3, TAG, "Can't read " + file, e);
            return null;
        } finally {
            IoUtils.close(in);
        }
    }
}
