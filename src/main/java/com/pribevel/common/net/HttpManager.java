/*
 * Builds one shared Retrofit client whose HTTPS connections trust a certificate loaded from an
 * Android raw resource, then sends blocking GET and POST calls through interface proxies and
 * returns the reply as plain text. init must run before get or post, and until it succeeds both
 * return an empty string. getSSLSocketFactory_Certificate puts that single certificate into an
 * in-memory key store and builds a trust manager from it. getWrappedTrustManagers wraps that trust
 * manager, and the result becomes the socket factory handed to OkHttp.
 */
package com.pribevel.common.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    private static HttpManager httpManager;
    private Retrofit retrofit;
    private String baseUrl;

    private HttpManager() {

    }

    /**
     * Creates the single instance lazily. The null check is repeated inside the class lock, so two
     * threads that both pass the first check still create only one object.
     */
    public static HttpManager instance() {
        if (httpManager == null) {
            synchronized (HttpManager.class) {
                if (httpManager == null)
                    httpManager = new HttpManager();
            }
        }

        return httpManager;
    }

    /**
     * Only the first element of the factory's array is used, and it must be an X509TrustManager or
     * the cast throws ClassCastException. Every check is delegated unchanged, so the wrapper
     * trusts exactly what the wrapped manager trusts.
     */
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    private static SSLSocketFactory getSSLSocketFactory_Certificate(Context context, String keystoreType, int raw)
            throws CertificateException, KeyStoreException, IOException,
            NoSuchAlgorithmException, KeyManagementException {

        // 从raw资源加载需要信任的服务端证书
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        InputStream certIn = context.getResources().openRawResource(raw);
        Certificate ca;
        ca = cf.generateCertificate(certIn);
        certIn.close();
        // A null or empty type falls back to the platform default, while init always passes "BKS"
        // here.
        if (keystoreType == null || keystoreType.length() == 0) {
            keystoreType = KeyStore.getDefaultType();
        }
        KeyStore keyStore = KeyStore.getInstance(keystoreType);
        // Loading with a null stream creates an empty key store, so the raw certificate under the
        // alias "ca" becomes its only trust anchor.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        TrustManager[] tms = tmf.getTrustManagers();
        tms = getWrappedTrustManagers(tms);

        // 创建TLS类型的SSLContext对象， that uses our TrustManager
        //管理需要验证的服务端证书
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // 用上面得到的trustManagers初始化SSLContext，这样sslContext就会信任keyStore中的证书
        // second argunment is optional SecureRandom
        // 第二个参数是optional SecureRandom
        sslContext.init(null, tms, null);

        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        return socketFactory;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void init(Context context, String baseUrl, int raw) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        // baseUrl is stored before the certificate is loaded. If loading throws, getBaseUrl
        // already reports the new URL while retrofit keeps its previous value, which is null on a
        // first call.
        this.baseUrl = baseUrl;
        SSLSocketFactory sslSocketFactory = getSSLSocketFactory_Certificate(context, "BKS", raw);
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory)
                .build();
        // The scalars converter lets the service methods deliver the response body as a raw
        // String.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public String get(String service, Map<String, String> parmas, Callback<String> callback) throws IOException {
        // A null retrofit means init has not completed, so no request is sent.
        if (retrofit == null) return "";
        // execute() runs the call on the current thread and waits for the reply. Transport
        // failures surface as IOException to the caller.
        Response response = retrofit.create(IGetHttp.class)
                .get(service, parmas).execute();
        if (response.isSuccessful()) {
            return (String) response.body();
        }
        // For a non-2xx reply the HTTP status message is returned in place of the body, so callers
        // receive a String in both cases.
        return response.message();
    }

    public String post(String service, Map<String, String> parmas) throws IOException {
        if (retrofit == null) return "";
        // Same flow as get, through the IPostHttp proxy.
        Response response = retrofit.create(IPostHttp.class)
                .post(service, parmas).execute();
        if (response.isSuccessful()) {
            return (String) response.body();
        }
        return response.message();
    }
}
