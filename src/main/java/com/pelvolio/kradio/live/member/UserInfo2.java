/*
 * Holds one user's profile, account and social-link fields as a mutable record. Outside code can
 * set only uid, nickName and avatar, and can read back only nickName. toString prints most fields,
 * equals compares them one by one, and hashCode is computed from uid alone.
 */
package com.pelvolio.kradio.live.member;

/**
 * 用户信息
 */
public class UserInfo2 {

    /**
     * Fields start as null, 0 or false. Apart from uid, nickName and avatar, no code in this class
     * assigns them.
     */
    private String address;
    private boolean avatarUpdated;
    /**
     * type appears in toString but is ignored by equals, so two records that differ only in type
     * are equal.
     */
    private String type;
    private String uid;
    private String token;
    private String status;
    private String userName;
    private String password;
    private String nickName;
    private String avatar;
    private String addressCode;
    private String birthday;
    private String gender;
    private String intro;
    private String bindEmail;
    private String emailAccount;
    private String isAnchor;
    private int isVanchor;
    private String relation;
    private String followedNum;
    private String fansNum;
    private String likeNum;
    private String mobile;
    private String mobileNumber;
    private String sinaweibo;
    private String sinaweiboId;
    private String personalPageUrl;
    private String qq;
    private String qqId;
    private String weixin;
    private String weixinId;
    /**
     * extra takes part in equals but is left out of toString.
     */
    private String extra;
    private String companyName;
    /**
     * accountLevel and sourceType are compared in equals but are not printed by toString.
     */
    private int accountLevel;
    private int sourceType;
    private int userType;

    private int needBindMobile;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The output is labelled UserCenterUserInfoData and includes the token and password values as
     * they are. accountLevel, sourceType and extra are not printed.
     */
    @Override
    public String toString() {
        return "UserCenterUserInfoData{" +
                "address='" + address + '\'' +
                ", isAvatarUpdated=" + avatarUpdated +
                ", type='" + type + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", status='" + status + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", addressCode='" + addressCode + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", intro='" + intro + '\'' +
                ", bindEmail='" + bindEmail + '\'' +
                ", emailAccount='" + emailAccount + '\'' +
                ", isAnchor='" + isAnchor + '\'' +
                ", isVanchor=" + isVanchor +
                ", relation='" + relation + '\'' +
                ", followedNum='" + followedNum + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", sinaweibo='" + sinaweibo + '\'' +
                ", sinaweiboId='" + sinaweiboId + '\'' +
                ", personalPageUrl='" + personalPageUrl + '\'' +
                ", qq='" + qq + '\'' +
                ", qqId='" + qqId + '\'' +
                ", weixin='" + weixin + '\'' +
                ", weixinId='" + weixinId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", userType=" + userType + '\'' +
                ", needBindMobile=" + needBindMobile +
                '}';
    }

    /**
     * Two records are equal when every field except type matches. Any subclass instance, such as
     * ChatRoomUserInfo, passes the instanceof check, so a subclass and a base record holding the
     * same values compare equal in both directions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfo2)) return false;

        UserInfo2 that = (UserInfo2) o;

        // The primitive fields are compared with == before any string comparison.
        if (avatarUpdated != that.avatarUpdated) return false;
        if (isVanchor != that.isVanchor) return false;
        if (accountLevel != that.accountLevel) return false;
        if (sourceType != that.sourceType) return false;
        // Each string check fails when exactly one side is null, or when both are non-null and
        // differ. Two nulls count as equal.
        if (uid != null ? !uid.equals(that.uid) : that.uid != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null)
            return false;
        if (addressCode != null ? !addressCode.equals(that.addressCode) : that.addressCode != null)
            return false;
        if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null)
            return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null)
            return false;
        if (intro != null ? !intro.equals(that.intro) : that.intro != null)
            return false;
        if (bindEmail != null ? !bindEmail.equals(that.bindEmail) : that.bindEmail != null)
            return false;
        if (emailAccount != null ? !emailAccount.equals(that.emailAccount) : that.emailAccount != null)
            return false;
        if (isAnchor != null ? !isAnchor.equals(that.isAnchor) : that.isAnchor != null)
            return false;
        if (relation != null ? !relation.equals(that.relation) : that.relation != null)
            return false;
        if (followedNum != null ? !followedNum.equals(that.followedNum) : that.followedNum != null)
            return false;
        if (fansNum != null ? !fansNum.equals(that.fansNum) : that.fansNum != null)
            return false;
        if (likeNum != null ? !likeNum.equals(that.likeNum) : that.likeNum != null)
            return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null)
            return false;
        if (mobileNumber != null ? !mobileNumber.equals(that.mobileNumber) : that.mobileNumber != null)
            return false;
        if (sinaweibo != null ? !sinaweibo.equals(that.sinaweibo) : that.sinaweibo != null)
            return false;
        if (sinaweiboId != null ? !sinaweiboId.equals(that.sinaweiboId) : that.sinaweiboId != null)
            return false;
        if (personalPageUrl != null ? !personalPageUrl.equals(that.personalPageUrl) : that.personalPageUrl != null)
            return false;
        if (qq != null ? !qq.equals(that.qq) : that.qq != null)
            return false;
        if (qqId != null ? !qqId.equals(that.qqId) : that.qqId != null)
            return false;
        if (weixin != null ? !weixin.equals(that.weixin) : that.weixin != null)
            return false;
        if (weixinId != null ? !weixinId.equals(that.weixinId) : that.weixinId != null)
            return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (userType != that.userType)
            return false;
        if (needBindMobile != that.needBindMobile)
            return false;
        // extra is compared last, and its null-safe result becomes the method's result.
        return extra != null ? extra.equals(that.extra) : that.extra == null;
    }

    /**
     * The hash is uid parsed as a decimal int, and equal records share a uid, so they share a
     * hash. For example, uid "1024" gives 1024, while null, "abc" or "9999999999" (beyond int
     * range) all give -1 and collide in the same bucket.
     */
    @Override
    public int hashCode() {
        // -1 is the hash used whenever uid cannot be parsed.
        int result = -1;
        try {
            // Integer.valueOf throws NumberFormatException for null, non-numeric or out-of-range
            // text, and the catch below absorbs it. The returned Integer is unboxed into result.
            result = Integer.valueOf(uid);
        } catch (Exception e) {
            // uid missing or not numeric: keep -1
        }
        return result;
    }
}
