/*
 * Models the merchant entry form: identity photo ids, invitation code, licence data in
 * Certification and store data in SiteInfo, plus the review state, reviewer remarks and the token
 * the draft belongs to. The factory returns a form whose two nested objects already exist, so
 * screens can fill them field by field before the whole object is cached. The licence image is
 * addressed by a bucket and an object key rather than by a single path.
 */
package com.mj.merchant.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Merchant entry (registration) form and its review state; the draft is cached as JSON in SPData.
 * <p>
 * reviewStatus : 0 under review / 1 passed / 2 rejected
 * feedback : per-field review remarks of a rejected entry
 * editToken : login token the cached draft was saved under (a draft of another login is dropped)
 * businessLicenseBucketName / businessLicenseObjectKey : where the licence image lies in OSS
 */
public class MerchantEnterInfo {

    private String businessOperationId;
    /**
     * Primitive int defaulting to 0, so a fresh form from the factory already reads as 0, the same
     * code as under review.
     */
    private int reviewStatus;
    /**
     * The three identity photos are kept as id strings, unlike the cover, stamp page and
     * targeted-value images further down, which are kept as paths.
     */
    private String imgFrontId;
    private String imgBackId;
    private String imgHandId;
    /**
     * Invitation code as given; no format check is made here.
     */
    private String invitation;
    private Certification certification;
    private SiteInfo siteInfo;
    /**
     * A fastjson JSONObject of per-field remarks; the factory leaves it null, so look entries up
     * only after a null check.
     */
    private JSONObject feedback;
    /**
     * Compare with the current login token before reusing a cached draft; equal tokens mean the
     * draft was written under this login.
     */
    private String editToken;
    /**
     * Bucket name and object key together locate one stored object; either alone is not enough to
     * fetch the licence image.
     */
    private String businessLicenseBucketName;
    private String businessLicenseObjectKey;
    /**
     * Three image paths set independently; any of them may be null while the form is incomplete.
     */
    private String coverImgPath;
    private String stampPageImgPath;
    private String targetedValueImgPath;

    /**
     * A new, empty entry whose certification and siteInfo are present, ready to be filled in.
     */
    public static MerchantEnterInfo getEmptyMerchantEnterInfo() {
        // A bare constructor leaves certification and siteInfo null, and a chain such as
        // getSiteInfo().setWaterSiteName(...) would then throw NullPointerException; creating both
        // here lets such chains work at once.
        MerchantEnterInfo info = new MerchantEnterInfo();
        info.setCertification(new Certification());
        info.setSiteInfo(new SiteInfo());
        // Every other field of the result is still null, and reviewStatus is 0.
        return info;
    }

    public String getBusinessOperationId() {
        return businessOperationId;
    }

    public void setBusinessOperationId(String businessOperationId) {
        this.businessOperationId = businessOperationId;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getImgFrontId() {
        return imgFrontId;
    }

    public void setImgFrontId(String imgFrontId) {
        this.imgFrontId = imgFrontId;
    }

    public String getImgBackId() {
        return imgBackId;
    }

    public void setImgBackId(String imgBackId) {
        this.imgBackId = imgBackId;
    }

    public String getImgHandId() {
        return imgHandId;
    }

    public void setImgHandId(String imgHandId) {
        this.imgHandId = imgHandId;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public Certification getCertification() {
        return certification;
    }

    public void setCertification(Certification certification) {
        this.certification = certification;
    }

    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SiteInfo siteInfo) {
        this.siteInfo = siteInfo;
    }

    public JSONObject getFeedback() {
        return feedback;
    }

    public void setFeedback(JSONObject feedback) {
        this.feedback = feedback;
    }

    public String getEditToken() {
        return editToken;
    }

    public void setEditToken(String editToken) {
        this.editToken = editToken;
    }

    public String getBusinessLicenseBucketName() {
        return businessLicenseBucketName;
    }

    public void setBusinessLicenseBucketName(String businessLicenseBucketName) {
        this.businessLicenseBucketName = businessLicenseBucketName;
    }

    public String getBusinessLicenseObjectKey() {
        return businessLicenseObjectKey;
    }

    public void setBusinessLicenseObjectKey(String businessLicenseObjectKey) {
        this.businessLicenseObjectKey = businessLicenseObjectKey;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public String getStampPageImgPath() {
        return stampPageImgPath;
    }

    public void setStampPageImgPath(String stampPageImgPath) {
        this.stampPageImgPath = stampPageImgPath;
    }

    public String getTargetedValueImgPath() {
        return targetedValueImgPath;
    }

    public void setTargetedValueImgPath(String targetedValueImgPath) {
        this.targetedValueImgPath = targetedValueImgPath;
    }

    /**
     * Business licence data.
     */
    public static class Certification extends BusinessLicenseBean {

        /**
         * The only field Certification adds; the licence fields it inherits come from
         * BusinessLicenseBean.
         */
        private String businessLicense;

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }
    }

    /**
     * The store being entered; region/cityCode carry the picked area's regionId.
     */
    public static class SiteInfo {

        private String waterSiteOperationId;
        private String waterSiteName;
        private String masterName;
        private String phoneNumber;
        private String siteAddress;
        private String addressDetail;
        /**
         * Primitive doubles, so a site never placed on the map reads 0.0, 0.0 instead of null;
         * that pair is a real point on the globe, so it cannot by itself mark a missing location.
         */
        private double longitude;
        private double latitude;
        private String region;
        private String cityCode;
        /**
         * Display text for the picked area; region and cityCode carry only ids.
         */
        private String cityName;
        private String icon;
        private String indoorPic;

        public String getWaterSiteOperationId() {
            return waterSiteOperationId;
        }

        public void setWaterSiteOperationId(String waterSiteOperationId) {
            this.waterSiteOperationId = waterSiteOperationId;
        }

        public String getWaterSiteName() {
            return waterSiteName;
        }

        public void setWaterSiteName(String waterSiteName) {
            this.waterSiteName = waterSiteName;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSiteAddress() {
            return siteAddress;
        }

        public void setSiteAddress(String siteAddress) {
            this.siteAddress = siteAddress;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIndoorPic() {
            return indoorPic;
        }

        public void setIndoorPic(String indoorPic) {
            this.indoorPic = indoorPic;
        }
    }
}
