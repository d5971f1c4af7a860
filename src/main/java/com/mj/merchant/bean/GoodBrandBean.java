package com.mj.merchant.bean;

/**
 * Goods brand offered in the brand selector.
 * <p>
 * brandOperationId
 * brandName
 */
public class GoodBrandBean {

    /**
     * Placeholder item of the selector meaning "no brand chosen"; compared by identity.
     */
    public static final GoodBrandBean SELECTOR_HINT = new GoodBrandBean();

    static {
        SELECTOR_HINT.setBrandName("请选择品牌");
    }

    private String brandOperationId;
    private String brandName;

    public String getBrandOperationId() {
        return brandOperationId;
    }

    public void setBrandOperationId(String brandOperationId) {
        this.brandOperationId = brandOperationId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
