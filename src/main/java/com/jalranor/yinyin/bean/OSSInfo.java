/*
 * Holds a URL together with a nested set of temporary credentials: an access key id, its secret,
 * an expiration string and a security token. The outer object only keeps a reference to the
 * credentials object, so a null Credentials field means none were supplied. No value is parsed or
 * validated.
 */
package com.jalranor.yinyin.bean;

public class OSSInfo {

    public CredentialsBean Credentials;
    public String url;

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public String getUrl() {
        return url;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Field names keep their capital first letters. A name-based mapper such as Gson would look
     * for keys spelled exactly this way, so renaming a field changes which key fills it.
     */
    public static class CredentialsBean {

        public String AccessKeyId;
        public String AccessKeySecret;
        /**
         * Kept as raw text; no date parsing happens here, so any expiry check must parse it first.
         */
        public String Expiration;
        public String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
