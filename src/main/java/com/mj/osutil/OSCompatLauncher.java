/*
 * Runs an OSCompatPlugin for this device: plugin() wraps it in a fresh Compat, tag() attaches
 * optional data, and doCompat() passes the plugin the detected OS, Build.DISPLAY and that data.
 */
package com.mj.osutil;

import android.os.Build;

/**
 * 执行兼容插件：OSCompatLauncher.get().plugin(p).tag(data).doCompat()。
 */
public class OSCompatLauncher {

    private static final OSCompatLauncher INSTANCE = new OSCompatLauncher();

    private OSCompatLauncher() {
    }

    public static OSCompatLauncher get() {
        return INSTANCE;
    }

    public Compat plugin(OSCompatPlugin plugin) {
        return new Compat(plugin);
    }

    public static class Compat {
        private final OSCompatPlugin mPlugin;
        /**
         * Stays null when tag() is not called before doCompat().
         */
        private Object mTag;

        private Compat(OSCompatPlugin plugin) {
            mPlugin = plugin;
        }

        /**
         * 传给插件的数据
         */
        public Compat tag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * 识别当前系统交给插件处理，插件未处理时执行其默认处理
         */
        public void doCompat() {
            // defImpl runs only when compatImpl reports false.
            if (!mPlugin.compatImpl(OS.current(), Build.DISPLAY, mTag)) {
                mPlugin.defImpl();
            }
        }
    }
}
