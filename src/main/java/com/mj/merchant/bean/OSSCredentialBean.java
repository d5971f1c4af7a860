/*
 * Wraps the temporary access key, secret and session token that object-storage uploads sign with,
 * nested under credentials.
 */
package com.mj.merchant.bean;

/**
 * STS credentials for OSS uploads.
 * <p>
 * credentials : {accessKeyId, accessKeySecret, securityToken, expiration (ISO UTC, e.g. 2020-01-01T00:00:00Z)}
 */
public class OSSCredentialBean {

    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as raw ISO-8601 text; parse it as UTC to know when the credentials stop working and
         * a new set is needed.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
