/*
 * Configures TLS for OkHttp so that a server is accepted when either a certificate bundled as a
 * raw resource or the system's default trust store vouches for it. It also helps a WebView with
 * certificate errors and client certificate requests. shopTrustManager builds a trust manager from
 * the bundled certificate and one from the defaults and combines them; getSocketFactory wraps the
 * result in a TLS SSLContext, and setSSLSocketFactory gives the factory and manager to the builder
 * together.
 */
package cn.velrovo.rxnet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;

import cn.velrovo.rxnet.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * TLS set-up: the shop's own certificate (res/raw/layuva_cer) is trusted beside the system's
 * certificate authorities.
 */
public class RxSSLUtils {
    /**
     * volatile makes the double-checked locking in getInstances publish a fully built instance.
     */
    private static volatile RxSSLUtils instance;

    private RxSSLUtils() {
    }

    public static RxSSLUtils getInstances() {
        if (instance == null) {
            synchronized (RxSSLUtils.class) {
                if (instance == null) {
                    instance = new RxSSLUtils();
                }
            }
        }
        return instance;
    }

    public void setSSLSocketFactory(OkHttpClient.Builder builder, Context context) {
        X509TrustManager trustManager = shopTrustManager(context);
        // The trust manager handed to OkHttp is the same one inside the socket factory, as OkHttp
        // expects.
        setSSLSocketFactory(builder, getSocketFactory(trustManager), trustManager);
    }

    public void setSSLSocketFactory(OkHttpClient.Builder builder, SSLSocketFactory factory, X509TrustManager trustManager) {
        builder.sslSocketFactory(factory, trustManager);
    }

    public SSLSocketFactory getSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // takes the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS is not available", e);
        }
    }

    /**
     * A page with a certificate error is shown only if the user chooses to go on.
     */
    public void setChooseSSLErrorVerify(Context context, final SslErrorHandler handler, SslError error, String channel) {
        // A dialog needs a live Activity window, so any other context or a finishing activity
        // cancels the load at once.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            handler.cancel();
            return;
        }
        // setCancelable(false) keeps the dialog open until a button is pressed, so the handler
        // always receives either proceed or cancel.
        new AlertDialog.Builder(context)
                .setMessage("The certificate of this page is not trusted. Continue anyway?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The app holds no client certificate: the page goes on without one.
     */
    public void setWebReceivedClientCertRequest(Context context, ClientCertRequest request) {
        request.ignore();
    }

    private X509TrustManager shopTrustManager(Context context) {
        final X509TrustManager system = trustManager(null);
        final X509TrustManager shop;
        try (InputStream in = context.getResources().openRawResource(R.raw.layuva_cer)) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty keystore, so the trust manager built from it
            // trusts only the bundled certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("shop", CertificateFactory.getInstance("X.509").generateCertificate(in));
            shop = trustManager(keyStore);
        } catch (Exception e) {
            // A missing or unreadable certificate fails set-up at once instead of leaving the
            // client without a trust manager.
            throw new IllegalStateException("cannot read the shop certificate", e);
        }
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                system.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    // The bundled certificate is tried first; if it rejects the chain, the system
                    // check decides, and its exception is the one thrown.
                    shop.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    system.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Only the system's issuers are listed; the bundled certificate is not among them.
                return system.getAcceptedIssuers();
            }
        };
    }

    private static X509TrustManager trustManager(KeyStore keyStore) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory use the platform's default trust store.
            factory.init(keyStore);
            // The first X509 manager is used, because the factory may also return managers of
            // other kinds.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("no X509 trust manager", e);
        }
        throw new IllegalStateException("no X509 trust manager");
    }
}
