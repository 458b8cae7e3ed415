/*
 * Singleton running a new-user coupon flow for a logged-in user. checkCoupons posts a delayed task
 * on the main looper that asks for the coupon status, and a suitable reply opens a CouponsDialog.
 * Pressing open waits again and sends a claim request; a parsed reply, or an error result built on
 * failure, replaces that dialog with a CouponsReceivedDialog. The couponsDialog field carries the
 * open dialog from the status step to the claim step, and the caller's listener runs only when a
 * claim without error is confirmed.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.CouponsDialog;
import com.velralio.flight.dialog.CouponsReceivedDialog;
import com.velralio.flight.entity.request.CouponsReq;
import com.velralio.flight.entity.request.UserInfo;
import com.velralio.flight.entity.response.CouponsReceivedResp;
import com.velralio.flight.entity.response.CouponsResp;
import com.velralio.flight.interfaces.SimpleResponseCallback;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;

/**
 * 优惠券业务管理类
 */
public class CouponsManager extends BaseManager {

    /**
     * Milliseconds waited before the status request and again before the claim request.
     */
    private static final long COUPONS_DELAY_INTERVAL = 500L;

    // 弹窗Dialog
    private CouponsDialog couponsDialog;

    // 单实例维持的容器
    @SuppressLint("StaticFieldLeak")
    private static volatile CouponsManager INSTANCE;

    private CouponsManager(Context context) {
        super(context);
    }

