/*
 * Declares the HTTP calls a merchant client makes: sign-up and login, stores and their settings,
 * goods and set meals, orders and delivery staff, bills and withdrawals, reviews, and chat
 * messages. Retrofit builds an implementation of the interface below, and each method turns into
 * one request sent to a path resolved against the client's base URL. Nearly every call is a POST
 * with a caller-built RequestBody, wraps its payload in Result, and comes back as an RxJava
 * Observable, which sends no request until it is subscribed to. The calls share no state, and none
 * of them needs another to run first.
 */
package com.mj.merchant.net.api;

import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.bean.AppConfigBean;
import com.mj.merchant.bean.BannerBean;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.BusinessLicenseBean;
import com.mj.merchant.bean.BusinessManagerBean;
import com.mj.merchant.bean.CheckStoreResultBean;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.bean.CommentBean;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.bean.CommentTypeCount;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.FinancialDetailsHeadBean;
import com.mj.merchant.bean.GatheringHistoryBean;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.GoodBrandBean;
import com.mj.merchant.bean.GoodTemplate;
import com.mj.merchant.bean.HxUserInfo;
import com.mj.merchant.bean.InvitedRecordBean;
import com.mj.merchant.bean.LoginResult;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.OSSCredentialBean;
import com.mj.merchant.bean.OrderBean;
import com.mj.merchant.bean.OrderListBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.PayPwdState;
import com.mj.merchant.bean.SecurityCallBean;
import com.mj.merchant.bean.SetMealItemBean;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.bean.StoreRankingBean;
import com.mj.merchant.bean.ToDayIncomeBean;
import com.mj.merchant.bean.VerificationCodeInfo;
import com.mj.merchant.bean.WalletBean;
import com.mj.merchant.bean.WaterSetMealBean;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.bean.WaterSiteQRCode;
import com.mj.merchant.bean.WeChatInfo;
import com.mj.merchant.bean.WebLinkBean;
import com.mj.merchant.bean.WithdrawDetailBean;
import com.mj.merchant.bean.WithdrawPublicBean;
import com.mj.merchant.hx.bean.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path, and that base
 * URL must end with '/'. Observable returns need an RxJava 2 call adapter factory on the Retrofit
 * builder, while getSignature returns a Call that is run with execute or enqueue instead. Some
 * methods share one URL, such as app-binding, updateworkingstatus, orderbusiness/list,
 * listWithdrawApply, listWaterSite and watergoodsbusiness/update, so only the body the caller
 * passes tells those requests apart. In uploadFileToHx the file is the single multipart part, and
 * each header value, int and long included, is sent as its string form.
 */
public interface RetrofitService {

    /**
     * 查询banner列表配置信息
     *
     * @param req
     * @return BannerBean
     */
    @POST("17songshui/bus/indexslideshow")
    Observable<Result<List<BannerBean>>> queryBannerList(@Body RequestBody req);

    /**
     * 获取oss上传鉴权签名串
     *
     * @param requestBody
     * @ConfigBean
     */
    @POST("17songshui/app/file-service/signContent")
    Call<Result<OSSCredentialBean>> getSignature(@Body RequestBody requestBody);

    /**
     * 查询上传营业执照ocr识别信息
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/app-config/businessLicense")
    Observable<Result<BusinessLicenseBean>> recognizeBusinessLicense(@Body RequestBody req);

    /**
     * 查询商家入驻信息
     *
     * @ConfigBean
     */
    @POST("17songshui/sys/business/query")
    Observable<Result<MerchantEnterInfo>> queryMerchantEnterInfo(@Body RequestBody req);

