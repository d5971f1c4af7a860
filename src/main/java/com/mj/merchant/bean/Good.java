/*
 * Models one product record: identity and template links, prices, stock, listing and review state,
 * and descriptive text. The image and inspection-report fields hold comma-separated strings that
 * are split into lists on demand. When no cover is set, getGoodCoverImg derives the first image as
 * the cover and caches it. Three backup and reset pairs let a caller save deliveryFee,
 * waterSitePrice or goodsStock before an edit and restore it afterwards. As a Parcelable,
 * writeToParcel writes every field, backup copies included, and the Parcel constructor reads them
 * back in the same order through CREATOR.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instances are either built empty through the no-argument constructor and filled by setters, or
 * rebuilt from a Parcel when passed between Android components.
 */
public class Good implements Parcelable {

    /**
     * 未上架
     */
    public static final int SALE_STATE_SOLD_OUT = 0;
    /**
     * 上架
     */
    public static final int SALE_STATE_PUT_AWAY = 1;


    /**
     * Review states range from -1 to 2 and are meant for reviewStatus; nothing in this class
     * checks that a stored value is one of them.
     */
    public static final int REVIEW_STATE_WAIT_AUDIT = -1;
    public static final int REVIEW_STATE_AUDITING = 0;
    public static final int REVIEW_STATE_AUDIT_PASS = 1;
    public static final int REVIEW_STATE_AUDIT_FAILED = 2;

    /**
     * 可以售卖
     */
    public static final String SALES_TRUE = "1";
    /**
     * These flags are strings, not ints, so they must be compared with equals.
     */
    public static final String SALES_FALSE = "0";


    /**
     * 商品id
     */
    private String goodsOperationId;

    /**
     * 商品模板id
     */
    private String templateOperationId;

    /**
     * 商品编号
     */
    private String goodsSn;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品图片
     */
    private String goodsImg;

    /**
     * 商品主图（多个用逗号隔开）
     */
    private String image;

    /**
     * 商品规格
     */
    private String spec;

    /**
     * 运费
     */
    private long deliveryFee;

    /**
     * 运费备份值
     */
    private long deliveryFeeTemp;


    /**
     * 0 规格 1重量
     */
    private String attrType;

    /**
     * 0 计件 1 称重（商品重量）
     */
    private String feeShippingRule;

    /**
     * 水站id
     */
    private String waterSiteOperationId;

    /**
     * 市场价
     */
    private long marketPrice;

    /**
     * 网店价
     */
    private long waterSitePrice;

    /**
     * 备份初始值
     */
    private long waterSitePriceTemp;

    /**
     * 上架状态(0-下架，1-上架)
     */
    private int saleState;

    /**
     * 推荐状态(0-不是，1-是)
     */
    private int recomState;

    /**
     * 商品描述
     */
    private String goodsDesc;

    /**
     * 无需邮费
     */
    private int freeShippingState;

    /**
     * 预警值
     */
    private int warnStock;

    /**
     * 库存量
     */
    private int goodsStock;

    /**
     * 备份初始值
     */
    private int goodsStockTemp;

    /**
     * 备注
     */
    private String remark;

    /**
     * 品牌ID
     */
    private String brandOperationId;

    /**
     * 商品分类:-1-厂家代下单，0-桶装水，1-瓶装水2-其他
     */
    private int goodsClassify;

    /**
     * 水检测报告
     */
    private String waterInspectionReport;

    /**
     * 特约供货商品
     */
    private int specialSupplyGoods;

    /**
     * 桶押金
     */
    private double barrelDeposit;

    /**
     * 审核状态
     */
    private int reviewStatus;

    /**
     * 审核次数
     */
    private int reviewNumber;

    /**
     * 审核意见
     */
    private String feedback;

    /**
     *  additional information
     */
    private String goodsSort;

    /**
     *recommended goods
     */
    private String salesGoods;

    /**
     * 总销量
     */
    private int totalSales;

    /**
     * 月销量
     */
    private int monthlySales;

    /**
     * 商品评分
     */
    private int goodsScore;

    /**
     * 水源pH值
     */
    private String phValue;

