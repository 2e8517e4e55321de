package com.pelvolio.opensdk.account.token;

/**
 * T is the token type a cache holds. accept takes any AccessToken so the manager can choose which
 * caches get a token before calling save.
 */
public interface TokenCache<T> {

    /**
     * 是否能接受当前token所对应的{@link TokenCache}
     *
     * @param token 想要保存的{@link AccessToken}
     *
     * @return 是否接受该token
     */
    boolean accept(AccessToken token);

    /**
     * 获取内存中的{@link AccessToken}，如果没有则返回null。
     */
    T getToken();

    /**
     * 保存当前{@link TokenCache}
     *
     * @param token 想要保存的{@link AccessToken}
     */
    void save(T token);

    /**
     * 加载{@link TokenCache}本地缓存到内存中。
     *
     * @return token 缓存的token
     */
    T load();

    /**
     * 清除当前{@link TokenCache}对应的缓存。
     */
    void clear();

    /**
     * 登出，清除当前{@link TokenCache}对应的缓存。
     */
    void logout();
}
