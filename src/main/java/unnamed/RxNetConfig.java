package unnamed;

import cn.velrovo.rxnet.utils.Logger;

/**
 * App-wide settings of the RxNet network layer. Its logging switch hands on to
 * {@link Logger#setWriteLog(boolean)}.
 */
public class RxNetConfig {

    private static final RxNetConfig INSTANCE = new RxNetConfig();

    private RxNetConfig() {
    }

    public static RxNetConfig getInstance() {
        return INSTANCE;
    }

    public RxNetConfig setLogEnabled(boolean enabled) {
        Logger.setWriteLog(enabled);
        return this;
    }
}
