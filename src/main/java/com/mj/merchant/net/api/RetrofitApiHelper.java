/*
 * Builds the request bodies that the merchant app sends to its backend, with one static factory
 * per call, and exposes one shared helper instance that carries the service interface. Each
 * factory copies its arguments, or fields read from a bean, into a HashMap under fixed wire keys.
 * Some values are first turned into strings, mapped to 0/1 style flags, or wrapped in fastjson
 * JSONArray or JSONObject values. The finished map, or for the two bulk deletes a bare JSON array
 * string, goes to the inherited createRequestBody. Paged queries start from the inherited
 * pageableMap instead of an empty map. The factories keep no state and can be called in any order,
 * without getInstance.
 */
package com.mj.merchant.net.api;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.CommentTemplateSort;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.GoodTemplate;
import com.mj.merchant.bean.GoodsSort;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.net.ProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Ties BaseApi to RetrofitService. Every request factory below is static, so building a body needs
 * no instance, and only getInstance hands one out.
 */
public class RetrofitApiHelper extends BaseApi<RetrofitService> {
    private RetrofitApiHelper() {
    }

    /**
     * Holds the single helper instance. It stays null until the first getInstance call and is then
     * reused for the life of the process.
     */
    private static RetrofitApiHelper mApi;

    /**
     * Creates the helper lazily on first use and returns the same object on every later call,
     * since the private constructor leaves this method as the only way to get one.
     */
    public static RetrofitApiHelper getInstance() {
        if (mApi == null) {
            mApi = new RetrofitApiHelper();
        }
        return mApi;
    }

    /**
     * Supplies the RetrofitService interface type to the generic BaseApi, which is parameterised
     * on that same type.
     */
    @Override
    protected Class<RetrofitService> getServiceClass() {
        return RetrofitService.class;
    }

    /**
     * Puts the same four keys into the map as login does, so the two bodies differ only in which
     * call sends them.
     */
    public static RequestBody register(String mobile, String userKey,
                                       String validationCode, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("validationCode", validationCode);
        params.put("userKey", userKey);
        params.put("deviceId", deviceId);
        return createRequestBody(params);
    }

    /**
     * Sends the number under the plural key phoneNumbers and the type as text, so type 2 goes out
     * as "2".
     */
    public static RequestBody general(String phoneNumber, int type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumbers", phoneNumber);
        paramsMap.put("type", String.valueOf(type));
        return createRequestBody(paramsMap);
    }

    /**
     * Pairs an access token with the device id. Both are passed through unchanged, and a null
     * stays a null map value.
     */
    public static RequestBody aKeyLogin(String accessToken, String deviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("accessToken", accessToken);
        paramsMap.put("deviceId", deviceId);
        return createRequestBody(paramsMap);
    }

    /**
     * Builds the same mobile, validationCode, userKey and deviceId body as register.
     */
    public static RequestBody login(String mobile, String userKey,
                                    String validationCode, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("validationCode", validationCode);
        params.put("userKey", userKey);
        params.put("deviceId", deviceId);
        return createRequestBody(params);
    }

    /**
     * Builds the register/login shape without deviceId.
     */
    public static RequestBody mobileBind(String mobile, String userKey,
                                         String validationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("validationCode", validationCode);
        params.put("userKey", userKey);
        return createRequestBody(params);
    }

