/*
 * Process-wide holder for the three clients the payment code uses to get user data, launch
 * activities and find server addresses. getInstance lazily creates the single instance with
 * double-checked locking. Each getter returns the client stored by its setter or, when none is
 * stored, a new default implementation. Passing null to a setter therefore brings back the default
 * behaviour.
 */
package com.velralio.flight.payment;

/**
 * PaymentClientsManager.
 */
public class PaymentClientsManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PaymentClientsManager instance;

    /**
     * Payment级别的用户信息获取客户端
     */
    private PaymentUserClient paymentUserClient;

    /**
     * Payment级别的Activity跳转客户端
     */
    private PaymentActivityLauncherClient paymentActivityLauncherClient;

    /**
     * Payment内部使用的服务器地址
     */
    private PaymentServerAddressClient paymentServerAddressClient;

    private PaymentClientsManager() {
    }

    /**
     * 获取实例
     * 
     * @return PaymentClientsManager实例
     */
    public static PaymentClientsManager getInstance() {
        // The first check runs without a lock, so calls after creation skip locking. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (PaymentClientsManager.class) {
                if (instance == null) {
                    instance = new PaymentClientsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取PaymentUserClient
     * 
     * @return PaymentUserClient
     */
    public PaymentUserClient getPaymentUserClient() {
        // While no client is set, every call builds a new DefaultPaymentUserClientImpl, so callers
        // never share one default object.
        return paymentUserClient == null ? new DefaultPaymentUserClientImpl() : paymentUserClient;
    }

    /**
     * 设置PaymentUserClient
     * 
     * @param paymentUserClient
     *            PaymentUserClient
     */
    public void setPaymentUserClient(PaymentUserClient paymentUserClient) {
        this.paymentUserClient = paymentUserClient;
    }

    /**
     * 获取paymentActivityLauncherClient
     * 
     * @return paymentActivityLauncherClient
     */
    public PaymentActivityLauncherClient getPaymentActivityLauncherClient() {
        return paymentActivityLauncherClient == null ? new DefaultPaymentActivityLauncherClientImpl() : paymentActivityLauncherClient;
    }

    /**
     * 设置paymentActivityLauncherClient
     * 
     * @param paymentActivityLauncherClient
     *            paymentActivityLauncherClient
     */
    public void setPaymentActivityLauncherClient(PaymentActivityLauncherClient paymentActivityLauncherClient) {
        this.paymentActivityLauncherClient = paymentActivityLauncherClient;
    }

    /**
     * 获取paymentServerAddressClient
     * 
     * @return paymentServerAddressClient
     */
    public PaymentServerAddressClient getPaymentServerAddressClient() {
        return paymentServerAddressClient == null ? new DefaultPaymentServerAddressClient() : paymentServerAddressClient;
    }

    /**
     * 设置paymentServerAddressClient
     * 
     * @param paymentServerAddressClient
     *            paymentServerAddressClient
     */
    public void setPaymentServerAddressClient(PaymentServerAddressClient paymentServerAddressClient) {
        this.paymentServerAddressClient = paymentServerAddressClient;
    }
}
