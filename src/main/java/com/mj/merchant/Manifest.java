package com.mj.merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
   * Permission required for GCM.
   */
    public static final java.lang.String C2D_MESSAGE = "com.mj.merchant.permission.C2D_MESSAGE";
    /**
     * Permission required for mipush
     */
    public static final java.lang.String MIPUSH_RECEIVE = "com.mj.merchant.permission.MIPUSH_RECEIVE";
    /**
     * Package-prefixed permission name, so it stays distinct from other apps' permissions.
     */
    public static final java.lang.String MESSAGE = "com.mj.merchant.push.permission.MESSAGE";
  }
}
