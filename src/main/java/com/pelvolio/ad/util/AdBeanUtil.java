/*
 * Converts an API-level AdvertisingDetails into UI advert objects. transform picks a subclass from
 * the ad type, fills the common fields through setupAdvert, then attaches an interaction advert
 * when one is flagged. Each resource field pairs its remote URL with the local path DownloadUtil
 * recorded for that session and URL, which stays null until a download succeeds. The nested image
 * of an audio-plus-image advert and the interaction advert each get their own copy of the common
 * fields and their own report entity.
 */
package com.pelvolio.ad.util;

import com.pelvolio.ad.api.internal.model.AdvertReportEntity;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.api.model.AttachImage;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.ad.api.model.BaseAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;

/**
 * 将API层面的对象转化为UI层面的对象
 */
public class AdBeanUtil {

    private AdBeanUtil() {

    }

    /**
     * 将API层广告对象转化为UI对象
     *
     * @param ad API层广告格式
     * @return 将API层广告对象转化为Core层通用广告格式
     */
    public static Advert transform(AdvertisingDetails ad) {
        if (ad == null) {
            return null;
        }

        BaseAdvert base;
        // Type 3 maps to AudioAdvert, 4 to ImageAdvert and 5 to AudioImageAdvert. Any other value
        // still yields a BaseAdvert that carries only the common fields.
        switch (ad.getAdType()) {
            case 3:
                base = createAudioAdvert(ad);
                break;
            case 4:
                base = createImageAdvert(ad);
                break;
            case 5:
                base = createAudioImageAdvert(ad);
                break;
            default:
                base = new BaseAdvert();
        }

        setupAdvert(ad, base);

        // Only the value 1 attaches an interaction advert; any other value leaves it unset.
        if (ad.getMoreInteraction() == 1) {
            base.setInteractionAdvert(createInteractionAdvert(ad));
        }

        return base;
    }

    /**
     * Copies the id, session, type and skip settings, and stores a fresh AdvertReportEntity with
     * the session and monitor URLs under "key_extra_report". The int jump flag becomes true only
     * when it equals 1.
     */
    private static void setupAdvert(AdvertisingDetails ad, Advert base) {
        base.setId(ad.getCreativeId());
        base.setSessionId(ad.getSessionId());
        base.setType(ad.getAdType());
        base.setSubtype(ad.getSubtype());
        base.setJump(ad.isJump() == 1);
        base.setJumpSeconds(ad.getJumpSeconds());
        base.setDuration(ad.getDuration());
        AdvertReportEntity entity = new AdvertReportEntity();
        entity.setSessionId(ad.getSessionId());
        entity.setMonitorType(ad.getMonitorType());
        entity.setPvMonitorUrl(ad.getPvMonitorUrl());
        entity.setClickMonitorUrl(ad.getClickMonitorUrl());

        base.putExtra("key_extra_report", entity);
    }

    /**
     * 创建UI AudioImageAdvert对象
     */
    private static AudioImageAdvert createAudioImageAdvert(AdvertisingDetails ad) {
        AudioImageAdvert audioImageAdvert = new AudioImageAdvert();
        // The audio URL, local path and duration go on the outer object. The image part is a
        // separate ImageAdvert set up with the same common fields.
        setupAudioAdvert(ad, audioImageAdvert);
        ImageAdvert image = createImageAdvert(ad);
        setupAdvert(ad, image);
        audioImageAdvert.setImageAdvert(image);
        return audioImageAdvert;
    }

    /**
     * 创建UI ImageAdvert对象
     */
    private static ImageAdvert createImageAdvert(AdvertisingDetails ad) {
        ImageAdvert ivAdvert = new ImageAdvert();
        String imageUrl = ad.getImageUrl();
        ivAdvert.setUrl(imageUrl);
        // The local path comes from the prefs entry written when this session's download of this
        // URL succeeded, and is null otherwise.
        ivAdvert.setLocalPath(getLocalPath(ad.getSessionId(), imageUrl));
        ivAdvert.setWidth(ad.getWidth());
        ivAdvert.setHeight(ad.getHeight());
        ivAdvert.setExposeDuration(ad.getImageDuration());
        // An AttachImage is always created, even when the detail has no attach URL.
        ivAdvert.setAttachImage(createAttachImage(ad));
        return ivAdvert;
    }


    /**
     * 创建AttachImage对象
     */
    private static AttachImage createAttachImage(AdvertisingDetails ad) {
        String attachImageUrl = ad.getAttachImageUrl();
        AttachImage attachImage = new AttachImage();
        attachImage.setUrl(attachImageUrl);
        attachImage.setLocalPath(getLocalPath(ad.getSessionId(), attachImageUrl));
        attachImage.setExposeDuration(ad.getAttachImageDuration());
        attachImage.setWidth(ad.getAttachWidth());
        attachImage.setHeight(ad.getAttachHeight());
        return attachImage;
    }

    /**
     * 获取本地路径
     */
    private static String getLocalPath(String sessionId, String url) {
        // For an empty URL, uniqueKey gives null and the lookup is made with that key.
        return DownloadUtil.getLocalPath(sessionId, url);
    }

    /**
     * 创建UI AudioAdvert对象
     */
    private static AudioAdvert createAudioAdvert(AdvertisingDetails ad) {
        AudioAdvert audioAdvert = new AudioAdvert();
        setupAudioAdvert(ad, audioAdvert);
        return audioAdvert;
    }

    /**
     * 设置本地路径
     */
    private static void setupAudioAdvert(AdvertisingDetails ad, AudioAdvert audioAdvert) {
        String audioUrl = ad.getAudioUrl();
        audioAdvert.setUrl(audioUrl);
        audioAdvert.setLocalPath(getLocalPath(ad.getSessionId(), audioUrl));
        audioAdvert.setExposeDuration(ad.getAudioDuration());
    }

    /**
     * 创建InteractionAdvert对象
     */
    private static InteractionAdvert createInteractionAdvert(AdvertisingDetails ad) {
        InteractionAdvert interactionAdvert = new InteractionAdvert();
        setupAdvert(ad, interactionAdvert);
        String sessionId = ad.getSessionId();
        String moreInteractionIcon = ad.getMoreInteractionIcon();
        interactionAdvert.setUrl(moreInteractionIcon);
        interactionAdvert.setLocalPath(getLocalPath(sessionId, moreInteractionIcon));
        interactionAdvert.setDescription(ad.getMoreInteractionText());
        interactionAdvert.setOpportunity(ad.getMoreInteractionIconDisplayOption());
        interactionAdvert.setExposeDuration(ad.getMoreInteractionDisplayDuration());
        // Type 1 sets the destination to the interaction image, with its local path and size. Type
        // 2 sets it to the web destination URL. Any other type leaves the destination unset.
        int type = ad.getMoreInteractionType();
        interactionAdvert.setInteractionType(type);
        if (type == 1) {//image
            String imageUrl = ad.getMoreInteractionImage();
            interactionAdvert.setDestUrl(imageUrl);
            interactionAdvert.setLocalImagePath(getLocalPath(sessionId, imageUrl));
            interactionAdvert.setWidth(ad.getMoreInteractionWidth());
            interactionAdvert.setHeight(ad.getMoreInteractionHeight());
        } else if (type == 2) {//web
            interactionAdvert.setDestUrl(ad.getMoreInteractionDestUrl());
        }
        return interactionAdvert;
    }
}