    /**
     * Flattens the merchant onboarding bean into one body with two nested JSON objects,
     * certification and siteInfo. The bean, its site info and its certification must all be
     * non-null, because their getters are dereferenced without checks. The owner's name and phone
     * are taken from the site info, so they appear both at the top level (as realName and phone)
     * and inside siteInfo.
     */
    public static RequestBody merchantEnterInfo(MerchantEnterInfo data) {
        Map<String, Object> param = new HashMap<>();
        // businessOperationId is added only when it is non-null, so a body built from a bean
        // without one has no such key at all.
        if (data.getBusinessOperationId() != null)
            param.put("businessOperationId", data.getBusinessOperationId());
        param.put("realName", data.getSiteInfo().getMasterName());
        param.put("phone", data.getSiteInfo().getPhoneNumber());
        param.put("imgBackId", data.getImgBackId());
        param.put("imgFrontId", data.getImgFrontId());
        param.put("imgHandId", data.getImgHandId());

        param.put("invitation", data.getInvitation());

        // Certification fields are grouped in their own fastjson object, which becomes the value
        // of the certification key rather than being flattened into the map.
        JSONObject certification = new JSONObject();
        certification.put("registrationNumber", data.getCertification().getRegistrationNumber());
        certification.put("companyName", data.getCertification().getCompanyName());
        certification.put("businessAddress", data.getCertification().getBusinessAddress());
        certification.put("legalPerson", data.getCertification().getLegalPerson());
        certification.put("businessLicense", data.getCertification().getBusinessLicense());
        param.put("certification", certification);

        JSONObject siteInfo = new JSONObject();
        // As with businessOperationId, the site id key is left out of siteInfo entirely when the
        // id is null.
        if (data.getSiteInfo().getWaterSiteOperationId() != null)
            siteInfo.put("waterSiteOperationId", data.getSiteInfo().getWaterSiteOperationId());
        siteInfo.put("waterSiteName", data.getSiteInfo().getWaterSiteName());
        siteInfo.put("addressDetail", data.getSiteInfo().getAddressDetail());
        siteInfo.put("siteAddress", data.getSiteInfo().getSiteAddress());
        siteInfo.put("phoneNumber", data.getSiteInfo().getPhoneNumber());
        siteInfo.put("masterName", data.getSiteInfo().getMasterName());
        // Coordinates pass through Double.valueOf, so siteInfo holds Double objects for longitude
        // and latitude.
        siteInfo.put("longitude", Double.valueOf(data.getSiteInfo().getLongitude()));
        siteInfo.put("latitude", Double.valueOf(data.getSiteInfo().getLatitude()));
        siteInfo.put("icon", data.getSiteInfo().getIcon());
        siteInfo.put("indoorPic", data.getSiteInfo().getIndoorPic());
        siteInfo.put("cityCode", data.getSiteInfo().getCityCode());
        siteInfo.put("cityName", data.getSiteInfo().getCityName());
        param.put("siteInfo", siteInfo);

        return createRequestBody(param);
    }

    public static RequestBody queryMerchantUserInfo(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return createRequestBody(params);
    }

