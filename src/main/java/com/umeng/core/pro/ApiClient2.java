/*
 * Builds one OkHttp client that trusts certificates bundled as a raw resource, and lazily wraps it
 * in a Retrofit ApiService for the static BASE_URL. The constructor calls createSslSocketFactory.
 * That method reads the certificates and the password from loadKeyPassword, fills an empty
 * KeyStore from createKeyStore, and stores the resulting X509TrustManager in a field the
 * constructor then reads. setBaseUrl swaps the URL, clears stored user data and config, and drops
 * the cached ApiService, so the next getApiService call rebuilds it on the same client.
 */
package com.umeng.core.pro;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient2 {

    /**
     * Static, so a change through setBaseUrl affects every instance, but only ApiService objects
     * created afterwards use the new value.
     */
    public static String BASE_URL = "https://api.service.example";

    public final OkHttpClient client;
    public final OkHttpClient.Builder clientBuilder;

    public ApiService apiService;

    /**
     * Assigned only as a side effect of createSslSocketFactory, and only on its success path.
     */
    private X509TrustManager certificateTrustManager;

    public ApiClient2() {
        // 创建 HttpClient 配置builder
        if (App.getInstance().isDebuggable()) { // 调试模式下开启日志
            clientBuilder = new OkHttpClient.Builder();
            // Added before the header and decrypt interceptors, so as the outermost application
            // interceptor it logs the request before they run and the response after they run.
            clientBuilder.addInterceptor(createLoggingInterceptor());
        } else {
            clientBuilder = new OkHttpClient.Builder();
        }

        // 配置 SSL 证书信任管理器
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        // The factory call on the line above must run first, because it is what assigns the
        // certificateTrustManager passed here.
        clientBuilder.sslSocketFactory(sslSocketFactory, certificateTrustManager);
        // 主机名验证器使用系统默认验证器
        clientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // 设置连接超时时间为 20 秒
        clientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        // 设置读取超时时间为 20 秒
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        // 设置写入超时时间为 20 秒
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        // 添加拦截器
        clientBuilder.addInterceptor(new HeaderInterceptor());
        clientBuilder.addInterceptor(new ResponseDecryptInterceptor());
        // 创建 HttpClient
        client = clientBuilder.build();
    }

    /**
     * 加载key库密码
     */
    public final String loadKeyPassword() {
        String keyPassword;
        try {
            BufferedSource keyStoreBytes = Okio.buffer(Okio.source(App.getInstance().getResources().openRawResource(R.raw.cityforest_key)));
            // Reads the whole raw resource as UTF-8 text and uses it as is with no trimming, so a
            // trailing newline in the file would become part of the password.
            keyPassword = keyStoreBytes.readByteString().utf8();
            keyStoreBytes.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure this returns an empty string instead of throwing, and the key
            // store is still built with it.
            keyPassword = "";
        }
        return keyPassword;
    }

    public ApiService getApiService() {
        // The service is built once and then reused; setBaseUrl sets it back to null to force a
        // rebuild.
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public final SSLSocketFactory createSslSocketFactory() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream certInputStream = App.getInstance().getResources().openRawResource(R.raw.cityforest);
            // A single resource may hold several certificates, and each one found becomes a
            // trusted entry.
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(certInputStream);

            if (certificates.isEmpty()) {
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
            char[] password = loadKeyPassword().toCharArray();
            KeyStore keyStore = createKeyStore(password);

            int index = 0;
            for (Certificate certificate : certificates) {
                // Aliases are the running index, so three certificates, for example, are stored as
                // "0", "1" and "2".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }

            //  创建 KeyManagerFactory
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);

            // 创建 TrustManagerFactory
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory overload needs the X509TrustManager, so anything other
            // than exactly one such manager is rejected.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            certificateTrustManager = (X509TrustManager) trustManagers[0];

            // 初始化 SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Returns null without setting certificateTrustManager, and the constructor passes
            // both on as they are.
            return null;
        }
    }

    /**
     * 创建 KeyStore
     */
    public final KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates an empty store; the same password is later passed
            // to the KeyManagerFactory.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            // An empty load is not expected to raise an IOException, so one is rethrown as an
            // AssertionError rather than declared.
            throw new AssertionError(e);
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @SuppressLint("BadHostnameVerifier")
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }


    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.startsWith("http")) {
            BASE_URL = baseUrl;
            AppLogger.log("HttpClient", "doNext: 清理数据 退出到登录界面");
            //这里清空数据
            UserManager.getInstance().resetTables();
            //清理一些配置
            ConfigStore2.clear();
            // Clearing the cache makes the next getApiService build a Retrofit instance bound to
            // the new BASE_URL.
            apiService = null;
        }
    }

}