    /**
     * 查询站点配置信息
     *
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/siteconfig")
    Observable<Result<SiteConfig>> querySiteConfig(@Body RequestBody req);

    /**
     * 修改站点配置信息
     *
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/updatesiteconfig")
    Observable<Result> updateSiteConfig(@Body RequestBody req);

    /**
     * 查询地区列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/region/queryRegionList")
    Observable<Result<List<CityBean>>> getAreas(@Body RequestBody req);

    /**
     * 提交商户入驻信息，注册
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/create")
    Observable<Result> submitMerchantInfo(@Body RequestBody req);

    /**
     * 分类列表查询
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/goodsbrandbusiness/list")
    Observable<Result<List<GoodBrandBean>>> queryGoodBrands(@Body RequestBody req);

    /**
     * 创建派送单
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/createdeliveryorder")
    Observable<Result> createDeliveryOrder(@Body RequestBody req);

    /**
     * 接单
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/receipt")
    Observable<Result> takeGoods(@Body RequestBody req);

    /**
     * 转单
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/updateOrder")
    Observable<Result> transferOrder(@Body RequestBody req);

    /**
     * 查询订单详情
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/info")
    Observable<Result<OrderBean>> orderDetail(@Body RequestBody req);

    /**
     * 查询提现密码状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/businesspassword/queryBusinessPassword")
    Observable<Result<PayPwdState>> queryPayPwdState(@Body RequestBody req);

    /**
     * 验证提现密码、设置提现密码
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/businesspassword/setPayPasswordApp")
    Observable<Result> setPayPwd(@Body RequestBody req);

    /**
     * 修改提现密码获取验证码
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/businesspassword/general")
    Observable<Result<VerificationCodeInfo>> updatePayPwdgeneral(@Body RequestBody req);

    /**
     * 绑定微信
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/bus/app-binding")
    Observable<Result> bindingWeChat(@Body RequestBody req);

    /**
     * 我的钱包信息：余额
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/income/withdraw")
    Observable<Result<WalletBean>> queryMyWallet(@Body RequestBody req);

    /**
     * 查询今日收入
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/bill/todayincome")
    Observable<Result<ToDayIncomeBean>> queryToDayIncome(@Body RequestBody req);

    /**
     * 隐私通话号码绑定
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/axbBindNumber")
    Observable<Result<SecurityCallBean>> securityCall(@Body RequestBody req);

    /**
     * 账单列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/bill/list")
    Observable<Result<Pageable<BillBean>>> queryBillList(@Body RequestBody req);

    /**
     * 已失效账单列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/bill/billUnusable")
    Observable<Result<Pageable<BillBean>>> queryBillUnusableList(@Body RequestBody req);

    /**
     * 查询财务明细头部信息
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/bill/billrecord")
    Observable<Result<FinancialDetailsHeadBean>> queryFinancialDetailsHead(@Body RequestBody req);

    /**
     * 收入账单统计
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/bill/billcount")
    Observable<Result<List<GatheringHistoryBean>>> queryGatheringHistory(@Body RequestBody req);

    /**
     * boss获取管理员列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/queryManagerPage")
    Observable<Result<Pageable<BusinessManagerBean>>> queryBusinessManager(@Body RequestBody req);

    /**
     * 查询绑定微信openId
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/querybusinessbinding")
    Observable<Result<WeChatInfo>> queryBindingWeChatState(@Body RequestBody req);

    /**
     * 商户修改绑定的手机号
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/mobilebind")
    Observable<Result> mobileBind(@Body RequestBody req);

    /**
     * 解绑微信
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/bus/app-binding")
    Observable<Result> unBindWeChat(@Body RequestBody req);

    /**
     * 注册获取验证码
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/app/sms/general")
    Observable<Result<VerificationCodeInfo>> general(@Body RequestBody req);

    /**
     * 用户注册接口
     *
     * @param req
     * @ConfigBean
     */

    @POST("17songshui/bus/app-register")
    Observable<Result<LoginResult>> register(@Body RequestBody req);

