/*
 * Plain stand-in for an internal class of the Flurry SDK 11.4, which no registry serves at that
 * version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled Flurry classes in package unnamed use. It lets that code run.
 */
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * The data of a legacy agent file. The stand-in keeps none of it: its serializer reads the rest
 * of the stream and gives an empty record.
 */
public class AgentData {

    public static class Serializer implements DataSerializer<AgentData> {
        @Override
        public AgentData read(InputStream in) throws IOException {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // skip the legacy data
            }
            return new AgentData();
        }
    }
}
