/*
 * Client for the personalisation endpoints: it reads interest tags and saves user attributes,
 * chosen tags, third-party user data and device data. Each public method builds a Single from the
 * service created in the field initializer. It hands that Single to the inherited doHttpDeal with
 * a mapper from BaseResult to the value the callback expects. Tag calls map to the result list,
 * while saves that answer with a Status map to a Boolean through status(). JSON bodies are built
 * from maps and serialized with the Gson instance held by BaseRequest.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.internal.Status;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalizedRequest extends BaseRequest {

    private final PersonalizedService mPersonalizedService = obtainRetrofitService(PersonalizedService.class);


    /**
     * 根据登录状态获取感兴趣标签
     */
    public void getInterestTagList(HttpCallback<List<InterestTag>> callback) {
        // The login state is read at call time, so a later login takes effect on the next call;
        // the Y/N string only chooses which endpoint to call.
        String access_token = AccessTokenManager.getInstance().getKaolaAccessToken().isLogin() ? "Y" : "N";
        Single<BaseResult<List<InterestTag>>> t;
        if (access_token.equals("Y")) {
            t = mPersonalizedService.getInterestTagListLogined();
        } else {
            t = mPersonalizedService.getInterestTagListUnlogined();
        }
        doHttpDeal(t, t1 -> t1.getResult(), callback);
    }

    /**
     * 获取所有感兴趣标签，并标记用户已设置过的标签
     */
    public void getPersonalInterestTagList(HttpCallback<List<InterestTag>> callback) {
        // zip subscribes to both requests and combines them only after both succeed; if either one
        // fails, the combined Single fails and no tags are marked.
        doHttpDeal(
                Single.zip(
                        mPersonalizedService.getInterestTagListLogined(),
                        mPersonalizedService.getPersonalTags(),
                        (allTagsInList, personalTagsInList) -> {
                            List<InterestTag> allTags = allTagsInList.getResult();
                            List<String> personalTags = personalTagsInList.getResult();

                            // Marking runs only when both lists are non-empty; otherwise the full
                            // list is passed on with whatever selected values it arrived with.
                            if (!CollectionUtils.isEmpty(allTags) && !CollectionUtils.isEmpty(personalTags)) {
                                // The map acts as a set of the user's tag names, so duplicate
                                // names do no harm. For example, all tags A, B, C with personal
                                // tag B gives B selected and A and C unselected.
                                Map<String, Boolean> map = new HashMap<>();
                                for (String personalTag : personalTags) {
                                    map.put(personalTag, true);
                                }
                                for (InterestTag interestTag : allTags) {
                                    // Matching is by exact name, and every tag is assigned, so a
                                    // tag missing from the personal list is set to false.
                                    interestTag.setSelected(map.get(interestTag.getName()) != null);
                                }
                            }

                            // The first BaseResult is returned with its list updated in place,
                            // which keeps the server's other result fields.
                            allTagsInList.setResult(allTags);
                            return allTagsInList;
                        }
                ),
                baseResult -> baseResult.getResult(),
                callback);
    }


    /**
     * 保存用户属性并获取引导标签
     *
     * @param gender    性别 可选 0 未知 1 男 2 女
     */
    public void saveUserAttribute(String birthYear, int gender, HttpCallback<List<InterestTag>> callback) {
        // Year and gender go out as query parameters on a POST; the reply is the guide tag list.
        Single<BaseResult<List<InterestTag>>> mw = mPersonalizedService.saveUserAttribute(birthYear, gender);
        doHttpDeal(mw, baseResult -> baseResult.getResult(), callback);
    }

    /**
     * 保存感兴趣标签
     */
    public void saveInterestTags(String tagsValues, HttpCallback<Boolean> callback) {
        Single<BaseResult<Status>> mw = mPersonalizedService.saveInterestTag(tagsValues);
        // The callback gets true only when the server reports status 1.
        doHttpDeal(mw, baseResult -> status(baseResult), callback);
    }


    /**
     * 获取已经设置过的标签
     */
    public void getPersonalTags(HttpCallback<List<String>> callback) {
        Single<BaseResult<List<String>>> mw = mPersonalizedService.getPersonalTags();
        doHttpDeal(mw, baseResult -> baseResult.getResult(), callback);
    }

    /**
     * 第三方登录
     * 保存sdk三方用户信息
     *
     * @param phoneNumber 手机号(必填)
     */
    public void saveThirdUser(String phoneNumber, String userIcon, String nickName, int gender, int age, String userCity, HttpCallback<Boolean> callback) {
        // Only phoneNumber is put directly; every other field goes through putNullParam.
        Map<String, Object> params = new HashMap<>(6);
        params.put("phoneNumber", phoneNumber);
        putNullParam(params, "userIcon", userIcon);
        putNullParam(params, "nickName", nickName);
        // A negative gender or age is turned into null before putNullParam sees it, so age -1 is
        // passed as null while 0 is passed as 0.
        putNullParam(params, "gender", gender < 0 ? null : gender);
        putNullParam(params, "age", age < 0 ? null : age);
        putNullParam(params, "userCity", userCity);

        // The map is serialized to JSON and sent as the body with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGsonLazy.get().toJson(params));

        Single<BaseResult<Status>> mw = mPersonalizedService.saveThirdUser(requestBody);
        doHttpDeal(mw, baseResult -> status(baseResult), callback);
    }


    /**
     * 发送设备端信息
     */
    public void saveDeviceInfo(int gender, String birthYear, String carBrand, HttpCallback<Boolean> callback) {

        Map<String, Object> map = new HashMap<>(3);
        // A negative gender becomes null, as in saveThirdUser.
        putNullParam(map, "gender", gender < 0 ? null : gender);
        putNullParam(map, "birthYear", birthYear);
        // The carBrand argument is sent under the key carType.
        putNullParam(map, "carType", carBrand);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGsonLazy.get().toJson(map));
        Single<BaseResult<Status>> mw = mPersonalizedService.saveDeviceInfo(requestBody);
        doHttpDeal(mw, baseResult -> status(baseResult), callback);
    }


    /**
     * Gives false for a missing result and for any status other than 1, so status 0 gives false.
     */
    private boolean status(BaseResult<Status> baseResult) {
        Status model = baseResult.getResult();
        return model != null && model.getStatus() == 1;
    }
}
