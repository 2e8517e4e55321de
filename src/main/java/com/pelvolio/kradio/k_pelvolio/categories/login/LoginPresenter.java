/*
 * Runs the QR-code login flow for a LoginView. It fetches a login page URL, downloads and rewrites
 * that HTML off the main thread, and hands the result to the view. It then turns the code
 * parameter of a redirect URL into a login request. A successful login stores the login type and
 * user info in the shared QQMusicLoginInfoManager and starts two independent follow-up requests:
 * one may record a liked-list id, and the other saves VIP info and tells the view that login
 * succeeded. The view must be a BaseFragment, because the constructor casts it to bind request
 * lifetime.
 */
package com.pelvolio.kradio.k_pelvolio.categories.login;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.music.bean.QQMusicLoginInfoManager;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
    private QQMusicRequest musicRequest;

    public LoginPresenter(LoginView view) {
        super(view);
        // Requests are bound through rxlifecycle to the fragment's DESTROY_VIEW event; the cast
        // throws if the view is not a BaseFragment.
        musicRequest = (QQMusicRequest) new QQMusicRequest()
                .bindLifecycle(((BaseFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public void loadWeChatQrCode() {
        musicRequest.getWeChatQRCodeForLogin(new HttpCallback<String>() {
            @Override
            public void onSuccess(final String qrCodeUrl) {
                loadQrCodeHtml(qrCodeUrl);
            }

            @Override
            public void onError(ApiException e) {
                // Failures are only logged; the view gets no callback, so the QR area stays
                // unchanged until another refresh.
                Log.i("LoginPresenter", "onError: " + e);
            }
        });
    }

    public void loadQqQrCode() {
        // No QR code is loaded for QQ login.
    }

    private void loadQrCodeHtml(final String qrCodeUrl) {
        // The page is fetched and rewritten on an io thread and delivered on the main thread.
        // Android forbids network access on the main thread, and WebView calls must run on it.
        Single.fromCallable(() -> {
            InputStream inStream = new URL(qrCodeUrl).openStream();
            // The finally block closes the stream even when reading throws; the exception then
            // reaches onError.
            try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));

            StringBuilder buffer = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                // Each trimmed line is patched on its own, so a pattern split across lines is not
                // matched. Together the edits shrink the page to a 280px square with hidden title
                // and info blocks and no body spacing or QR border.
                line = line.trim();

                if (line.contains("<meta charset=\"utf-8\">")) {
                    // The whole line is replaced, not just the tag, so anything else on that line
                    // is dropped.
                    line = "<meta charset=\"utf-8\" name=\"viewport\" content=\"width=280px\">";
                }

                if (line.contains("class=\"title\"")) {
                    line = line.replace("class=\"title\"", "class=\"title\" style=\"display:none\"");
                }

                if (line.contains("class=\"info\"")) {
                    line = line.replace("class=\"info\"", "class=\"info\" style=\"display:none\"");
                }

                if (line.contains("<body")) {
                    line = line.replace("<body", "<body style=\"background-color: ''; padding: 0px; margin: 0px; width: 280px; height: 280px;\"");
                }

                if (line.contains("<img class=\"qrcode lightBorder\"")) {
                    line = line.replace("<img class=\"qrcode lightBorder\"", "<img class=\"qrcode lightBorder\" style=\"margin:0;border:0\" ");
                }

                // The check looks for the statement alone, but the replacement removes it only
                // when a comma precedes it, as in a comma-joined expression; the same holds for
                // the padding edit below.
                if (line.contains("document.body.style.backgroundColor=\"#333333\"")) {
                    line = line.replace(",document.body.style.backgroundColor=\"#333333\"", "");
                }
                if (line.contains("document.body.style.padding=\"50px\"")) {
                    line = line.replace(",document.body.style.padding=\"50px\"", "");
                }

                buffer.append(line).append("\n");
            }

            return buffer.toString();
            } finally {
                inStream.close();
            }
        }).subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<String>() {
              // Kept so that both the success path and the error path can dispose the subscription
              // once the single result arrives.
              private Disposable disposable;

              @Override
              public void onSuccess(final String htmlString) {
                  deliverHtml(htmlString);
              }

              @Override
              public void onSubscribe(Disposable d) {
                  disposable = d;
              }

              private void deliverHtml(final String htmlString) {
                  // The view field can be null; in that case the downloaded HTML is discarded.
                  if (view != null) {
                      view.displayQrCode(htmlString);
                  }
                  disposeSubscription(disposable);
              }

              @Override
              public void onError(Throwable e) {
                  // Download and rewrite errors are swallowed without retry; reloads come from the
                  // fragment's visibility and network-status triggers.
                  disposeSubscription(disposable);
              }
          });
    }

    /**
     * A null or already disposed handle is ignored, so calling this more than once does no harm.
     */
    private void disposeSubscription(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void handleAuthCode(final int type, final String url) {
        // The code is looked up under the key "code" in the parameters parsed from the URL that
        // the WebView tried to open.
        String code = StringUtils.parseUrlParams(url).get("code");

        HttpCallback<TencentUserInfo> httpCallback = new HttpCallback<TencentUserInfo>() {
            @Override
            public void onSuccess(TencentUserInfo data) {
                onUserInfoReceived(data);
            }

            private void onUserInfoReceived(TencentUserInfo userInfo) {
                saveLoginInfo(userInfo, type);
            }

            @Override
            public void onError(ApiException e) {
                logLoginFailure(e);
            }
        };

        // Nothing is sent when the code is missing or empty, so redirects without one are ignored
        // silently. Type 3 uses loginQQMusicWithWechatAuthorizationCode; every other type uses the
        // QQ variant.
        if (!TextUtils.isEmpty(code)) {
            if (type == 3) {
                musicRequest.loginQQMusicWithWechatAuthorizationCode(code, httpCallback);
            } else {
                musicRequest.loginQQMusicWithQQAuthorizationCode(code, httpCallback);
            }
        }
    }

    private void saveLoginInfo(TencentUserInfo userInfo, int loginType) {
        QQMusicLoginInfoManager qqMusicLoginInfoManager = QQMusicLoginInfoManager.getInstance();
        // The type is stored alongside the user info so later readers of the manager know which
        // login path produced it.
        qqMusicLoginInfoManager.setLoginType(loginType);
        qqMusicLoginInfoManager.saveInfo(userInfo);

        // The two follow-up requests run concurrently and neither waits for the other; only the
        // VIP request reports to the view.
        musicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                handleSongMenus(songMenus);
            }

            private void handleSongMenus(List<SongMenu> songMenus) {
                // Only the first menu is checked. If its name equals the localized i_like string,
                // its id becomes the liked-list id; otherwise nothing is stored.
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), ResUtil.getString3(R.string.i_like))) {
                        qqMusicLoginInfoManager.setMyLikeId(songMenu.getDissId());
                    }
                }
            }

            // A song-menu failure is ignored and does not affect the login result.
            @Override
            public void onError(ApiException e) {
            }
        });
        musicRequest.getUserVipInfo(new HttpCallback<VipInfo>() {
            @Override
            public void onSuccess(VipInfo data) {
                handleVipInfo(data);
            }

            private void handleVipInfo(VipInfo vipInfo) {
                qqMusicLoginInfoManager.saveVipInfo(vipInfo);

                if (view != null) {
                    view.onLoginSuccess();
                }
            }

            // Login is still reported as successful when VIP info fails, because the user info has
            // already been saved.
            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    view.onLoginSuccess();
                }
            }
        });
    }

    private void logLoginFailure(Throwable e) {
        Log.i("LoginPresenter", "loginFail: throwable=" + e);
    }

    @Override
    public void detach() {
        super.detach();
    }
}
