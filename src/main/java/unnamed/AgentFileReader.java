package unnamed;

import com.flurry.sdk.AgentData;
import com.flurry.sdk.DataSerializer;
import com.flurry.sdk.SdkLog;
import com.flurry.sdk.SdkUtils;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Usado para carregar os dados do arquivo agent legacy.
 */
public final class AgentFileReader {
    private static final String TAG = "apk";

    /**
     * Lê o arquivo de agent legacy.
     *
     * @param agentFile O arquivo para ler.
     * @return Os dados lidos, ou null se o arquivo não for válido.
     */
    public static AgentData readLegacyAgentFile(File agentFile) {
        // A null or missing file yields null without logging.
        if (agentFile == null || !agentFile.exists()) {
            return null;
        }

        AgentData agentData = null;
        FileInputStream fis = null;
        DataInputStream dis = null;
        DataSerializer<AgentData> agentDataListSerializer = new AgentData.Serializer();
        try {
            // Conteúdo do arquivo:
            //   Short: Identificador mágico
            //   Short: Versão do arquivo
            //   Object/blob: AgentData
            fis = new FileInputStream(agentFile);
            dis = new DataInputStream(fis);
            // Any other first value, or any version other than 2, yields null. Only version 2 is
            // parsed.
            int magic = dis.readUnsignedShort();
            if (magic == 46586) {
                int version = dis.readUnsignedShort();
                if (version == 2) {
                    agentData = agentDataListSerializer.read(dis);
                } else {
                    SdkLog.log(6, TAG, "Unknown agent file version: " + version);
                }
            } else {
                SdkLog.log(3, TAG, "Unexpected file type");
            }
        } catch (Exception e) {
            // Any read or parse failure, including a truncated file, is logged and yields null
            // instead of being thrown.
            SdkLog.logException(3, TAG, "Error loading legacy agent data.", e);
        } finally {
            // Closing dis also closes fis, and the second close is left to closeQuietly.
            SdkUtils.closeQuietly(dis);
            SdkUtils.closeQuietly(fis);
        }
        return agentData;
    }
}
