/*
 * Describes a goods package tied to a water site: ids, pictures, package kind and validity, prices
 * in fen, sale, recommendation and gift states, sales figures and stock. It crosses Android
 * component boundaries as a Parcelable. writeToParcel and the protected Parcel constructor carry
 * 24 fields in one shared sequence, and CREATOR links the framework to that constructor. The three
 * Object-typed fields (packageImg, goodsNumber, giftGoodsOperationId) are left out of both, so an
 * instance rebuilt from a parcel has them null.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel and is protected. Outside this package and
 * subclasses, an instance is therefore obtained through CREATOR.
 */
public class WaterSetMealBean implements Parcelable {
    /**
     * 上下架 1 上架    0 下架
     */
    public final static int ONLINE = 1;
    /**
     * ONLINE (1) and OFFLINE (0) are plain int constants; no code in this class compares them with
     * any field.
     */
    public final static int OFFLINE = 0;

    /**
     * 商品套餐Id
     */
    private String goodsPackageOperationId;
    /**
     * 直饮点Id
     */
    private String waterSiteOperationId;
    /**
     * 商品Id
     */
    private String goodsOperationId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品图片
     */
    private String goodsImg;
    /**
     * 套餐图片
     */
    private String image;
    /**
     * 商品编码
     */
    private String goodsPackageSn;
    /**
     * 排序
     */
    private int packageSort;
    /**
     * 套餐标题
     */
    private String packageName;
    /**
     * 套餐分类(1 时间套餐  2 次数套餐)
     */
    private int packageClassify;
    /**
     * 套餐有效期(天)
     */
    private int packageValidityTime;
    /**
     * 套餐描述：图片
     */
    private Object packageImg;
    /**
     * 数量
     */
    private Object goodsNumber;
    /**
     * 套餐单价(分)
     */
    private int packageUnitPrice;
    /**
     * 套餐总价(分)
     */
    private int packageTotalPrice;
    /**
     * 出售状态(1 上架 2 下架)
     */
    private int saleState;
    /**
     * 首页推荐状态(1 推荐 2 不推荐)
     */
    private int recomState;
    /**
     * 赠送状态(1 赠送 2 不赠送)
     */
    private int giftState;
    /**
     * 赠送商品份数
     */
    private int giftNumber;
    /**
     * 赠送商品Id
     */
    private Object giftGoodsOperationId;
    /**
     * 赠送商品名称
     */
    private String giftGoodsName;
    /**
     * 赠送商品图片
     */
    private String giftGoodsImg;
    /**
     * 累计销量
     */
    private int totalSales;
    /**
     * 月销量
     */
    private int monthlySales;
    /**
     * 库存数
     */
    private int goodsStock;
    /**
     * 库存提醒数
     */
    private int warnStock;
    /**
     * 备注
     */
    private String remark;