    /**
     * 获取配送员列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/queryemployee")
    Observable<Result<List<EmployeeBean>>> treedelivery(@Body RequestBody req);

    /**
     * 获取商家邀请列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/invitedrecord/list")
    Observable<Result<Pageable<InvitedRecordBean>>> invitedRecordList(@Body RequestBody req);

    /**
     * 订单列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/list")
    Observable<Result<OrderListBean>> queryOrderList(@Body RequestBody req);

    /**
     * app-login
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/bus/app-login")
    Observable<Result<LoginResult>> aKeyLogin(@Body RequestBody req);

    /**
     * app-sms-登陆
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/bus/app-sms-login")
    Observable<Result<LoginResult>> loginSms(@Body RequestBody req);

    /**
     * 修改配送员信息
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/employeeupdate")
    Observable<Result> updateDelivery(@Body RequestBody req);

    /**
     * 获取配送员列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/employeelist")
    Observable<Result<Pageable<EmployeeBean>>> deliveryList(@Body RequestBody req);

    /**
     * 配送员状态修改
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/updateworkingstatus")
    Observable<Result> deliveryUpdateState(@Body RequestBody req);

    /**
     * 配送员新增
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/employeesave")
    Observable<Result> addDelivery(@Body RequestBody req);

    /**
     * 取消订单
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/updateorderqx")
    Observable<Result> cancelOrder(@Body RequestBody req);

    /**
     * 获取商品信息
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/queryGoods")
    Observable<Result<List<Good>>> queryGoods(@Body RequestBody req);

    /**
     * 新增商品
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/save")
    Observable<Result> saveGood(@Body RequestBody req);

    /**
     * 删除商品
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/delete")
    Observable<Result> deleteGood(@Body RequestBody req);

    /**
     * 批量删除商品
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/batch-delete")
    Observable<Result> deleteGoodList(@Body RequestBody req);

    /**
     * 更新商品售卖状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/updatesalestate")
    Observable<Result> updateSaleState(@Body RequestBody req);

    /**
     * 批量更新商品售卖状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/batch-sale")
    Observable<Result> updateSaleStates(@Body RequestBody req);

    /**
     * 设置商品价格
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/updategoodsprice")
    Observable<Result> updateGoodsPrice(@Body RequestBody req);

    /**
     * 设置商品排序
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/updategoodssort")
    Observable<Result> updateGoodsSort(@Body RequestBody req);

    /**
     * 更新运费
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/updatedeliveryfee")
    Observable<Result> updateDeliveryFee(@Body RequestBody req);

    /**
     * 更新waterSite
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/update")
    Observable<Result> updateWaterSite(@Body RequestBody req);

    /**
     * 更新水站运营状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/updateoperatestate")
    Observable<Result> updateWaterSiteOperateState(@Body RequestBody req);

    /**
     * 修改配送员的配送状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/updateworkingstatus")
    Observable<Result> updateDeliveryState(@Body RequestBody req);

    /**
     * 确认订单
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/update")
    Observable<Result> confirmReceipt(@Body RequestBody req);

    /**
     * 退出app登陆
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/bus/logout")
    Observable<Result> logout(@Body RequestBody req);

    /**
     * 批量删除配送员
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/batch-delete")
    Observable<Result> deleteDeliveryList(@Body RequestBody req);

    /**
     * 上报地址定位
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/setbusinesslocation")
    Observable<Result> uploadBusinessLocation(@Body RequestBody req);

    /**
     * app 版本管理
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/config")
    Observable<Result<AppConfigBean>> config(@Body RequestBody req);

    /**
     * 查询微信分享小程序链接
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/h5connect")
    Observable<Result<WebLinkBean>> getWebLink(@Body RequestBody req);

    /**
     * 活动分页列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/activity/listpage")
    Observable<Result<Pageable<ActivityBean>>> activityListPage(@Body RequestBody req);

    /**
     * 新增活动
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/activity/save")
    Observable<Result> activitySave(@Body RequestBody req);

    /**
     * 编辑活动
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/activity/update")
    Observable<Result> activityUpdate(@Body RequestBody req);

    /**
     * 修改活动状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/activity/updatestate")
    Observable<Result> activityUpdateState(@Body RequestBody req);
    //==================================环信接口==========================================

    /**
     * 查询用户聊天信息
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/hxmessages/getUserInfo")
    Observable<Result<User>> queryHxUserInfo(@Body RequestBody req);

    /**
     * 查询用户环信账号密码
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/hx/getUsers")
    Observable<Result<HxUserInfo>> querySelfUserInfoForHx(@Body RequestBody req);

    /**
     * 文本消息发送
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/hx/sendMessages")
    Observable<Result<String>> sendHxMessages(@Body RequestBody req);

    /**
     * 图片语音等文件发送
     *
     * @param file
     * @ConfigBean
     */
    @Multipart
    @POST("17songshui/sys/hx/chatfilesAndSendMessage")
    Observable<Result> uploadFileToHx(@Part MultipartBody.Part file,
                                      @Header("to") String to,
                                      @Header("from") String from,
                                      @Header("toType") int toType,
                                      @Header("fromType") int fromType,
                                      @Header("type") String type,
                                      @Header("suffix") String suffix,
                                      @Header("width") int width,
                                      @Header("height") int height,
                                      @Header("length") int length,
                                      @Header("file_length") long fileLength);

    //========================================水站管理============================================

    /**
     * 水站授权信息查询
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/businesssite")
    Observable<Result<List<WaterSite>>> queryWaterSiteList(@Body RequestBody req);

    /**
     * 更新评价自动回复
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/updateAutoReply")
    Observable<Result> updateAutoReplyComment(@Body RequestBody req);

    /**
     * 水站授权码查询
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watersitebusiness/waterSiteQrCode")
    Observable<Result<WaterSiteQRCode>> queryWaterSiteQrCode(@Body RequestBody req);

    /**
     * 水站码查询
     *
     * @param waterSiteOperationId
     * @ConfigBean
     */
    @GET("17songshui/sys/watersitebusiness/watersitecode/{waterSiteOperationId}")
    Observable<Result<String>> queryStoreSiteQrCode(@Path("waterSiteOperationId") String waterSiteOperationId);

    /**
     * 门店排名
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/listWaterSite")
    Observable<Result<List<StoreRankingBean>>> queryStoreRanking(@Body RequestBody req);

    /**
     * 水站名账号查重
     *
     * @param waterSiteName
     * @ConfigBean
     */
    @GET("17songshui/sys/watersitebusiness/waterSiteNameOne")
    Observable<Result<CheckStoreResultBean>> checkStoreName(@Query("waterSiteName") String waterSiteName);