    /**
     * 获取单实例管理类对象
     *
     * @param context 上下文对象
     * @return CouponsManager
     */
    public static CouponsManager getInstance(Context context) {
        // Double-checked locking on the volatile INSTANCE: the outer check skips the lock once
        // created, the inner one stops two threads that both saw null from each building one.
        if (INSTANCE == null) {
            synchronized (CouponsManager.class) {
                if (INSTANCE == null) {
                    // Only the first call's context reaches the constructor; every later call's
                    // argument is ignored.
                    INSTANCE = new CouponsManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 检查红包
     *
     * @param activity 当前Activity
     */
    public void checkCoupons(final Activity activity) {
        checkCoupons(activity, null);
    }

    /**
     * 检查红包
     *
     * @param activity                 当前Activity
     * @param couponsReceivedListener 红包领取成功监听器
     */
    public void checkCoupons(final Activity activity, final CouponsReceivedListener couponsReceivedListener) {
        // Logged-out users get nothing scheduled; showCoupons rechecks login after the delay only
        // to decide whether userInfo is attached.
        if (!User.getInstance().isLogin()) {
            return;
        }
        // 弹出优惠券
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showCoupons(activity, couponsReceivedListener);
            }
        }, COUPONS_DELAY_INTERVAL);
    }

    private void showCoupons(final Activity activity, final CouponsReceivedListener couponsReceivedListener) {
        CouponsReq option = new CouponsReq();
        // userInfo carries the card number as a string plus the member level, and stays unset if
        // the user logged out during the delay.
        if (User.getInstance().isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
            userInfo.level = User.getInstance().getNewMemelevel();
            option.userInfo = userInfo;
        }

        option.setBeanClass(StringResponse.class);
        // Card号
        option.cardNo = User.getInstance().getCardNo();
        // This status constant, versus OPEN_COUPON in openCoupons, is what separates the two
        // otherwise similar requests.
        option.setHusky(MyElongAPI.GET_COUPON_STATUS);
        RequestExecutor.executeRequest(option.process(), new SimpleResponseCallback() {

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                if (response != null) {
                    String json = ((StringResponse) response).getContent();
                    try {
                        // If parsing throws, or yields null so reading status throws, the empty
                        // catch swallows it and no event or dialog follows.
                        CouponsResp resp = new Gson().fromJson(json, CouponsResp.class);
                        // The old-user or new-user event is sent before the error check, so a
                        // reply with IsError set is still reported.
                        if (resp.status == 1) {
                            EventReportTools.sendPageOpenEvent("oldusernum");
                        } else {
                            EventReportTools.sendPageOpenEvent("newusernum");
                        }
                        //status 1 表示老用户 其他表示新用户
                        if (!resp.IsError && resp.status != 1 && resp.discountAmount > 0) {
                            // Example: IsError false, status 0, discountAmount 10 shows the
                            // dialog; status 1 or discountAmount 0 only reports the event.
                            showCouponsDialog(activity, resp, couponsReceivedListener);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 显示优惠券
     *
     * @param activity 当前Activity
     * @param resp     优惠券详情
     * @param couponsReceivedListener 红包打开Listener
     */
    private void showCouponsDialog(final Activity activity, final CouponsResp resp, final CouponsReceivedListener couponsReceivedListener) {
        // activity must be non-null; a finishing activity gets no dialog.
        if (resp == null || activity.isFinishing()) {
            return;
        }
        // The open click schedules openCoupons after the same delay without touching
        // couponsDialog; showCouponsReceivedDialog dismisses it later if still showing.
        couponsDialog = new CouponsDialog.Builder(activity).setCouponsResp(resp).setOpenClickListener(new CouponsDialog.CouponOpenClickListener() {
            @Override
            public void onOpenClicked(CouponsResp resp) {
                // 执行领取优惠券操作
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openCoupons(activity, couponsReceivedListener);
                    }
                }, COUPONS_DELAY_INTERVAL);
            }
        }).create();
        // Stored in the field before showing so the claim step can dismiss it.
        couponsDialog.show();
    }

    /**
     * 领取优惠券
     *
     * @param activity Activity
     * @param couponsReceivedListener 红包打开Listener
     */
    private void openCoupons(final Activity activity, final CouponsReceivedListener couponsReceivedListener) {
        // Unlike the status request, no userInfo is set here, only the card number read at claim
        // time.
        CouponsReq option = new CouponsReq();
        option.setBeanClass(StringResponse.class);
        // Card号
        option.cardNo = com.velralio.myelong.usermanager.User.getInstance().getCardNo();
        option.setHusky(MyElongAPI.OPEN_COUPON);
        RequestExecutor.executeRequest(option.process(), new SimpleResponseCallback() {
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                if (response != null) {
                    String json = ((StringResponse) response).getContent();
                    try {
                        CouponsReceivedResp resp = new Gson().fromJson(json, CouponsReceivedResp.class);
                        // A null parse result and a parse exception both go through onError, so
                        // the user still sees a result dialog.
                        if (resp == null) {
                            onError();
                        } else {
                            showCouponsReceivedDialog(activity, resp, couponsReceivedListener);
                        }
                    } catch (Exception e) {
                        onError();
                    }
                }
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                onError();
            }

            // Builds a result with IsError true and null code and message, so its confirm click
            // can never reach the listener.
            private void onError() {
                CouponsReceivedResp resp = new CouponsReceivedResp();
                resp.IsError = true;
                showCouponsReceivedDialog(activity, resp, couponsReceivedListener);
            }
        });
    }

    /**
     * 显示优惠券领取成功弹窗
     *
     * @param activity          Activity
     * @param resp              响应
     * @param couponsReceivedListener 优惠券领取Listener
     */
    private void showCouponsReceivedDialog(final Activity activity, CouponsReceivedResp resp, final CouponsReceivedListener couponsReceivedListener) {
        // Dismisses and clears the coupon dialog before the finishing check, so it is dropped even
        // when no result dialog follows.
        if (couponsDialog != null && couponsDialog.isShowing()) {
            couponsDialog.dismiss();
        }
        couponsDialog = null;

        if (activity.isFinishing()) {
            return;
        }
        new CouponsReceivedDialog.Builder(activity).setCouponsResp(resp).setCouponsConfirmClickListener(new CouponsReceivedDialog.CouponsConfirmClickListener() {
            @Override
            public void onConfirmClick(CouponsReceivedResp resp) {
                // Example: a reply with IsError false and a listener calls onCouponsReceived on
                // confirm; an onError result or the null listener from one-argument checkCoupons
                // calls nothing.
                if (couponsReceivedListener != null && !resp.IsError) {
                    // 领取成功
                    couponsReceivedListener.onCouponsReceived();
                }
            }
        }).show();
    }

    /**
     * 优惠券领取成功Listener
     */
    public interface CouponsReceivedListener {
        /**
         * 优惠券领取成功回调函数
         */
        void onCouponsReceived();
    }
}
