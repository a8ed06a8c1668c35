/*
 * Keeps one OSSClient for the endpoint stored under "endPoint" and rebuilds it when that value
 * changes. Credentials come from StsCredentialProvider, which calls the app server synchronously
 * for temporary keys whenever the SDK asks for a token.
 */
package com.umeng.core.pro;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.bean.OSSInfo;
import com.jalranor.yinyin.bean.ResultObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * Holds the OSS client for the stored endpoint ("endPoint" from the global config). Requests are signed
 * with the temporary credentials the app server hands out (OSSInfo); the SDK fetches new ones when they
 * run out.
 */
public class OssClientFactory {
    public static OssClientFactory instance;
    public OSSClient client;
    public String endpoint;

    public static synchronized OssClientFactory getInstance() {
        if (instance == null) {
            instance = new OssClientFactory();
        }
        return instance;
    }

    /** A changed endpoint builds a new client. */
    public synchronized OSSClient getClient() {
        // The endpoint is read on every call, and the method is synchronized; if it changes from A
        // to B, the next call builds one new client for B and later calls reuse it.
        String current = ConfigStore2.getString("endPoint");
        if (client == null || !current.equals(endpoint)) {
            endpoint = current;
            client = new OSSClient(App.getInstance(), current, new StsCredentialProvider());
        }
        return client;
    }

    /** Runs on the SDK's worker thread, so the plain Call is executed in place. */
    public static class StsCredentialProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                // execute() blocks until the server answers; a null body or missing data becomes a
                // ClientException, so the SDK sees a failed credential fetch rather than a null
                // token.
                ResultObject<OSSInfo> result = new ApiClient2().getApiService().getOssCredentials(new HashMap<>()).execute().body();
                if (result == null || result.getData() == null) {
                    throw new ClientException("no OSS credentials");
                }
                OSSInfo.CredentialsBean credentials = result.getData().getCredentials();
                return new OSSFederationToken(credentials.getAccessKeyId(), credentials.getAccessKeySecret(),
                        credentials.getSecurityToken(), credentials.getExpiration());
            } catch (IOException e) {
                // Network failures are wrapped in a ClientException the same way.
                throw new ClientException(e);
            }
        }
    }
}
