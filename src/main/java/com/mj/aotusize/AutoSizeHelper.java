/*
 * Configures the AutoSize unit manager so layouts can be sized in dp and in the pt subunit;
 * App.onCreate calls init().
 */
package com.mj.aotusize;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * AutoSize辅助类
 */
public class AutoSizeHelper {

    public static void init() {
        configUnits();
    }

    private static void configUnits() {
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(true)
                .setSupportSubunits(Subunits.PT);
    }
}
