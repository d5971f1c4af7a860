/*
 * Shows the boot screen for two seconds, then picks the next screen from the saved first-open and
 * agreement flags and from the bound service's login and audit state. onCreate starts the service
 * only when the agreement is accepted and this is not a first open, and posts the delayed jump on
 * mHandler. When the service connects and the merchant has not passed audit, an entry-info request
 * runs during the delay; mAuditQuerying and mJumpPending let a jump that arrives mid-request wait
 * and rerun once the request ends. Each route starts one activity and finishes this one.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @des 开机界面
 */
public class BootActivity extends BaseActivity {
	@BindView(R.id.ivBoot)
	ImageView	ivBoot;

	/**
	 * Created with the activity, so its posts run on the looper of the thread that builds it;
	 * onDestroy clears every post on it.
	 */
	private Handler	            mHandler	                         = new Handler();
	private Runnable	        mJumpRunnable	                     = new Runnable() {

		                                                                 @Override
		                                                                 public void run() {
			                                                                 jumpNextPage();
		                                                                 }
	                                                                 };
	private Animation.AnimationListener	mAnimationListener	         = new Animation.AnimationListener() {

		                                                                 @Override
		                                                                 public void onAnimationStart(Animation animation) {
		                                                                 }

		                                                                 @Override
		                                                                 public void onAnimationRepeat(Animation animation) {
		                                                                 }

		                                                                 @Override
		                                                                 public void onAnimationEnd(Animation animation) {
			                                                                 jumpNextPage();
		                                                                 }
	                                                                 };

	/**
	 * Set only by a successful audit query and read by toMerchantEnterAct; stays null if the query
	 * fails or never runs.
	 */
	private MerchantEnterInfo	mMerchantEnterInfo;
	/**
	 * True from the start of queryAuditInfo until its success or error callback; while it is set,
	 * routing of an existing merchant is put off.
	 */
	private boolean	mAuditQuerying;
	/**
	 * Set when routing was put off; onAuditQueryDone clears it and replays the whole jumpNextPage.
	 */
	private boolean	mJumpPending;

	@Override
	protected boolean isShowSplashActEnable() {
		return false;
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_boot;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The service start uses the same check that isBindService returns, so nothing starts on a
		// first open or before the agreement is accepted.
		MyActivityManager.getManager().setShowSplashActEnable(false);
		VersionManager versionManager = VersionManager.getInstance(this);
		if (versionManager.isAgreement() && !versionManager.isFirstOpenContainUpdate()) {
			startService();
		}

		super.onCreate(savedInstanceState);
		unbinder = ButterKnife.bind(this);
		startJump();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending post, so the two-second jump cannot start a screen
		// after this activity is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// The entry info is needed only to route merchants who have not passed audit, so the
		// others skip the request.
		if (!mService.isPassTheAudit()) {
			queryAuditInfo();
		}
	}

	/**
	 * 开始跳转
	 */
	private void startJump() {
		// If the audit query is still running at this point, the merchant routing waits for it.
		mHandler.postDelayed(mJumpRunnable, 2000);
	}

	/**
	 * 开始动画
	 */
	private void startAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(2000);
		animation.setFillAfter(true);
		animation.setAnimationListener(mAnimationListener);
		ivBoot.startAnimation(animation);
	}

	/**
	 * 跳转下一页面
	 */
	private void jumpNextPage() {
		// A first open (new install, or first open after an update) shows the guide, whose skip
		// records the agreement and opens login.
		if (VersionManager.getInstance(this).isFirstOpenContainUpdate()) {
			toGuideAct();
			return;
		}
		// Every other jump marks the agreement accepted, so the next launch passes the
		// isAgreement check and binds the service.
		VersionManager.getInstance(this).setAgreement(true);
		// A null mService or a service without a token sends the user to login; with a token,
		// expiry is checked before audit state.
		if (mService != null && mService.hasToken()) {
			if (mService.isExpire()) {
				showToast("您的登录信息已过期");
				toLoginAct();
			} else {
				if (!mService.isPassTheAudit()) {
					toMerchantEnterAct();
				} else {
					toMainAct();
				}
			}
		} else {
			toLoginAct();
		}
	}

	/** 到商家入驻界面 */
	private void toMerchantEnterAct() {
		// New merchants open entry with type 0 without waiting for the audit query.
		if (mService.isNewMerchant()) {
			Intent intent = new Intent(this, MerchantEnterActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			finish();
		} else {
			// Returning here leaves the activity open; onAuditQueryDone replays jumpNextPage,
			// which rechecks every flag before it comes back here with the query finished.
			if (mAuditQuerying) {
				mJumpPending = true;
				return;
			}
			MerchantEnterInfo merchantEnterInfo = mMerchantEnterInfo;
			// Null when the query failed or returned no data.
			if (merchantEnterInfo == null) {
				Intent intent = new Intent(this, MerchantEnterActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				finish();
			} else {
				// Statuses 0 and 1 open the audit result screen with that status as
				// auditResultType, and 2 reopens entry with type 1, as a missing record does.
				int reviewStatus = merchantEnterInfo.getReviewStatus();
				if (reviewStatus == 0) {// 审核中
					Intent intent = new Intent(getBaseActivity(), AuditResultActivity.class);
					intent.putExtra("auditResultType", 0);
					startActivity(intent);
					finish();
				} else if (reviewStatus == 2) {// 审核失败
					Intent intent = new Intent(this, MerchantEnterActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
					finish();
				} else if (reviewStatus == 1) {// 审核成功
					// The water-site query is started on the service before the success screen
					// opens.
					getService().queryWaterSiteInfoAsyn();
					Intent intent = new Intent(getBaseActivity(), AuditResultActivity.class);
					intent.putExtra("auditResultType", 1);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	/** 到引导页 */
	private void toGuideAct() {
		startActivity(new Intent(BootActivity.this, GuideActivity.class));
		finish();
	}

	/** 到登录页 */
	private void toLoginAct() {
		startActivity(new Intent(BootActivity.this, LoginActivity.class));
		finish();
	}

	/** 到主页 */
	private void toMainAct() {
		startActivity(new Intent(BootActivity.this, MainActivity.class));
		finish();
	}

	private void queryAuditInfo() {
		// Set before the request so that a jump arriving during it is put off; observeOn delivers
		// both callbacks on the main thread, where the jump checks also run.
		mAuditQuerying = true;
		RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
		retrofitService.queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
				.subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {
					@Override
					public void onSucceed(Result<MerchantEnterInfo> data) {
						// Stored; a jump waiting for it continues now.
						mMerchantEnterInfo = data.getData();
						onAuditQueryDone();
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(String error) {
						// An error leaves mMerchantEnterInfo null, so a waiting jump routes to
						// entry with type 1.
						onAuditQueryDone();
					}
				});
	}

	private void onAuditQueryDone() {
		mAuditQuerying = false;
		// The pending flag is cleared before the replay so the same put-off jump is not replayed
		// twice.
		if (mJumpPending) {
			mJumpPending = false;
			jumpNextPage();
		}
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected boolean isBindService() {
		// Same condition as the startService guard in onCreate.
		VersionManager versionManager = VersionManager.getInstance(this);
		return versionManager.isAgreement() && !versionManager.isFirstOpenContainUpdate();
	}

}
