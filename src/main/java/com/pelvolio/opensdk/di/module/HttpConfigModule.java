/*
 * Registers the HTTP layer's pieces in the dependency graph. Four static provider methods each
 * build a RuntimeTypeAdapterFactory that lets Gson choose a concrete subclass for a polymorphic
 * base type, and all four join one Set<TypeAdapterFactory>. The abstract @Binds methods create no
 * objects themselves; they only map interfaces to implementations. Two handlers join a
 * Set<HttpBeforeHandler>, a QQ Music interceptor joins a qualified Set<Interceptor>, and a token
 * cache joins a qualified Map<String, TokenCache> under "token_qq_music". KaolaTokenRefresh and
 * VerifyActivationImpl become the sole bindings for TokenRefresh and VerifyActivation.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.UserUrlHandler;
import com.pelvolio.opensdk.api.init.VerifyActivationImpl;
import com.pelvolio.opensdk.api.login.internal.KaolaTokenRefresh;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptor;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.AudioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.SearchResultColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.WebViewColumnMember;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.HttpInterceptor;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.core.TokenRefresh;
import com.pelvolio.opensdk.http.core.VerifyActivation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import okhttp3.Interceptor;

@dagger.Module
public abstract class HttpConfigModule {

    /**
     * TypeAdapterFactory Set
     */
    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryTypeFactory() {
        // Category is registered as a subtype of itself, so JSON labelled as the base type still
        // becomes a plain Category while LeafCategory gets its own label. Neither call passes a
        // label, so each label is whatever the factory assigns by default for that class.
        return RuntimeTypeAdapterFactory
                .of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryMemberTypeFactory() {
        // Unlike the other three factories, each subtype here has an explicit label that differs
        // from its class name. For example, a payload labelled "RadioQQDetailTbCategoryMember"
        // maps to RadioQQMusicCategoryMember. A new member type needs both a class and a label
        // line here.
        return RuntimeTypeAdapterFactory
                .of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnGrpTypeFactory() {
        // This follows the category factory: ColumnGrp registers itself so the base type stays
        // deserializable, and Column is the only other subtype.
        return RuntimeTypeAdapterFactory
                .of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnMemberTypeFactory() {
        // All nine column member subtypes are registered without labels, so each relies on the
        // factory's default label for its class; keep that in mind before renaming any of them.
        return RuntimeTypeAdapterFactory.of(ColumnMember.class).registerSubtype(AlbumDetailColumnMember.class)
                .registerSubtype(AudioDetailColumnMember.class)
                .registerSubtype(BroadcastDetailColumnMember.class)
                .registerSubtype(CategoryColumnMember.class)
                .registerSubtype(LiveProgramDetailColumnMember.class)
                .registerSubtype(RadioDetailColumnMember.class)
                .registerSubtype(RadioQQMusicDetailColumnMember.class)
                .registerSubtype(SearchResultColumnMember.class)
                .registerSubtype(WebViewColumnMember.class);
    }

    /**
     * HttpBeforeHandler
     */
    @Binds
    @IntoSet
    abstract HttpBeforeHandler bindAccountUrlInterceptor(UserUrlHandler userUrlHandler);

    /**
     * VerifyActivationImpl is bound twice, here as an HttpBeforeHandler set entry and again below
     * as the VerifyActivation implementation. Whether both roles share one object depends on how
     * VerifyActivationImpl itself is scoped.
     */
    @Binds
    @IntoSet
    abstract HttpBeforeHandler bindVerifyActivationHandler(VerifyActivationImpl interceptor);

    //传递实现类时，实现类必须实现接口
    @Binds
    abstract TokenRefresh bindTokenRefresh(KaolaTokenRefresh kaolaTokenRefresh);

    /**
     * QQMusicAccessTokenCache Map
     */
    @Binds
    @IntoMap
    @StringKey("token_qq_music")
    @AccessTokenQualifier
    abstract TokenCache bindQQMusicAccessTokenCache(QQMusicAccessTokenCache tokenCache);

    /**
     * Interceptor Set
     */
    @Binds
    @IntoSet
    @HttpInterceptor
    abstract Interceptor bindQQMusicTokenInterceptor(QQMusicTokenInterceptor interceptor);

    //传递实现类时，实现类必须实现接口
    @Binds
    abstract VerifyActivation bindVerifyActivation(VerifyActivationImpl verifyActivation);


}