    public static RequestBody recognizeBusinessLicense(String imgPath) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("imgPath", imgPath);
        return createRequestBody(paramsMap);
    }

    /**
     * Creates a good from a template. Only the site id and the template's operation id are sent,
     * and no other template fields.
     */
    public static RequestBody saveGood(String waterSiteOperationId, GoodTemplate goodTemplate) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("templateOperationId", goodTemplate.getTemplateOperationId());

        return createRequestBody(param);
    }

    /**
     * Sends the full good for saving, including phValue, which the update builders do not send.
     * The needReview flag decides the reviewStatus value.
     */
    public static RequestBody saveGood(String waterSiteOperationId, Good good, boolean needReview) {
        Map<String, Object> param = new HashMap<>();
        // TextUtils.isEmpty skips both null and "" template ids, so a good with no template sends
        // no templateOperationId key.
        if (!TextUtils.isEmpty(good.getTemplateOperationId()))
            param.put("templateOperationId", good.getTemplateOperationId());
        param.put("goodsOperationId", good.getGoodsOperationId());
        param.put("goodsName", good.getGoodsName());
        param.put("goodsImg", good.getGoodsImg());
        // needReview true gives reviewStatus 0 and false gives -1. The value is an Integer, not a
        // string.
        param.put("reviewStatus", needReview ? 0 : -1);
        param.put("image", good.getImage());
        param.put("spec", good.getSpec());
        param.put("feeShippingRule", good.getFeeShippingRule());
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("marketPrice", good.getMarketPrice());
        param.put("waterSitePrice", good.getWaterSitePrice());
        // The numeric state and stock fields are sent as text through String.valueOf, for example
        // a saleState of 1 becomes "1". Prices and most other fields keep whatever type their
        // getter returns.
        param.put("saleState", String.valueOf(good.getSaleState()));
        param.put("recomState", String.valueOf(good.getRecomState()));
        param.put("goodsDesc", good.getGoodsDesc());
        param.put("freeShippingState", String.valueOf(good.getFreeShippingState()));
        param.put("warnStock", String.valueOf(good.getWarnStock()));
        param.put("goodsStock", String.valueOf(good.getGoodsStock()));
        param.put("remark", good.getRemark());
        param.put("brandOperationId", good.getBrandOperationId());

        param.put("specialSupplyGoods", good.getSpecialSupplyGoods());
        param.put("barrelDeposit", good.getBarrelDeposit());
        param.put("waterInspectionReport", good.getWaterInspectionReport());
        param.put("salesGoods", good.getSalesGoods());

        param.put("attrType", good.getAttrType());
        // phValue is stringified too, so a primitive value becomes text such as "7.5".
        param.put("phValue", String.valueOf(good.getPhValue()));
        param.put("goodsClassify", good.getGoodsClassify());
        param.put("productionLicense", good.getProductionLicense());
        param.put("ingredients", good.getIngredients());
        param.put("shelfLife", good.getShelfLife());
        param.put("waterSource", good.getWaterSource());
        param.put("makeCompany", good.getMakeCompany());
        param.put("produceAddress", good.getProduceAddress());
        param.put("storeConditions", good.getStoreConditions());
        param.put("producer", good.getProducer());
        param.put("homeAddress", good.getHomeAddress());
        param.put("contractProduction", good.getContractProduction());
        return createRequestBody(param);
    }

    /**
     * Sends nearly the same field set as the full saveGood. It has no templateOperationId,
     * reviewStatus or phValue, and adds deliveryFee.
     */
    public static RequestBody updateGoodForReview(String waterSiteOperationId, Good good) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", good.getGoodsOperationId());
        param.put("goodsName", good.getGoodsName());
        param.put("goodsImg", good.getGoodsImg());
        param.put("image", good.getImage());
        param.put("spec", good.getSpec());
        param.put("feeShippingRule", good.getFeeShippingRule());
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("marketPrice", good.getMarketPrice());
        param.put("waterSitePrice", good.getWaterSitePrice());
        param.put("saleState", String.valueOf(good.getSaleState()));
        param.put("recomState", String.valueOf(good.getRecomState()));
        param.put("goodsDesc", good.getGoodsDesc());
        param.put("freeShippingState", String.valueOf(good.getFreeShippingState()));
        param.put("warnStock", String.valueOf(good.getWarnStock()));
        param.put("goodsStock", String.valueOf(good.getGoodsStock()));
        param.put("remark", good.getRemark());
        param.put("brandOperationId", good.getBrandOperationId());

        param.put("specialSupplyGoods", good.getSpecialSupplyGoods());
        param.put("barrelDeposit", good.getBarrelDeposit());
        param.put("waterInspectionReport", good.getWaterInspectionReport());
        param.put("salesGoods", good.getSalesGoods());
        // deliveryFee is present here and in updateGoodNoReview, but not in either saveGood
        // overload.
        param.put("deliveryFee", good.getDeliveryFee());

        param.put("attrType", good.getAttrType());
        param.put("goodsClassify", good.getGoodsClassify());
        param.put("productionLicense", good.getProductionLicense());
        param.put("ingredients", good.getIngredients());
        param.put("shelfLife", good.getShelfLife());
        param.put("waterSource", good.getWaterSource());
        param.put("makeCompany", good.getMakeCompany());
        param.put("produceAddress", good.getProduceAddress());
        param.put("storeConditions", good.getStoreConditions());
        param.put("producer", good.getProducer());
        param.put("homeAddress", good.getHomeAddress());
        param.put("contractProduction", good.getContractProduction());
        return createRequestBody(param);
    }

    /**
     * Sends a smaller subset of the good. It has no sale, recommendation or free-shipping states,
     * goodsDesc, brand, attrType, or the special-supply, deposit, inspection-report and sales
     * fields.
     */
    public static RequestBody updateGoodNoReview(String waterSiteOperationId, Good good) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", good.getGoodsOperationId());
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("marketPrice", good.getMarketPrice());
        param.put("waterSitePrice", good.getWaterSitePrice());
        param.put("goodsName", good.getGoodsName());
        param.put("goodsImg", good.getGoodsImg());
        param.put("image", good.getImage());
        param.put("spec", good.getSpec());
        param.put("feeShippingRule", good.getFeeShippingRule());


        // Stock values are stringified here, but updateGoodStock sends goodsStock as a raw int.
        param.put("warnStock", String.valueOf(good.getWarnStock()));
        param.put("goodsStock", String.valueOf(good.getGoodsStock()));
        param.put("remark", good.getRemark());
        param.put("deliveryFee", good.getDeliveryFee());

        param.put("goodsClassify", good.getGoodsClassify());
        param.put("productionLicense", good.getProductionLicense());
        param.put("ingredients", good.getIngredients());
        param.put("shelfLife", good.getShelfLife());
        param.put("waterSource", good.getWaterSource());
        param.put("makeCompany", good.getMakeCompany());
        param.put("produceAddress", good.getProduceAddress());
        param.put("storeConditions", good.getStoreConditions());
        param.put("producer", good.getProducer());
        param.put("homeAddress", good.getHomeAddress());
        param.put("contractProduction", good.getContractProduction());
        return createRequestBody(param);
    }

    /**
     * goodsStock goes out as a boxed Integer, unlike the string form used by the full good
     * builders.
     */
    public static RequestBody updateGoodStock(String goodsOperationId, int goodsStock) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", goodsOperationId);
        param.put("goodsStock", goodsStock);
        return createRequestBody(param);
    }

    /**
     * The price is a long and is put in unchanged, so the backend receives a JSON number rather
     * than text.
     */
    public static RequestBody updateGoodsPrice(String goodsOperationId, long waterSitePrice) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", goodsOperationId);
        param.put("waterSitePrice", waterSitePrice);
        return createRequestBody(param);
    }

    public static RequestBody updateDeliveryFee(String goodsOperationId, long deliveryFee) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", goodsOperationId);
        param.put("deliveryFee", deliveryFee);
        return createRequestBody(param);
    }

    public static RequestBody deleteGood(String goodsOperationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", goodsOperationId);
        return createRequestBody(param);
    }

    /**
     * Unlike the other builders, the body is a top-level JSON array of ids with no wrapping key.
     * For example, ids a and b give ["a","b"], and an empty collection gives "[]". It goes through
     * the String overload of createRequestBody.
     */
    public static RequestBody deleteGoodList(Collection<String> goodsOperationIds) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(goodsOperationIds);
        return createRequestBody(jsonArray.toJSONString());
    }

    /**
     * saleState is taken as a String here, while updateSetMealSaleState takes an int for the same
     * key.
     */
    public static RequestBody updateSaleState(String goodsOperationId, String saleState) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsOperationId", goodsOperationId);
        param.put("saleState", saleState);
        return createRequestBody(param);
    }

    /**
     * Targets a package by goodsPackageOperationId, with saleState kept as an Integer.
     */
    public static RequestBody updateSetMealSaleState(String goodsPackageOperationId, int saleState) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsPackageOperationId", goodsPackageOperationId);
        param.put("saleState", saleState);
        return createRequestBody(param);
    }

    /**
     * Batch form of updateSaleState. The ids sit in a JSONArray under goodsOperationIds, next to a
     * single saleState that applies to all of them.
     */
    public static RequestBody updateSaleStates(Collection<String> goodsOperationIds, String saleState) {
        Map<String, Object> param = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(goodsOperationIds);
        param.put("goodsOperationIds", jsonArray);
        param.put("saleState", saleState);
        return createRequestBody(param);
    }

    public static RequestBody queryGoods(String waterSiteOperationId, String saleState) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("saleState", saleState);

        return createRequestBody(param);
    }

    public static RequestBody queryWarnGoods(String waterSiteOperationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        return createRequestBody(param);
    }

    /**
     * The GoodsSort beans are added to the array as objects, not converted first. How they turn
     * into JSON is left to the serialisation done inside createRequestBody.
     */
    public static RequestBody updateGoodsSort(List<GoodsSort> goodsSort) {
        Map<String, Object> param = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(goodsSort);
        param.put("goodsSortList", jsonArray);
        return createRequestBody(param);
    }

    /**
     * Builds the body for adding or editing a delivery employee. It carries the phone verification
     * pair (userKey, validationCode) together with the ID-card and life photo ids.
     */
    public static RequestBody addOrUpdateDelivery(EmployeeBean employeeBean) {
        Map<String, Object> param = new HashMap<>();
        // With no businessOperationId the key is absent, so the body then carries only the other
        // employee fields.
        if (employeeBean.getBusinessOperationId() != null)
            param.put("businessOperationId", employeeBean.getBusinessOperationId());
        param.put("userKey", employeeBean.getUserKey());
        param.put("validationCode", employeeBean.getValidationCode());
        param.put("realName", employeeBean.getRealName());
        // sex and workingStatus are stringified, so a value of 1 is sent as "1".
        param.put("sex", String.valueOf(employeeBean.getSex()));
        param.put("workingStatus", String.valueOf(employeeBean.getWorkingStatus()));
        param.put("phone", employeeBean.getPhone());
        param.put("imgFrontId", employeeBean.getImgFrontId());
        param.put("imgBackId", employeeBean.getImgBackId());
        param.put("imgLifePhoto", employeeBean.getImgLifePhoto());
        return createRequestBody(param);
    }

    /**
     * Same top-level array format as deleteGoodList, here holding employee business ids.
     */
    public static RequestBody deleteDeliveryList(Collection<String> businessOperationIds) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(businessOperationIds);
        return createRequestBody(jsonArray.toJSONString());
    }

    /**
     * Carries only workingStatus, as an Integer, with no employee id, unlike updateDeliveryState.
     */
    public static RequestBody deliveryUpdateState(int workingStatus) {
        Map<String, Object> param = new HashMap<>();
        param.put("workingStatus", workingStatus);
        return createRequestBody(param);
    }

    /**
     * Same workingStatus field as deliveryUpdateState, plus the id of the employee it applies to.
     */
    public static RequestBody updateDeliveryState(int workingStatus, String businessOperationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("workingStatus", workingStatus);
        param.put("businessOperationId", businessOperationId);
        return createRequestBody(param);
    }

    /**
     * Latitude and longitude arrive as strings and are sent unchanged, unlike the Double
     * conversion in merchantEnterInfo.
     */
    public static RequestBody uploadBusinessLocation(String latitude, String longitude) {
        Map<String, Object> param = new HashMap<>();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        return createRequestBody(param);
    }

    public static RequestBody queryBusinessManager(String region) {
        Map<String, Object> param = new HashMap<>();
        param.put("region", region);
        return createRequestBody(param);
    }

    /**
     * activityState is passed as a String and copied as is.
     */
    public static RequestBody activityUpdateState(String activityOperationId, String activityState) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityOperationId", activityOperationId);
        param.put("activityState", activityState);
        return createRequestBody(param);
    }

    /**
     * Builds the save-or-update body for an activity. The site id comes from the argument, and
     * every other field comes from the bean.
     */
    public static RequestBody activitySaveOrUpdateParams(String waterSiteOperationId, ActivityBean activityBean) {
        Map<String, Object> param = new HashMap<>();
        // A null activity id leaves the key out, so the same builder produces a body without an id
        // for a bean that has none.
        if (activityBean.getActivityOperationId() != null)
            param.put("activityOperationId", activityBean.getActivityOperationId());

        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("activityState", activityBean.getActivityState());
        param.put("activityMode", activityBean.getActivityMode());
        param.put("dropWalleAmount", activityBean.getDropWalleAmount());
        param.put("activityStartTime", activityBean.getActivityStartTime());
        param.put("activityEndTime", activityBean.getActivityEndTime());
        param.put("enableTime", activityBean.getEnableTime());
        param.put("memberLevel", activityBean.getMemberLevel());
        param.put("orderType", activityBean.getOrderType());
        param.put("couponAmount", activityBean.getCouponAmount());
        param.put("activityType", activityBean.getActivityType());

        // The reduce rule list is stored as the bean's own list object. Its rendering depends on
        // the serialiser in createRequestBody.
        param.put("reduceRuleList", activityBean.getReduceRuleList());
        return createRequestBody(param);
    }

    /**
     * Starts from pageableMap's paging entries and adds activityState only when it is not null.
     */
    public static RequestBody activityListPage(int page, int pageSize, String activityState) {
        Map<String, Object> params = pageableMap(page, pageSize);
        if (activityState != null)
            params.put("activityState", activityState);
        return createRequestBody(params);
    }

    /**
     * The boolean becomes the text flag "1" for operating and "0" otherwise.
     */
    public static RequestBody updateWaterSiteOperateState(String waterSiteOperationId, boolean isOperating) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("operateState", isOperating ? "1" : "0");
        return createRequestBody(param);
    }

    /**
     * autoReply true becomes 1 and then "1", false becomes "0", so the backend sees the same text
     * flags as operateState.
     */
    public static RequestBody updateAutoReplyComment(String waterSiteOperationId, boolean autoReply) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("autoReply", String.valueOf(autoReply ? 1 : 0));
        return createRequestBody(param);
    }

    /**
     * Every argument is copied unchanged. The three status and interval values stay Integers, and
     * the two delivery times stay strings.
     */
    public static RequestBody updateSiteConfig(int automaticStatus, int reserveStatus, int reserveTimeInterval, String siteStartDeliveryTime, String siteEndDeliveryTime) {
        Map<String, Object> param = new HashMap<>();
        param.put("automaticStatus", automaticStatus);
        param.put("reserveStatus", reserveStatus);
        param.put("reserveTimeInterval", reserveTimeInterval);
        param.put("siteStartDeliveryTime", siteStartDeliveryTime);
        param.put("siteEndDeliveryTime", siteEndDeliveryTime);
        return createRequestBody(param);
    }

    /**
     * Copies the editable site fields from the bean. distributionScope and dispatchingType are
     * stringified, and the operating boolean becomes "1" or "0".
     */
    public static RequestBody updateWaterSite(WaterSite site) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteName", site.getWaterSiteName());
        param.put("waterSiteOperationId", site.getWaterSiteOperationId());
        param.put("siteAddress", site.getSiteAddress());
        param.put("startDeliveryTime", site.getStartDeliveryTime());
        param.put("endDeliveryTime", site.getEndDeliveryTime());
        param.put("phoneNumber", site.getPhoneNumber());
        param.put("description", site.getDescription());
        param.put("longitude", site.getLongitude());
        param.put("latitude", site.getLatitude());
        param.put("icon", site.getIcon());
        param.put("remark", site.getRemark());
        param.put("distributionScope", String.valueOf(site.getDistributionScope()));
        param.put("operateState", site.isOperating() ? "1" : "0");
        param.put("businessLicense", site.getBusinessLicense());
        param.put("indoorPic", site.getIndoorPic());
        param.put("dispatchingType", String.valueOf(site.getDispatchingType()));
        param.put("addressDetail", site.getAddressDetail());
        param.put("freeShippingState", site.getFreeShippingState());
        // A null fee list is replaced with an empty ArrayList, so the fees key always holds a
        // list, and the value is never null.
        param.put("fees", site.getFees() == null ? new ArrayList<>() : site.getFees());
        param.put("elevatorFee", site.getElevatorFee());
        return createRequestBody(param);
    }

    /**
     * Paged order query. All five filters are put in even when null, unlike the builders that skip
     * null values.
     */
    public static RequestBody queryOrderList(int page, int pageSize, String waterSiteOperationId, String selectType,
                                             String goodsPackageOperationId, String orderOperationIds, String userOperationId) {
        Map<String, Object> params = pageableMap(page, pageSize);
        params.put("waterSiteOperationId", waterSiteOperationId);
        params.put("selectType", selectType);
        params.put("goodsPackageOperationId", goodsPackageOperationId);
        params.put("orderOperationIds", orderOperationIds);
        params.put("userOperationId", userOperationId);
        return createRequestBody(params);
    }

    /**
     * Same paging base as queryOrderList, with the user, site and selectType filters but no
     * package or order id filters.
     */
    public static RequestBody queryOrderListByUser(int page, int pageSize, String waterSiteOperationId, String selectType,
                                                   String userOperationId) {
        Map<String, Object> params = pageableMap(page, pageSize);
        params.put("userOperationId", userOperationId);
        params.put("waterSiteOperationId", waterSiteOperationId);
        params.put("selectType", selectType);
        return createRequestBody(params);
    }


    /**
     * All three cancel fields are copied as given, including a null other.
     */
    public static RequestBody cancelOrder(String orderOperationId, String cancelRemark, String other) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderOperationId", orderOperationId);
        params.put("cancelRemark", cancelRemark);
        params.put("other", other);
        return createRequestBody(params);
    }

    public static RequestBody orderStatusUpdate(String orderOperationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderOperationId", orderOperationId);
        return createRequestBody(params);
    }

    /**
     * Sends the merchant's remark together with the order id.
     */
    public static RequestBody ConfirmReceipt(String orderOperationId, String businessOrderRemark) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessOrderRemark", businessOrderRemark);
        params.put("orderOperationId", orderOperationId);
        return createRequestBody(params);
    }

    /**
     * Sends the delivery record id together with the sysUserOperationId it should move to.
     */
    public static RequestBody transferOrder(String orderDeliveryOperationId, String sysUserOperationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderDeliveryOperationId", orderDeliveryOperationId);
        param.put("sysUserOperationId", sysUserOperationId);
        return createRequestBody(param);
    }

    /**
     * The code string is the only field.
     */
    public static RequestBody bindingWeChat(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return createRequestBody(params);
    }

    /**
     * Builds exactly the same single-key code body as bindingWeChat.
     */
    public static RequestBody unBindWeChat(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return createRequestBody(params);
    }

    /**
     * The arguments are renamed on the wire: phone goes under mobile, and validationCode goes
     * under verificationCode.
     */
    public static RequestBody setPayPwd(String password, String phone, String validationCode,
                                        String userKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("mobile", phone);
        params.put("verificationCode", validationCode);
        params.put("userKey", userKey);
        return createRequestBody(params);
    }

    /**
     * The amount is a long and is sent as a number, next to the pay password and remark.
     */
    public static RequestBody requestWithdraw(long amount, String payPwd, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawAmount", amount);
        params.put("password", payPwd);
        params.put("withdrawalRemark", remark);
        return createRequestBody(params);
    }

    /**
     * Paged finance query with transStatus always set to "1". The "0" variant used by the
     * gathering queries is the counterpart.
     */
    public static RequestBody queryWithdrawHistory(int page, int pageSize, String startTime, String endTime) {
        Map<String, Object> param = pageableMap(page, pageSize);
        param.put("transStatus", "1");
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        return createRequestBody(param);
    }

    /**
     * transStatus is optional. When it is null the key is left out, and only paging plus the time
     * range remain.
     */
    public static RequestBody queryFinancialDetailsHistory(int page, int pageSize, String transStatus, String startTime,
                                                           String endTime) {
        Map<String, Object> param = pageableMap(page, pageSize);
        if (transStatus != null)
            param.put("transStatus", transStatus);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        return createRequestBody(param);
    }

    /**
     * The int coupon argument goes out under the key couponState.
     */
    public static RequestBody querySetMealOrderHistory(int page, int pageSize, int coupon,
                                                       String waterSiteOperationId, String startTime, String endTime) {
        Map<String, Object> param = pageableMap(page, pageSize);
        param.put("couponState", coupon);
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        return createRequestBody(param);
    }


    /**
     * Same filters as queryFinancialDetailsHistory, without paging. Here too transStatus is left
     * out when null.
     */
    public static RequestBody queryFinancialDetailsHead(String transStatus, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        if (transStatus != null)
            params.put("transStatus", transStatus);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return createRequestBody(params);
    }

    /**
     * Fixes transStatus at "0" alongside the caller's selectType and time range.
     */
    public static RequestBody queryGatheringHistory(String selectType, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("selectType", selectType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("transStatus", "0");
        return createRequestBody(params);
    }


    /**
     * Paged version of the "0" transStatus query, without selectType.
     */
    public static RequestBody queryGatheringHistoryDetailsHistory(int page, int pageSize, String startTime, String endTime) {
        Map<String, Object> params = pageableMap(page, pageSize);
        params.put("transStatus", "0");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return createRequestBody(params);
    }


    /**
     * The businessId argument is sent under the key waterSiteOperationId.
     */
    public static RequestBody queryWaterSiteQrCode(String businessId) {
        Map<String, Object> params = new HashMap<>();
        params.put("waterSiteOperationId", businessId);
        return createRequestBody(params);
    }

    /**
     * Always asks for the same two count types, ALL and NOREPLY, packed in a JSONArray under
     * queryTypes.
     */
    public static RequestBody queryCommentTypeCountList(String waterSiteOperationId) {
        Map<String, Object> param = new HashMap<>();
        JSONArray array = new JSONArray();
        array.add("ALL");
        array.add("NOREPLY");
        param.put("queryTypes", array);
        param.put("waterSiteOperationId", waterSiteOperationId);
        return createRequestBody(param);
    }

    /**
     * Paged comment list for one site, filtered by the caller's queryType string.
     */
    public static RequestBody queryCommentList(int page, int pageSize, String waterSiteOperationId, String queryType) {
        Map<String, Object> param = pageableMap(page, pageSize);
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("queryType", queryType);
        return createRequestBody(param);
    }

    public static RequestBody queryCommentReplyAppraisesList(String orderAppraisesOperationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderAppraisesOperationId", orderAppraisesOperationId);
        return createRequestBody(param);
    }

    /**
     * Paged list of complaints for a site, with no extra filters.
     */
    public static RequestBody queryComplainList(int page, int pageSize, String waterSiteOperationId) {
        Map<String, Object> param = pageableMap(page, pageSize);
        param.put("waterSiteOperationId", waterSiteOperationId);
        return createRequestBody(param);
    }

    /**
     * Identifies the appeal by its id and always sends the fixed status value 10.
     */
    public static RequestBody cancelComplain(String operationId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderAppraisesAppealOperationId", operationId);
        // The status is an Integer constant, not a parameter, so every call of this builder
        // requests the same status.
        param.put("status", 10);
        return createRequestBody(param);
    }

    /**
     * Takes the ids from the arguments and the appeal content, images, end time and creator from
     * the bean.
     */
    public static RequestBody addComplain(String waterSiteOperationId, String orderAppraisesOperationId, String orderOperationId, CommentComplainBean bean) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("orderAppraisesOperationId", orderAppraisesOperationId);
        param.put("orderOperationId", orderOperationId);
        param.put("content", bean.getContent());
        param.put("images", bean.getImages());
        param.put("appealEndTime", bean.getAppealEndTime());
        param.put("createBy", bean.getCreateBy());
        return createRequestBody(param);
    }

    /**
     * Replies always carry createByType "2". Only the content, the appraisal id and the site id
     * vary.
     */
    public static RequestBody addReplyAppraises(String orderAppraisesOperationId, String waterSiteOperationId, String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderAppraisesOperationId", orderAppraisesOperationId);
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("createByType", "2");
        param.put("content", content);
        return createRequestBody(param);
    }

    public static RequestBody addCommentTemplate(String waterSiteOperationId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("waterSiteOperationId", waterSiteOperationId);
        params.put("content", content);
        return createRequestBody(params);
    }

    public static RequestBody updateCommentTemplate(String templateAppraisesOperationId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("templateAppraisesOperationId", templateAppraisesOperationId);
        params.put("content", content);
        return createRequestBody(params);
    }

    /**
     * Same pattern as updateGoodsSort: the sort beans go into a JSONArray, here under
     * templateAppraisesSortList.
     */
    public static RequestBody sortCommentTemplateList(List<CommentTemplateSort> sorts) {
        Map<String, Object> params = new HashMap<>();
        JSONArray array = new JSONArray();
        array.addAll(sorts);
        params.put("templateAppraisesSortList", array);
        return createRequestBody(params);
    }

    /**
     * Looks up a chat user by the single hxId key.
     */
    public static RequestBody queryHxUserInfo(String hxId) {
        Map<String, Object> param = new HashMap<>();
        param.put("hxId", hxId);
        return createRequestBody(param);
    }

    /**
     * Builds a two-part message body. business holds the routing types and an optional order id,
     * and hx holds the caller's prepared JSONObject, which is passed through untouched.
     */
    public static RequestBody sendHxMessages(String orderOperationId, int toType, int fromType, JSONObject hxBody) {
        Map<String, Object> param = new HashMap<>();
        JSONObject business = new JSONObject();
        // isEmpty skips both null and "" order ids, so a message that is not tied to an order has
        // no orderOperationId inside business.
        if (!TextUtils.isEmpty(orderOperationId))
            business.put("orderOperationId", orderOperationId);
        business.put("toType", toType);
        business.put("fromType", fromType);
        param.put("business", business);
        param.put("hx", hxBody);
        return createRequestBody(param);
    }

    /**
     * Builds a multipart form part instead of a JSON body. The part is named file and uses the
     * file's own name as the filename.
     */
    public static MultipartBody.Part uploadFileToHx(File file, ProgressRequestBody.UploadCallbacks callbacks, Handler handler) {
        // The file, the callbacks and the handler are handed to ProgressRequestBody, with an empty
        // string as its second argument. That wrapper, not this method, produces the part's
        // content.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, "", callbacks, handler);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * type stays an Integer, and the order id and phone number are copied as given.
     */
    public static RequestBody securityCall(int type, String orderOperationId, String phoneNumber) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("orderOperationId", orderOperationId);
        param.put("phoneNumber", phoneNumber);
        return createRequestBody(param);
    }

    /**
     * notifyType is the only field, as an Integer.
     */
    public static RequestBody getWebLink(int notifyType) {
        Map<String, Object> param = new HashMap<>();
        param.put("notifyType", notifyType);
        return createRequestBody(param);
    }

    /**
     * Uses -1 to mean "no filter": getCities("X", -1) sends only city, while getCities("X", 1)
     * also sends openState 1.
     */
    public static RequestBody getCities(String cityName, int openState) {
        Map<String, Object> param = new HashMap<>();
        param.put("city", cityName);
        if (openState != -1)
            param.put("openState", openState);
        return createRequestBody(param);
    }

    /**
     * The storeName argument is sent under the key waterSiteName.
     */
    public static RequestBody checkStoreName(String storeName) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteName", storeName);
        return createRequestBody(param);
    }

    /**
     * Several arguments are renamed on the wire: packageTime becomes packageValidityTime, and
     * presentCount becomes goodsNumber. Counts and prices arrive as strings and are copied
     * unchanged, while goodsStock stays an int.
     */
    public static RequestBody getWaterSetMealParams(String packageName,
                                                    String packageClassify, String waterSiteOperationId,
                                                    String packageTime, String goodsOperationId,
                                                    String presentCount, String packageUnitPrice,
                                                    String packageTotalPrice, Good goods, String giftNum, int goodsStock, String remark){
        Map<String, Object> param = new HashMap<>();
        param.put("packageName", packageName);
        param.put("packageClassify", packageClassify);
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("packageValidityTime", packageTime);
        param.put("goodsOperationId", goodsOperationId);
        param.put("goodsNumber", presentCount);
        param.put("packageUnitPrice", packageUnitPrice);
        param.put("packageTotalPrice", packageTotalPrice);
        // A non-null gift good sets giftState 1 and adds its id and giftNum. With no gift,
        // giftState is 0 and neither gift key is present.
        if (goods != null){
            param.put("giftState", 1);
            param.put("giftNumber", giftNum);
            param.put("giftGoodsOperationId", goods.getGoodsOperationId());
        }else
            param.put("giftState", 0);
        param.put("goodsStock", goodsStock);
        param.put("remark", remark);
        return createRequestBody(param);
    }

    /**
     * saleState is an int here, unlike the string used by queryGoods for the same key.
     */
    public static RequestBody querySetMeal(String waterSiteOperationId, int saleState) {
        Map<String, Object> param = new HashMap<>();
        param.put("waterSiteOperationId", waterSiteOperationId);
        param.put("saleState", saleState);
        return createRequestBody(param);
    }
}