    /**
     * Reads in exactly the order writeToParcel writes, with strings and ints interleaved. A
     * changed type or position on one side shifts every later value into the wrong field.
     */
    protected WaterSetMealBean(Parcel in) {
        goodsPackageOperationId = in.readString();
        waterSiteOperationId = in.readString();
        goodsOperationId = in.readString();
        goodsName = in.readString();
        goodsImg = in.readString();
        image = in.readString();
        goodsPackageSn = in.readString();
        packageSort = in.readInt();
        packageName = in.readString();
        packageClassify = in.readInt();
        packageValidityTime = in.readInt();
        // Prices are fen held as int, so 1999 is 19.99 yuan.
        packageUnitPrice = in.readInt();
        packageTotalPrice = in.readInt();
        saleState = in.readInt();
        recomState = in.readInt();
        giftState = in.readInt();
        giftNumber = in.readInt();
        giftGoodsName = in.readString();
        giftGoodsImg = in.readString();
        totalSales = in.readInt();
        monthlySales = in.readInt();
        // warnStock comes before goodsStock here and in writeToParcel, the reverse of their
        // declaration order. Swapping only one side would exchange the two counts.
        warnStock = in.readInt();
        goodsStock = in.readInt();
        remark = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling; createFromParcel defers to
     * the protected constructor.
     */
    public static final Creator<WaterSetMealBean> CREATOR = new Creator<WaterSetMealBean>() {
        @Override
        public WaterSetMealBean createFromParcel(Parcel in) {
            return new WaterSetMealBean(in);
        }

        @Override
        public WaterSetMealBean[] newArray(int size) {
            // The returned array starts with every slot null.
            return new WaterSetMealBean[size];
        }
    };

    public String getGoodsPackageOperationId() {
        return goodsPackageOperationId;
    }

    public void setGoodsPackageOperationId(String goodsPackageOperationId) {
        this.goodsPackageOperationId = goodsPackageOperationId;
    }

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public String getGoodsOperationId() {
        return goodsOperationId;
    }

    public void setGoodsOperationId(String goodsOperationId) {
        this.goodsOperationId = goodsOperationId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsPackageSn() {
        return goodsPackageSn;
    }

    public void setGoodsPackageSn(String goodsPackageSn) {
        this.goodsPackageSn = goodsPackageSn;
    }

    public int getPackageSort() {
        return packageSort;
    }

    public void setPackageSort(int packageSort) {
        this.packageSort = packageSort;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 1 means a time package and 2 a count package, per the field note; the value is stored
     * unvalidated.
     */
    public int getPackageClassify() {
        return packageClassify;
    }

    public void setPackageClassify(int packageClassify) {
        this.packageClassify = packageClassify;
    }

    /**
     * Validity in days per the field note, for example 30 for a month-long package; no date
     * arithmetic happens here.
     */
    public int getPackageValidityTime() {
        return packageValidityTime;
    }

    public void setPackageValidityTime(int packageValidityTime) {
        this.packageValidityTime = packageValidityTime;
    }

    /**
     * Typed Object and not parceled, so after a trip through a Parcel this returns null even if it
     * was set before.
     */
    public Object getPackageImg() {
        return packageImg;
    }

    public void setPackageImg(Object packageImg) {
        this.packageImg = packageImg;
    }

    /**
     * Also Object and not parceled; callers must cast whatever was stored.
     */
    public Object getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Object goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getPackageUnitPrice() {
        return packageUnitPrice;
    }

    public void setPackageUnitPrice(int packageUnitPrice) {
        this.packageUnitPrice = packageUnitPrice;
    }

    public int getPackageTotalPrice() {
        return packageTotalPrice;
    }

    public void setPackageTotalPrice(int packageTotalPrice) {
        this.packageTotalPrice = packageTotalPrice;
    }

    public int getSaleState() {
        return saleState;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public int getRecomState() {
        return recomState;
    }

    public void setRecomState(int recomState) {
        this.recomState = recomState;
    }

    public int getGiftState() {
        return giftState;
    }

    public void setGiftState(int giftState) {
        this.giftState = giftState;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Held as Object, unlike the String ids, and likewise dropped by parceling.
     */
    public Object getGiftGoodsOperationId() {
        return giftGoodsOperationId;
    }

    public void setGiftGoodsOperationId(Object giftGoodsOperationId) {
        this.giftGoodsOperationId = giftGoodsOperationId;
    }

    public String getGiftGoodsName() {
        return giftGoodsName;
    }

    public void setGiftGoodsName(String giftGoodsName) {
        this.giftGoodsName = giftGoodsName;
    }

    public String getGiftGoodsImg() {
        return giftGoodsImg;
    }

    public void setGiftGoodsImg(String giftGoodsImg) {
        this.giftGoodsImg = giftGoodsImg;
    }

    public int getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }

    public int getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(int monthlySales) {
        this.monthlySales = monthlySales;
    }

    /**
     * Reminder threshold stored next to goodsStock; this class never compares the two.
     */
    public int getWarnStock() {
        return warnStock;
    }

    public void setWarnStock(int warnStock) {
        this.warnStock = warnStock;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 0 declares that no file descriptors are in the contents; every parceled field is a String or
     * an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not read. writeString accepts null and readString returns it, so unset text fields
     * come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsPackageOperationId);
        dest.writeString(waterSiteOperationId);
        dest.writeString(goodsOperationId);
        dest.writeString(goodsName);
        dest.writeString(goodsImg);
        dest.writeString(image);
        dest.writeString(goodsPackageSn);
        dest.writeInt(packageSort);
        dest.writeString(packageName);
        dest.writeInt(packageClassify);
        dest.writeInt(packageValidityTime);
        dest.writeInt(packageUnitPrice);
        dest.writeInt(packageTotalPrice);
        dest.writeInt(saleState);
        dest.writeInt(recomState);
        dest.writeInt(giftState);
        dest.writeInt(giftNumber);
        dest.writeString(giftGoodsName);
        dest.writeString(giftGoodsImg);
        dest.writeInt(totalSales);
        dest.writeInt(monthlySales);
        dest.writeInt(warnStock);
        dest.writeInt(goodsStock);
        // remark is the last value in both methods; a new field must take the same position in
        // each.
        dest.writeString(remark);
    }
}
