package com.pelvolio.opensdk.account.token;

/**
 * O is bound to T, so an observer can only be registered on a monitor for the same token type.
 */
public interface TokenMonitor<T, O extends AccessTokenObserver<T>> {

    /**
     * 注册一个token改变的观察者
     *
     * @param observer 观察者
     */
    void registerObserver(O observer);

    /**
     * 反注册一个token改变的观察者
     *
     * @param observer 观察者
     */
    void unregisterObserver(O observer);

    /**
     * 通知当前token状态的观察者
     *
     * @param token 要通知的token
     */
    void notifyObserver(T token);
}
