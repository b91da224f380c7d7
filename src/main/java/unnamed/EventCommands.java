/*
 * Pairs one event name with the list of ApiCommand objects tied to it, and toString prints both.
 */
package unnamed;

import com.flurry.sdk.ads.ApiCommand;
import java.util.List;

public final class EventCommands {

    public String eventName;
    public List<ApiCommand> commands;

    @Override
    public final String toString() {
        return "\n { \n event " + eventName + ",\ncommands " + commands + "\n } \n";
    }
}
