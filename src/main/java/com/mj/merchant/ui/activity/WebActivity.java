/*
 * Hosts one WebView that loads the url passed under LOAD_URL. The screen is titled first by TITLE
 * and then by each page's own title. onCreate reads both values from the intent extras, or from
 * the saved state when the activity is recreated, and closes the screen with a toast when no url
 * is given. The back key and the title bar's left button both step back through the page history
 * before leaving. The lifecycle callbacks pause and resume the WebView with the activity, and the
 * two client objects keep the progress bar and title in step with loading.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

/**
 * @Description 通用web页
 */
public class WebActivity extends BaseActivity {

    public static final String TITLE = "title";
    public static final String LOAD_URL = "url";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pbProgressBar)
    ProgressBar pbProgressBar;

    private String mTitle;

    /**
     * @Description 标题名称
     */
    @Override
    public String getTitleCenterText() {
        return mTitle;
    }

    /**
     * @Description 布局ID
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    /**
     * @return boolean true：需要添加TitleBar
     * @Description 是否需要标题栏
     */
    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * @Description 页面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mTitle is already set if the title is
        // requested during that call.
        Bundle bundle = null;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            bundle = intent.getExtras();
        } else {
            bundle = savedInstanceState;
        }

        String loadUrl = null;
        if (bundle != null) {
            loadUrl = bundle.getString(LOAD_URL);
            mTitle = bundle.getString(TITLE);
        }

        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // An empty or missing url ends the screen before any client is attached, so no page is
        // loaded.
        if (TextUtils.isEmpty(loadUrl)) {
            showToast("无效的地址");
            finish();
            return;
        }

        webView.getSettings();

        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);
        webView.loadUrl(loadUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(LOAD_URL, getIntent().getStringExtra(LOAD_URL));
        outState.putString(TITLE, mTitle);
    }

    /**
     * @Description 标题左侧点击
     */
    @Override
    public void onTitleLeftClick() {
        // Steps back one page while history exists, skipping the failed address before the error
        // page; only at the first page does the base handling run.
        int steps = "file:///android_asset/error.html".equals(webView.getUrl()) ? -2 : -1;
        if (webView.canGoBackOrForward(steps)) {
            webView.goBackOrForward(steps);
        } else {
            super.onTitleLeftClick();
        }
    }

    /**
     * @Description 返回键：网页可后退时先后退
     */
    @Override
    public void onBackPressed() {
        // 当前为错误页时跳过其前面的失败地址
        int steps = "file:///android_asset/error.html".equals(webView.getUrl()) ? -2 : -1;
        if (webView.canGoBackOrForward(steps)) {
            webView.goBackOrForward(steps);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @Description 重新获得焦点
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // 激活WebView为活跃状态，能正常执行网页的响应
        webView.resumeTimers();
    }

    /**
     * @Description 暂停获得焦点
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onPause stops this view's own work, while the pauseTimers call after it stops JavaScript
        // timers and layout for every WebView in the process; onResume undoes both.
        webView.onPause();
        // 当页面被失去焦点被切换到后台不可见状态，需要执行onPause
        // 通过onPause动作通知内核暂停所有的动作，比如DOM的解析、plugin的执行、JavaScript执行。
        webView.pauseTimers();
    }

    /**
     * @Description 销毁回收
     */
    @Override
    protected void onDestroy() {
        // 释放资源
        webView.destroy();
        super.onDestroy();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pbProgressBar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 结束加载网页时影藏进度条
            pbProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is followed inside this same WebView, and returning true stops the system
            // from handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failed load replaces the page with a bundled error page.
            view.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100 and is mirrored on the bar, which onPageStarted shows
            // and onPageFinished hides.
            pbProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page's own title replaces the one passed in the TITLE extra.
            getTextViewOnTitleCenter().setText(title);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
        }

    };
}
