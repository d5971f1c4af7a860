/*
 * Empty class, so instances carry nothing and differ only by identity.
 */
package com.mj.merchant.bean.bus;

public class NextSoundMsg {
}
