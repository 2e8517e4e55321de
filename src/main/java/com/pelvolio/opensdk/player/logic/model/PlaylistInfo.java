/*
 * Holds the state of a loaded playlist: its paging position, album and source display data, and ad
 * and resume settings. setNextPage only ever raises the stored next page and setPrePage only
 * lowers the stored previous page, so repeated page loads widen the known range. The reset methods
 * overwrite either bound outright. hasNextPage and hasPrePage are separate flags that are set on
 * their own and are not derived from these page numbers.
 */
package com.pelvolio.opensdk.player.logic.model;

public class PlaylistInfo extends CustomPlayerBuilder {

    /**
     * Kept as a String starting at "1", unlike the int page fields below.
     */
    private String mPageIndex = "1";
    private int mAllSize = 0;
    private boolean hasNextPage = false;
    private boolean hasPrePage = false;
    private String mAlbumName;
    private String mAlbumPic;
    private long followedNum;//关注数
    private long countNum;//集数
    private long listenNum;//播放数
    private String broadcastChannel;
    private String sourceLogo;
    private String sourceName;
    /**
     * Both page fields start at 0. For mPrePage, setPrePage reads 0 as not yet set.
     */
    private int mNextPage;
    private int mPrePage;
    private String mTempId;//拓展 id 字段
    private String mTempChildId;//第二拓展 id 字段

    /**
     * Stays -1 until setRadioType is called. Likewise, adZoneId below starts at -1 and
     * adZoneChooseType starts at 0.
     */
    private int radioType=-1;//分类标签类型

    private int noSubscribe;


    private int adZoneChooseType = 0;//广告类型接口字段
    private int adZoneId = -1;

    //是否断点续播
    private String mBreakPointContinue;
    

    /**
     * Overridden so that reads and writes go to this class's own noSubscribe field.
     */
    @Override
    public int getNoSubscribe() {
        return noSubscribe;
    }

    @Override
    public void setNoSubscribe(int noSubscribe) {
        this.noSubscribe = noSubscribe;
    }

    public String getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(String pageIndex) {
        mPageIndex = pageIndex;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPrePage() {
        return hasPrePage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public int getAllSize() {
        return mAllSize;
    }

    public void setAllSize(int allSize) {
        mAllSize = allSize;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public void setAlbumName(String albumName) {
        mAlbumName = albumName;
    }

    public String getAlbumPic() {
        return mAlbumPic;
    }

    public void setAlbumPic(String albumPic) {
        mAlbumPic = albumPic;
    }

    public long getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(long followedNum) {
        this.followedNum = followedNum;
    }

    public long getCountNum() {
        return countNum;
    }

    public void setCountNum(long countNum) {
        this.countNum = countNum;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public String getBroadcastChannel() {
        return broadcastChannel;
    }

    public void setBroadcastChannel(String broadcastChannel) {
        this.broadcastChannel = broadcastChannel;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getNextPage() {
        return mNextPage;
    }

    public void setNextPage(int nextPage) {
        // Keeps the largest value seen. From 2, setNextPage(1) leaves 2 and setNextPage(5) makes
        // it 5.
        if (nextPage > mNextPage) mNextPage = nextPage;
    }

    /**
     * Overwrites the value unconditionally, bypassing the keep-largest rule of setNextPage.
     */
    public void resetNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    public int getPrePage() {
        return mPrePage;
    }

    public void setPrePage(int prePage) {
        // A stored 0 counts as unset, so the first call takes its value as-is. From 0,
        // setPrePage(5) gives 5, then setPrePage(3) gives 3 and setPrePage(4) leaves 3. A later
        // call with 0 is below any positive value, so it sets the field back to 0.
        if (mPrePage == 0) mPrePage = prePage;
        //只保留最小的上一页
        if (prePage < mPrePage) mPrePage = prePage;
    }

    /**
     * Overwrites the value unconditionally. Resetting to 0 makes the next setPrePage take its
     * value as-is.
     */
    public void resetPrePage(int prePage) {
        mPrePage = prePage;
    }

    public String getTempId() {
        return mTempId;
    }

    public void setTempId(String tempId) {
        mTempId = tempId;
    }

    public String getTempChildId() {
        return mTempChildId;
    }

    public void setTempChildId(String tempChildId) {
        mTempChildId = tempChildId;
    }


    public int getRadioType() {
        return radioType;
    }

    public void setRadioType(int radioType) {
        this.radioType = radioType;
    }


    public int getAdZoneChooseType() {
        return adZoneChooseType;
    }

    public void setAdZoneChooseType(int adZoneChooseType) {
        this.adZoneChooseType = adZoneChooseType;
    }

    public int getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(int adZoneId) {
        this.adZoneId = adZoneId;
    }

    public String getBreakPointContinue() {
        return mBreakPointContinue;
    }

    public void setBreakPointContinue(String mBreakPointContinue) {
        this.mBreakPointContinue = mBreakPointContinue;
    }
}
