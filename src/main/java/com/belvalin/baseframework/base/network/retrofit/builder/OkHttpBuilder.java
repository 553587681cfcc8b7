/*
 * Builds an OkHttpClient with a logging interceptor, 30-second connect and read timeouts, and
 * cookies persisted through SharedPreferences. When any asset file parses as an X.509 certificate,
 * the client's TLS trusts those certificates. create stores the Context in a static field that
 * getAllCert reads, so create must run before the helpers. Certificates flow from getAllCert as
 * open streams into getTrustManager, which loads them into an empty KeyStore and returns an
 * X509TrustManager or null. The default TLS setup is replaced only when both that manager and the
 * socket factory are non-null.
 */
package com.belvalin.baseframework.base.network.retrofit.builder;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.belvalin.baseframework.base.network.retrofit.manage.LoggerInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Description : OkHttp定制工厂化
 */

public class OkHttpBuilder {

    /**
     * Set by each create call, and holds the last Context passed in.
     */
    private static Context context;

    public static OkHttpClient create(Context ctx) {
        context = ctx;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LoggerInterceptor());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // The cookie store is backed by SharedPreferences reached through the given Context.
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ctx)));
        List<InputStream> certificates = getAllCert();
        X509TrustManager trustManager = getTrustManager(certificates);
        // A null trust manager, meaning no usable certificate, leaves OkHttp's default TLS
        // settings in place.
        if (trustManager != null) {
            SSLSocketFactory sslSocketFactory = getSocketFactory(trustManager);
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
        }
        return builder.build();
    }


    /**
     * Opens every entry listed at the root of the assets folder, and a failed listing gives an
     * empty list. Entries that fail to open are logged and skipped. The caller owns the returned
     * streams, and getTrustManager closes each one.
     */
    private static List<InputStream> getAllCert() {
        String files[] = null;
        try {
            files = context.getAssets().list("");//获取assert目录下的所有文件及目录名
        } catch (IOException e) {
            files = new String[0];
        }
        List<InputStream> ins = new ArrayList<>(files.length);
        for (int a = 0; a < files.length; a++) {
            try {
                ins.add(context.getAssets().open(files[a]));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ins;
    }


    /**
     * 创建SSLSocketFactory
     * CertificateFactory是用来产生证书对象
     * KeyStore是密钥仓库（用来储存密钥和证书的一个密钥库）
     * TrustManagerFactory是用来产生密钥库的管理者对象（用来管理密钥库）
     */
    private static SSLSocketFactory getSocketFactory(List<InputStream> certificates) {
        X509TrustManager trustManager = getTrustManager(certificates);
        return trustManager == null ? null : getSocketFactory(trustManager);
    }

    /**
     * Builds a TLS SSLContext whose only trust manager is the given one, with no key managers
     * (null) and a fresh SecureRandom. Any failure is logged and null is returned.
     */
    private static SSLSocketFactory getSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");//安全连接协议
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads each stream into an empty keystore of the platform default type and derives trust
     * managers from it. Streams that are not valid certificates are logged and skipped, and every
     * stream is closed in finally. Returns null when no certificate was stored, when no
     * X509TrustManager is produced, or when setup throws.
     */
    private static X509TrustManager getTrustManager(List<InputStream> certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore rather than reading one.
            keystore.load(null);//秘钥库  需要导入本地证书
            for (int i = 0; i < certificates.size(); i++) {
                InputStream certificate = null;
                try {
                    certificate = certificates.get(i);
                    // The alias is the time in ms, a dash and the index, so entries in one pass
                    // differ by index even when the clock has not moved.
                    String certificateAlias = Long.toString(System.currentTimeMillis()) + "-" + i;
                    keystore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                } finally {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Returning null here keeps the default TLS settings when no asset parsed as a
            // certificate.
            if (keystore.size() == 0) {
                return null;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keystore);
            // Takes the first X509TrustManager the factory yields.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 接受所有证书
    private static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {

        @Override
        public boolean verify(
                String arg0, SSLSession arg1) {
            return true;
        }
    };
}