    //========================================售后管理============================================

    /**
     * 查询评价类型数量
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderappraises/listTypeCount")
    Observable<Result<CommentTypeCount>> queryCommentTypeCountList(@Body RequestBody req);

    /**
     * 查询评价列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderappraises/list")
    Observable<Result<Pageable<CommentBean>>> queryCommentList(@Body RequestBody req);

    /**
     * 查询回复列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/replyappraises/list")
    Observable<Result<List<CommentBean.ReplyAppraises>>> queryCommentReplyAppraisesList(@Body RequestBody req);

    /**
     * 信息保存
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/replyappraises/save")
    Observable<Result> addReplyAppraises(@Body RequestBody req);

    /**
     * 查询评论模板列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/templateappraises/list")
    Observable<Result<List<CommentTemplateBean>>> queryCommentTemplateList(@Body RequestBody req);

    /**
     * 新增评论模板
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/templateappraises/save")
    Observable<Result> addCommentTemplate(@Body RequestBody req);

    /**
     * 编辑评论模板
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/templateappraises/update")
    Observable<Result> updateCommentTemplate(@Body RequestBody req);

    /**
     * 评论模板排序
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/templateappraises/sort")
    Observable<Result> sortCommentTemplateList(@Body RequestBody req);

    /**
     * 评价申述
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderappraisesappeal/save")
    Observable<Result<Pageable<CommentComplainBean>>> addComplain(@Body RequestBody req);

    /**
     * 评价申述列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderappraisesappeal/list")
    Observable<Result<Pageable<CommentComplainBean>>> queryComplainList(@Body RequestBody req);

    /**
     * 取消评价申述
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderappraisesappeal/update")
    Observable<Result> cancelComplain(@Body RequestBody req);

    /**
     * 查询一个用户个人的订单状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/orderbusiness/list")
    Observable<Result<OrderListBean>> queryOrderListByUser(@Body RequestBody req);

    /**
     * 查询商家提现列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/listWithdrawApply")
    Observable<Result<Pageable<WithdrawPublicBean>>> listWithdrawApply(@Body RequestBody req);

    /**
     * 查询提现申请
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/listWithdrawApply")
    Observable<Result<Pageable<WithdrawPublicBean>>> queryWithdrawApply(@Body RequestBody req);

    /**
     * 查询用户所有水站
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/listWaterSite")
    Observable<Result<List<WithdrawPublicBean>>> listWaterSite(@Body RequestBody req);

    /**
     * 请求提现
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/withdraw/apply/createapp")
    Observable<Result> requestWithdraw(@Body RequestBody req);

    /**
     * 提现详情
     *
     * @param id
     * @ConfigBean
     */
    @GET("17songshui/sys/billwithdrawprocess/info/{id}")
    Observable<Result<WithdrawDetailBean>> queryWithdrawDetail(@Path("id") String id);

    /**
     * 查询商品模板列表
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/goodstemplatebusiness/list")
    Observable<Result<List<GoodTemplate>>> queryGoodTemplates(@Body RequestBody req);

    /**
     * 模板商品配置
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/goodstemplate")
    Observable<Result> saveTemplateGood(@Body RequestBody req);

    /**
     * 套餐查询
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/goodspackage/query-package")
    Observable<Result<List<WaterSetMealBean>>> queryWaterSetMeals(@Body RequestBody req);

    /**
     * 新增套餐
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/goodspackage/save")
    Observable<Result> addWaterSetMeal(@Body RequestBody req);

    /**
     * 套餐销售记录
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/goodspackage/record")
    Observable<Result<List<SetMealItemBean>>> querySetMealRecord(@Body RequestBody req);

    /**
     * 更改套餐售卖状态
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/business/goodspackage/sale-state")
    Observable<Result> updateSetMealSaleState(@Body RequestBody req);

    /**
     * 查询警戒数量的商品
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/querystock")
    Observable<Result<List<Good>>> queryWarnGoods(@Body RequestBody req);

    /**
     * 设置商品警戒数量
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/updategoodsstock")
    Observable<Result> updateGoodStock(@Body RequestBody req);

    /**
     * 商品审核前修改
     * 更新或保存商品信息再上传
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/update")
    Observable<Result> updateGoodNoReview(@Body RequestBody req);

    /**
     * 商品审核后修改
     * 更新或保存商品信息再上传
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/submit")
    Observable<Result> updateGoodForReview(@Body RequestBody req);

    /**
     * 修改商品信息（不做审核）
     * 更新或保存商品信息再上传
     *
     * @param req
     * @ConfigBean
     */
    @POST("17songshui/sys/watergoodsbusiness/update")
    Observable<Result> updateGoodNoAudit(@Body RequestBody req);
}
