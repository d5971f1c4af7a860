/*
 * Implements the logging library's LogAdapter, but all six level methods have empty bodies. Any
 * message sent to this adapter is therefore dropped and produces no output.
 */
package com.mj.merchant.log;

import com.orhanobut.logger.LogAdapter;

public class MyLoggerAdapter implements LogAdapter {

    private static final String MODEL = "mj";
    private static final boolean printEnable = false;

    @Override
    public void d(String logKey, String msg) {
    }

    @Override
    public void e(String logKey, String msg) {
    }

    @Override
    public void w(String logKey, String msg) {
    }

    @Override
    public void i(String logKey, String msg) {
    }

    @Override
    public void v(String logKey, String msg) {
    }

    @Override
    public void wtf(String logKey, String msg) {
    }
}
