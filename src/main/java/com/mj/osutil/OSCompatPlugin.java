package com.mj.osutil;

/**
 * 按厂商系统做兼容处理的插件，由 OSCompatLauncher 调用。
 */
public interface OSCompatPlugin {

    /**
     * @param os         当前厂商系统
     * @param romVersion 系统版本显示名（Build.DISPLAY）
     * @param data       调用方通过 tag 传入的数据
     * @return 已为该系统处理时为true；为false时接着调用 defImpl
     */
    boolean compatImpl(OS os, String romVersion, Object data);

    /**
     * 没有针对当前系统的处理时的默认处理
     */
    void defImpl();
}