    /**
     * 配料
     */
    private String ingredients;
    /**
     * 生产许可证号（QS）
     */
    private String productionLicense;
    /**
     * 保质期
     */
    private String shelfLife;
    /**
     * 水源
     */
    private String waterSource;
    /**
     * 生产企业
     */
    private String makeCompany;
    /**
     * 生产商
     */
    private String produceAddress;
    /**
     * 储存条件
     */
    private String storeConditions;
    /**
     * 加工商
     */
    private String producer;
    /**
     * 委托厂名
     */
    private String homeAddress;
    /**
     * 委托商
     */
    private String contractProduction;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 创建人
     */
    private String createBy;

    public String getGoodsOperationId() {
        return goodsOperationId;
    }

    public void setGoodsOperationId(String goodsOperationId) {
        this.goodsOperationId = goodsOperationId;
    }

    public String getTemplateOperationId() {
        return templateOperationId;
    }

    public void setTemplateOperationId(String templateOperationId) {
        this.templateOperationId = templateOperationId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandOperationId() {
        return brandOperationId;
    }

    public void setBrandOperationId(String brandOperationId) {
        this.brandOperationId = brandOperationId;
    }

    public String getWaterSiteOperationId() {
        return waterSiteOperationId;
    }

    public void setWaterSiteOperationId(String waterSiteOperationId) {
        this.waterSiteOperationId = waterSiteOperationId;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    /**
     * Any int is accepted; the REVIEW_STATE_ constants give the meaningful values, for example
     * REVIEW_STATE_AUDIT_FAILED is 2.
     */
    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getReviewNumber() {
        return reviewNumber;
    }

    public void setReviewNumber(int reviewNumber) {
        this.reviewNumber = reviewNumber;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(String goodsSort) {
        this.goodsSort = goodsSort;
    }

    /**
     * Falls back to the first entry of the image list only when goodsImg is null, and writes that
     * entry into goodsImg so the result sticks. With image "a.jpg,b.jpg" the cover becomes
     * "a.jpg", and later getGoodsImg and writeToParcel see it too. Once cached it is not
     * recomputed, so a later setImage does not change the cover. With image null the list is empty
     * and null is returned; with image "" split yields one empty string, so the cover becomes "".
     */
    public String getGoodCoverImg() {
        if (goodsImg == null) {
            List<String> imageList = getGoodImageList();
            if (!imageList.isEmpty()) {
                goodsImg = imageList.get(0);
            }
        }
        return goodsImg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    /**
     * Splits on every comma with String.split, which drops trailing empty entries but keeps
     * spaces, so "a.jpg, b.jpg" gives "a.jpg" and " b.jpg". The non-null branch returns a
     * fixed-size Arrays.asList view, on which add or remove throw UnsupportedOperationException.
     * The null branch returns a growable ArrayList, so callers that modify the list must copy it
     * first.
     */
    public List<String> getGoodImageList() {
        //只要主图
        if (image != null) {
            return Arrays.asList(image.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public void setGoodsImg(String goodsImg) {
        // A non-null value stops getGoodCoverImg from deriving the cover from image; setting null
        // lets it derive the cover again on the next call.
        this.goodsImg = goodsImg;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getWaterSitePrice() {
        return waterSitePrice;
    }

    /**
     * Does not touch waterSitePriceTemp, so an earlier backupWaterSitePrice still restores the old
     * price.
     */
    public void setWaterSitePrice(long waterSitePrice) {
        this.waterSitePrice = waterSitePrice;
    }

    public int getSaleState() {
        return saleState;
    }

    /**
     * Any int is accepted; SALE_STATE_SOLD_OUT (0) and SALE_STATE_PUT_AWAY (1) are the values
     * defined here.
     */
    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public int getRecomState() {
        return recomState;
    }

    public void setRecomState(int recomState) {
        this.recomState = recomState;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * barrelDeposit is a double here, while GoodTemplate keeps it as a long.
     */
    public double getBarrelDeposit() {
        return barrelDeposit;
    }

    public void setBarrelDeposit(double barrelDeposit) {
        this.barrelDeposit = barrelDeposit;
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

    public int getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }

    public int getFreeShippingState() {
        return freeShippingState;
    }

    public void setFreeShippingState(int freeShippingState) {
        this.freeShippingState = freeShippingState;
    }

    /**
     * Nothing in this class compares warnStock with goodsStock; any such check happens outside it.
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

    /**
     * Does not touch goodsStockTemp, so an earlier backupStock still restores the old stock.
     */
    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getSpecialSupplyGoods() {
        return specialSupplyGoods;
    }

    public void setSpecialSupplyGoods(int specialSupplyGoods) {
        this.specialSupplyGoods = specialSupplyGoods;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        // Changes what getGoodImageList returns at once, but not a cover already cached in
        // goodsImg.
        this.image = image;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFeeShippingRule() {
        return feeShippingRule;
    }

    /**
     * Stored as a string code, so compare values with equals rather than ==.
     */
    public void setFeeShippingRule(String feeShippingRule) {
        this.feeShippingRule = feeShippingRule;
    }

    public String getWaterInspectionReport() {
        return waterInspectionReport;
    }

    public List<String> getReportImageList() {
        if (waterInspectionReport != null) {
            return Arrays.asList(waterInspectionReport.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public void setWaterInspectionReport(String waterInspectionReport) {
        this.waterInspectionReport = waterInspectionReport;
    }

    public long getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(long deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getAttrType() {
        return attrType;
    }

    /**
     * Also a string code; any value is accepted without checking.
     */
    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getSalesGoods() {
        return salesGoods;
    }

    public void setSalesGoods(String salesGoods) {
        this.salesGoods = salesGoods;
    }

    public String getPhValue() {
        return phValue;
    }

    public void setPhValue(String phValue) {
        this.phValue = phValue;
    }

    /**
     * Copies the current fee into deliveryFeeTemp; call this before editing so resetDeliveryFee
     * has something to restore.
     */
    public void backupDeliveryFee() {
        deliveryFeeTemp = deliveryFee;
    }

    /**
     * Restores the backup and clears it to 0, so each backup can be used once. With a fee of 500,
     * calling backupDeliveryFee and then setDeliveryFee(800) and reset gives 500. A second reset
     * without a new backup gives 0, as does a reset with no backup at all.
     */
    public void resetDeliveryFee() {
        deliveryFee = deliveryFeeTemp;
        deliveryFeeTemp = 0;
    }

    public void backupWaterSitePrice() {
        waterSitePriceTemp = waterSitePrice;
    }

    /**
     * Restores and clears the price backup under the same single-use rule; without a prior
     * backupWaterSitePrice the price becomes 0.
     */
    public void resetWaterSitePrice() {
        waterSitePrice = waterSitePriceTemp;
        waterSitePriceTemp = 0;
    }

    public void backupStock() {
        goodsStockTemp = goodsStock;
    }

    /**
     * Same rule for stock: goodsStock takes the backed-up value and the backup drops to 0, so
     * resetting twice leaves stock at 0.
     */
    public void resetStock() {
        goodsStock = goodsStockTemp;
        goodsStockTemp = 0;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getProductionLicense() {
        return productionLicense;
    }

    public void setProductionLicense(String productionLicense) {
        this.productionLicense = productionLicense;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getWaterSource() {
        return waterSource;
    }

    public void setWaterSource(String waterSource) {
        this.waterSource = waterSource;
    }

    public String getMakeCompany() {
        return makeCompany;
    }

    public void setMakeCompany(String makeCompany) {
        this.makeCompany = makeCompany;
    }

    public String getProduceAddress() {
        return produceAddress;
    }

    public void setProduceAddress(String produceAddress) {
        this.produceAddress = produceAddress;
    }

    public String getStoreConditions() {
        return storeConditions;
    }

    public void setStoreConditions(String storeConditions) {
        this.storeConditions = storeConditions;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getContractProduction() {
        return contractProduction;
    }

    public void setContractProduction(String contractProduction) {
        this.contractProduction = contractProduction;
    }

    public int getGoodsClassify() {
        return goodsClassify;
    }

    public void setGoodsClassify(int goodsClassify) {
        this.goodsClassify = goodsClassify;
    }

    /**
     * Hashes by goodsOperationId when it is set, so two instances with the same id hash alike;
     * without an id it falls back to the identity hash. The hash changes when the id is set, so an
     * instance should not have its id changed while it sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return goodsOperationId != null ? goodsOperationId.hashCode() : super.hashCode();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor: each field must be read back at
     * the same position with the matching type. A new field must be added at the same place in
     * both, or every later read is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsOperationId);
        dest.writeString(this.templateOperationId);
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
        dest.writeString(this.image);
        dest.writeString(this.spec);
        // Backup values are parcelled too, so a backup taken before the object is passed on can
        // still be restored after it is rebuilt.
        dest.writeLong(this.deliveryFee);
        dest.writeLong(this.deliveryFeeTemp);
        dest.writeString(this.attrType);
        dest.writeString(this.feeShippingRule);
        dest.writeString(this.waterSiteOperationId);
        dest.writeLong(this.marketPrice);
        dest.writeLong(this.waterSitePrice);
        dest.writeLong(this.waterSitePriceTemp);
        dest.writeInt(this.saleState);
        dest.writeInt(this.recomState);
        dest.writeString(this.goodsDesc);
        dest.writeInt(this.freeShippingState);
        dest.writeInt(this.warnStock);
        dest.writeInt(this.goodsStock);
        dest.writeInt(this.goodsStockTemp);
        dest.writeString(this.remark);
        dest.writeString(this.brandOperationId);
        dest.writeInt(this.goodsClassify);
        dest.writeString(this.waterInspectionReport);
        dest.writeInt(this.specialSupplyGoods);
        // Written as a double, so it must be paired with readDouble at the same position.
        dest.writeDouble(this.barrelDeposit);
        dest.writeInt(this.reviewStatus);
        dest.writeInt(this.reviewNumber);
        dest.writeString(this.feedback);
        dest.writeString(this.goodsSort);
        dest.writeString(this.salesGoods);
        dest.writeInt(this.totalSales);
        dest.writeInt(this.monthlySales);
        dest.writeInt(this.goodsScore);
        dest.writeString(this.phValue);
        dest.writeString(this.ingredients);
        dest.writeString(this.productionLicense);
        dest.writeString(this.shelfLife);
        dest.writeString(this.waterSource);
        dest.writeString(this.makeCompany);
        dest.writeString(this.produceAddress);
        dest.writeString(this.storeConditions);
        dest.writeString(this.producer);
        dest.writeString(this.homeAddress);
        dest.writeString(this.contractProduction);
        dest.writeString(this.createTime);
        dest.writeString(this.createBy);
    }

    /**
     * Leaves every field at its default, null strings and zero numbers. reviewStatus therefore
     * starts at 0, which equals REVIEW_STATE_AUDITING, and saleState at 0, which is
     * SALE_STATE_SOLD_OUT.
     */
    public Good() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR calls this to
     * rebuild an instance.
     */
    protected Good(Parcel in) {
        this.goodsOperationId = in.readString();
        this.templateOperationId = in.readString();
        this.goodsSn = in.readString();
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
        this.image = in.readString();
        this.spec = in.readString();
        this.deliveryFee = in.readLong();
        this.deliveryFeeTemp = in.readLong();
        this.attrType = in.readString();
        this.feeShippingRule = in.readString();
        this.waterSiteOperationId = in.readString();
        this.marketPrice = in.readLong();
        this.waterSitePrice = in.readLong();
        this.waterSitePriceTemp = in.readLong();
        this.saleState = in.readInt();
        this.recomState = in.readInt();
        this.goodsDesc = in.readString();
        this.freeShippingState = in.readInt();
        this.warnStock = in.readInt();
        this.goodsStock = in.readInt();
        this.goodsStockTemp = in.readInt();
        this.remark = in.readString();
        this.brandOperationId = in.readString();
        this.goodsClassify = in.readInt();
        this.waterInspectionReport = in.readString();
        this.specialSupplyGoods = in.readInt();
        this.barrelDeposit = in.readDouble();
        this.reviewStatus = in.readInt();
        this.reviewNumber = in.readInt();
        this.feedback = in.readString();
        this.goodsSort = in.readString();
        this.salesGoods = in.readString();
        this.totalSales = in.readInt();
        this.monthlySales = in.readInt();
        this.goodsScore = in.readInt();
        this.phValue = in.readString();
        this.ingredients = in.readString();
        this.productionLicense = in.readString();
        this.shelfLife = in.readString();
        this.waterSource = in.readString();
        this.makeCompany = in.readString();
        this.produceAddress = in.readString();
        this.storeConditions = in.readString();
        this.producer = in.readString();
        this.homeAddress = in.readString();
        this.contractProduction = in.readString();
        this.createTime = in.readString();
        this.createBy = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays of them;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<Good> CREATOR = new Creator<Good>() {
        @Override
        public Good createFromParcel(Parcel source) {
            return new Good(source);
        }

        @Override
        public Good[] newArray(int size) {
            return new Good[size];
        }
    };
}
