package unnamed;

import com.flurry.sdk.SdkModule;
import android.content.Context;

/**
 * Implementa métodos comuns do ciclo de vida padronizado do módulo.
 */
public abstract class AbstractModule implements SdkModule {

    /**
     * init only forwards to onModuleInit and destroy to onModuleDestroy, so lifecycle work belongs
     * in those hooks.
     */
    @Override
    public void init(Context context) {
        onModuleInit(context);
    }

    public void destroy() {
        onModuleDestroy();
    }

    /**
     * Iniciando o ciclo de vida do módulo.
     *
     * @param context Um contexto do aplicativo.
     */
    public abstract void onModuleInit(Context context);

    /**
     * Destruindo o ciclo de vida do módulo.
     */
    public abstract void onModuleDestroy();
}
