/*
 * Loads interest tags as soon as it is constructed and saves the chosen tag names. The tag-list
 * request starts in the constructor, so each ViewModel instance fetches once. Success publishes to
 * tagsLiveData, while an error publishes nothing and leaves observers without a value. saveTags
 * sends the names joined by commas and posts a result message to saveResult. onCleared cancels the
 * requests tagged with this instance.
 */
package com.pelvolio.kradio.preferences;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.api.personalise.PersonalizedRequest;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class PreferencesViewModel extends ViewModel {

    private MutableLiveData<List<InterestTag>> tagsLiveData = new MutableLiveData<>();
    private MutableLiveData<String> saveResult = new MutableLiveData<>();
    private PersonalizedRequest request;

    public PreferencesViewModel() {
        // Tagging the request with this instance lets onCleared cancel it by the same tag.
        request = (PersonalizedRequest) new PersonalizedRequest().setTag(this);

        request.getPersonalInterestTagList(new HttpCallback<List<InterestTag>>() {
            @Override
            public void onSuccess(List<InterestTag> tags) {
                publishTags(tags);
            }

            public void publishTags(List<InterestTag> list) {
                tagsLiveData.setValue(list);
            }


            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public MutableLiveData<List<InterestTag>> getTagsLiveData() {
        return tagsLiveData;
    }

    public MutableLiveData<String> saveTags(List<String> interestingTags) {
        NoopLogger.trackError("k.prefer", "上传到服务器.");
        if (!CollectionUtils.isEmpty(interestingTags)) {
            // For the names news and music this sends "news,music".
            String tagsStr = StringUtils.join(interestingTags, ",");
            request.saveInterestTags(tagsStr, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    handleResult(aBoolean);
                }

                public void handleResult(Boolean aBoolean) {
                    NoopLogger.trackError("k.prefer", "onSuccess: aBoolean=" + aBoolean);
                    // postValue may be called from any thread; the message reaches observers on
                    // the main thread.
                    saveResult.postValue("保存成功");
                }

                @Override
                public void onError(ApiException e) {
                    NoopLogger.trackError("k.prefer", "onError: e=" + e);
                    saveResult.postValue("保存失败");

                }
            });
        }
        // Returned even when the list is empty and no request is made. The same LiveData comes
        // back on every call, so a new observer first receives any message already posted.
        return saveResult;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (request != null) {
            request.cancel(this);
        }
    }
}
