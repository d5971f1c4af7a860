package com.mj.merchant.bean;

/**
 * <p>
 * 桶装水
 * <p>
 */
public class BarrelledWater extends Good {

}
