/*
 * Stand-in for the Aliyun number-auth SDK's AuthUIConfig: the look of the carrier sign-in page. This
 * stand-in never shows that page (no SIM here), so the config only keeps the values it is given.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private boolean dialogBottom;
    private int dialogHeight;

    public boolean isDialogBottom() {
        return dialogBottom;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setDialogBottom(boolean dialogBottom) {
            config.dialogBottom = dialogBottom;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            config.dialogHeight = dialogHeight;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
