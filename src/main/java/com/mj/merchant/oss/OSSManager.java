/*
 * Singleton that uploads files to object storage through two SDK clients. One serves the public
 * image bucket and one the certificate bucket, and both share a single federation credential
 * provider. The provider fetches temporary credentials from the app's server with a blocking
 * Retrofit call and caches them in mOSSCredentialBean. isExpiration decides when to rebuild a
 * client or refetch credentials. uploadImage picks a client, builds an object key from a day
 * folder and a generated name, and wires an OnUploadListener as the callback. It then starts an
 * async put, whose task is recorded in mTasks so cancel can reach it. The listener's completion
 * callbacks remove the task again.
 */
package com.mj.merchant.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mj.merchant.App;
import com.mj.merchant.bean.OSSCredentialBean;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class OSSManager {

    private static volatile OSSManager mManager = null;
    private OSS mOSS;//公有bucket（商家，用户图片）
    private OSS mCertificateOSS;//私有（证件，证照）

    private OSSCredentialBean mOSSCredentialBean;//公有
    private OSSCredentialBean mCertificateOSSCredentialBean;//私有
    //oos上传任务
    private final Map<String,OSSAsyncTask> mTasks = new HashMap<>();


    /**
     * Produces the yyyyMMdd day segment of each object key.
     */
    private static final SimpleDateFormat SDF_YMD = new SimpleDateFormat("yyyyMMdd");


    /**
     * Double-checked lazy singleton. mManager is volatile, so the unsynchronized read sees a fully
     * constructed instance.
     */
    public static OSSManager getInstance() {
        if (mManager == null) {
            synchronized (OSSManager.class) {
                if (mManager == null) {
                    mManager = new OSSManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Field initializers run before the constructor body, so mCredentialProvider is already set
     * when initOSS passes it to the clients.
     */
    private OSSManager() {
        mOSS = initOSS(false);
        mCertificateOSS = initOSS(true);
    }

    /**
     * isExpiration treats missing credentials as expired. Until a token has been cached, each call
     * builds a new client.
     */
    public OSS getOSS() {
        if (isExpiration(mOSSCredentialBean)) {
            mOSS = initOSS(false);
        }
        return mOSS;
    }

    public OSS getCredentialOSS() {
        if (isExpiration(mCertificateOSSCredentialBean)) {
            mCertificateOSS = initOSS(true);
        }
        return mCertificateOSS;
    }

    /**
     * Both buckets get 15 s connect and socket timeouts, at most 5 concurrent requests and 2
     * retries. Only the endpoint differs by the flag. A non-empty "mj.server" system property
     * overrides both endpoints.
     */
    private OSS initOSS(boolean certificate) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(false);
        String endpoint;
        if (certificate) {
            endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        } else {
            endpoint = "https://oss-cn-chengdu.aliyuncs.com";
        }
        String server = System.getProperty("mj.server");
        // "/+$" strips one or more trailing slashes, so an override ending in "//" loses both.
        if (server != null && !server.isEmpty()) endpoint = server.replaceAll("/+$", "");
        return new OSSClient(App.getInstance().getApplicationContext(), endpoint, mCredentialProvider, conf);
    }

    /**
     * The SDK calls this when it needs a token. The server call runs synchronously on the calling
     * thread. It refetches only when the cached bean is expired, and both clients read and refresh
     * the same mOSSCredentialBean. An IOException, including a bodyless response turned into one
     * by bodyOf, makes it return null.
     */
    private OSSCredentialProvider mCredentialProvider = new OSSFederationCredentialProvider() {
        @Override
        public OSSFederationToken getFederationToken() {
            try {
                OSSCredentialBean ossCredentialBean = mOSSCredentialBean;
                if (isExpiration(ossCredentialBean)) {
                   //更新凭证
                    ossCredentialBean = bodyOf(RetrofitApiHelper.getInstance()
                            .create()
                            .getSignature(RetrofitApiHelper.emptyRequestBody())
                            .execute())
                            .getData();
                    mOSSCredentialBean = ossCredentialBean;
                }
                Logger.d("服务器反回的结果："+String.valueOf(mOSSCredentialBean != null && mOSSCredentialBean.getCredentials() != null
                        ? mOSSCredentialBean.getCredentials().getExpiration() : null));
                if (ossCredentialBean != null && ossCredentialBean.getCredentials() != null) {
                    String tempAk = ossCredentialBean.getCredentials().getAccessKeyId();
                    String tempSk = ossCredentialBean.getCredentials().getAccessKeySecret();
                    String token = ossCredentialBean.getCredentials().getSecurityToken();
                    String expiration = ossCredentialBean.getCredentials().getExpiration();
                    return new OSSFederationToken(tempAk, tempSk, token, expiration);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * Turns a missing body, such as a 500 response, into IOException("HTTP 500"). This keeps
     * getData from being called on null and routes the case into the provider's catch.
     */
    private static <T> T bodyOf(retrofit2.Response<T> response) throws IOException {
        T body = response.body();
        if (body == null) {
            throw new IOException("HTTP " + response.code());
        }
        return body;
    }

    /**
     * A null bean, null credentials, or a null or empty expiration all count as expired. There is
     * no margin: a token expiring 1 ms from now still counts as valid.
     */
    private boolean isExpiration(OSSCredentialBean credentialBean) {
        if (credentialBean != null && credentialBean.getCredentials() != null) {
            String expiration = credentialBean.getCredentials().getExpiration();
            if (expiration != null && !expiration.isEmpty()) {
                //过期时间的毫秒值
                //OOS返回的是UTC时间，这里需要转换为本地时间
                long exp = toLocalTime(expiration);
                //服务器返回的时间小于当前时间，证书无效
                return System.currentTimeMillis() > exp;
            }
        }
        return true;
    }

    /**
     * The expiration is parsed as a UTC instant with a literal 'Z'. If the text does not match,
     * date stays null and the format call below throws NullPointerException.
     */
    private long toLocalTime(String normalTime) {
        SimpleDateFormat UTCFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        UTCFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = UTCFormat.parse(normalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The formatter is reused only to print the local-time form for the log.
        UTCFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        UTCFormat.setTimeZone(TimeZone.getDefault());
        Logger.d("OOS转换时间：%s->%s",normalTime,UTCFormat.format(date));
        return date.getTime();
    }



    /**
     * 上传
     */
    public String uploadImage(boolean isCertificate, File file, OnUploadListener listener) {

        OSS oss;
        if (isCertificate) {
            oss = getCredentialOSS();
        } else {
            oss = getOSS();
        }
        // The getters above rebuild a client without fetching a token, so the bean can still be
        // expired here. In that case a fresh client is built for this upload only and not stored
        // in the field.
        if (isExpiration(isCertificate?mCertificateOSSCredentialBean:mOSSCredentialBean)) {
            oss = initOSS(isCertificate);
        }
        String date = SDF_YMD.format(new Date());
        //执行文件上传
        String ossDir = FileUtil.getOSSDir() + date + "/";
        String bucketName;
        if(isCertificate){
            bucketName = "gzmjkj-certificate";
        }else{
            bucketName = "gzmjkj";
        }
        // The object key is the OSS directory, then the day folder and "/", then a name generated
        // from the bucket and the file's extension.
        String dir = ossDir + FileUtil.generateUploadPicName(bucketName, FileUtil.getExtensionName(file));

        // 构造上传请求
        OSSLog.logDebug("create PutObjectRequest ");
        // One listener serves as progress, retry and completion callback for this request.
        PutObjectRequest put = new PutObjectRequest(bucketName, dir, file.getAbsolutePath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(listener);
        //上传重试回调
        put.setRetryCallback(listener);
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        OSSLog.logDebug(" asyncPutObject ");
        String fullPathFromOSS = FileUtil.getFullPathFromOSS(dir, isCertificate);
        //注入参数
        listener.setCertificateFile(isCertificate);
        listener.setUploadFile(file);
        listener.setFilePathForCloud(fullPathFromOSS);
        //上传开始回调
        listener.start();
        //开始上传
        // The task is keyed by the returned full path. That same string is the key used by
        // cancel() and removeTask().
        synchronized (mTasks) {
            // The put and the map insert happen under the same lock as removeTask. A completion
            // that fires at once therefore waits for the entry to exist before removing it.
            // Reusing the same path replaces the older task's entry.
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, listener);
            mTasks.put(fullPathFromOSS,task);
        }
        return fullPathFromOSS;
    }

    /**
     * 取消上传
     */
    public void cancel(String key){
        synchronized (mTasks) {
            if(mTasks.containsKey(key)){
                OSSAsyncTask task = mTasks.get(key);
                if(task != null && !task.isCanceled()){
                    task.cancel();
                }
            }
        }
    }

    /**
     * Called from the listener's success and failure callbacks with the path that uploadImage used
     * as the key.
     */
    void removeTask(String key){
        synchronized (mTasks) {
            mTasks.remove(key);
        }
    }

    /**
     * Adapts the SDK's three callback interfaces into simpler hooks: onStart, percent progress,
     * retry count, onSuccess and a single onFailure that takes an Exception.
     */
    public static abstract class OnUploadListener implements
            OSSProgressCallback<PutObjectRequest>,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
            OSSRetryCallback {

        /**
         * Never reset, so it counts retries across every request this listener has served.
         */
        private int retryCount = 0;
        /**
         * 是否是证件文件
         */
        private boolean isCertificateFile;
        /**
         * 上传文件
         */
        private File mUploadFile;
        /**
         * 上传到OSS后远程文件的全路径
         */
        private String fullPathForOSS;

        void setCertificateFile(boolean certificateFile){
            isCertificateFile = certificateFile;
        }

        void setUploadFile(File file){
            mUploadFile = file;
        }

        void setFilePathForCloud(String path){
            fullPathForOSS = path;
        }

        public File getUploadFile(){
            return mUploadFile;
        }

        public String getFilePathForCloud(){
            return fullPathForOSS;
        }

        void start(){
            onStart(mUploadFile,fullPathForOSS);
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            // Integer percent: 512 of 2048 bytes gives 25. A totalSize of 0 throws
            // ArithmeticException.
            int num = (int) (currentSize * 100 / totalSize);
            Logger.d("上传文件到OSS,当前进度：%d,文件总大小：%s", num, totalSize);
            onProgress(num);
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            Logger.d("上传文件到OSS成功,文件路径：%s", request.getUploadFilePath());
            // The task is removed before the subclass hook runs, so the hook can start a new
            // upload on the same path.
            getInstance().removeTask(fullPathForOSS);
            onSuccess(request);
        }

        protected void onStart(File file,String ossPath){}

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException,
                              ServiceException serviceException) {
            // Logs whichever exception is present, preferring the client-side one.
            Logger.e(clientException != null ? clientException : serviceException, "上传文件到OSS失败");
            getInstance().removeTask(fullPathForOSS);
            if (clientException != null) {
                // 本地异常如网络异常等
                clientException.printStackTrace();
                onFailure(clientException);
            } else if (serviceException != null) {
                // 服务异常
                onFailure(serviceException);
            }else{
                // Reached when the SDK reports failure with neither exception, so subclasses
                // always receive a non-null Exception.
                onFailure(new Exception("未知异常上传失败"));
            }
        }

        @Override
        public void onRetryCallback() {
            // Incremented before reporting, so the first retry reports 1.
            retryCount++;
            onRetry(retryCount);
        }

        protected void onRetry(int count) {
        }

        /**
         * 进度条
         */
        protected abstract void onProgress(int percent);

        /**
         * 上传成功
         */
        protected abstract void onSuccess(PutObjectRequest request);

        /**
         * 上传失败
         */
        protected abstract void onFailure(Exception e);

    }
}
