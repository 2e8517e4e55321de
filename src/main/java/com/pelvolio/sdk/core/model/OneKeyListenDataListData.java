/*
 * Holds one page of a paged audio listing: paging numbers plus a list of ProgramList entries, each
 * of which can carry a list of Host entries. The three types nest as page, then item, then host,
 * and are filled only through setters. Until a setter runs, every field keeps its Java default of
 * 0 or null. Each type's hashCode folds in its own fields. The page's hash folds in its list, and
 * a list hash is built from its elements' hashes, so a page's hash reaches down to every item and
 * host.
 */
package com.pelvolio.sdk.core.model;

import java.util.List;

public class OneKeyListenDataListData {

    /**
     * The paging values are plain ints stored exactly as given. Nothing here checks that
     * currentPage lies within sumPage, or that havePre and haveNext agree with prePage and
     * nextPage.
     */
    private int havePre;
    private int sumPage;
    private int pageSize;
    private int haveNext;
    private int prePage;
    private int count;
    private int nextPage;
    private int currentPage;
    /**
     * Stays null until setDataList is called; hashCode counts a null list as 0.
     */
    private List<ProgramList> dataList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored reference itself, so a caller that edits the list edits this object's
     * contents and its hash.
     */
    public List<ProgramList> getDataList() {
        return dataList;
    }

    public int getHaveNext() {
        return haveNext;
    }

    public int getHavePre() {
        return havePre;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSumPage() {
        return sumPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show through
     * getDataList and hashCode.
     */
    public void setDataList(List<ProgramList> dataList) {
        this.dataList = dataList;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSumPage(int sumPage) {
        this.sumPage = sumPage;
    }

    /**
     * Starts from the list's hash and then, for each int field, multiplies the running value by 31
     * and adds the field. For example, with a null list, pageSize 10 and every other field 0, the
     * result is 10 multiplied by 31 twice, which gives 9610. A null list adds 0 while an empty
     * list adds 1, because the List hash contract starts at 1, so the two hash differently. Large
     * values wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = dataList != null ? dataList.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + currentPage;
        result = 31 * result + haveNext;
        result = 31 * result + havePre;
        result = 31 * result + nextPage;
        result = 31 * result + pageSize;
        result = 31 * result + prePage;
        result = 31 * result + sumPage;
        return result;
    }

    /**
     * One audio entry in the page's dataList. It holds identifiers, names, pictures, several play
     * URLs with their file sizes, counters and timing values, each stored exactly as set. It is
     * static, so entries can be created without an enclosing page.
     */
    public static  class ProgramList {

        private int aacFileSize;
        private String albumName;
        private int hasCopyright;
        private long updateTime;
        private int trailerEnd;
        private int trailerStart;
        /**
         * The ids and updateTime are long while the sizes, counters and durations are int.
         * hashCode narrows the longs, so only their low 32 bits affect the hash.
         */
        private long audioId;
        private String audioName;
        /**
         * Both source and icon are typed Object. Whatever runtime object is set here decides their
         * share of the hash through its own hashCode.
         */
        private Object source;
        private int originalDuration;
        private String aacPlayUrl64;
        private int orderNum;
        private String mp3PlayUrl64;
        private String aacPlayUrl32;
        private int mp3FileSize64;
        private String mp3PlayUrl32;
        private int duration;
        private int mp3FileSize32;
        private int listenNum;
        private int isListened;
        private int likedNum;
        private String clockId;
        private Object icon;
        private String audioPic;
        private int commentNum;
        private int categoryId;
        private String aacPlayUrl128;
        private String audioDes;
        private String aacPlayUrl;
        /**
         * Null until setHost is called; callers reading it through getHost need to allow for null.
         */
        private List<Host> host;
        private String albumPic;
        private long albumId;

        public int getAacFileSize() {
            return aacFileSize;
        }

        public String getAacPlayUrl() {
            return aacPlayUrl;
        }

        public String getAacPlayUrl128() {
            return aacPlayUrl128;
        }

        public String getAacPlayUrl32() {
            return aacPlayUrl32;
        }

        public String getAacPlayUrl64() {
            return aacPlayUrl64;
        }

        public long getAlbumId() {
            return albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getAlbumPic() {
            return albumPic;
        }

        public String getAudioDes() {
            return audioDes;
        }

        public long getAudioId() {
            return audioId;
        }

        public String getAudioName() {
            return audioName;
        }

        public String getAudioPic() {
            return audioPic;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getClockId() {
            return clockId;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getDuration() {
            return duration;
        }

        public int getHasCopyright() {
            return hasCopyright;
        }

        public List<Host> getHost() {
            return host;
        }

        public Object getIcon() {
            return icon;
        }

        public int getIsListened() {
            return isListened;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public int getListenNum() {
            return listenNum;
        }

        public int getMp3FileSize32() {
            return mp3FileSize32;
        }

        public int getMp3FileSize64() {
            return mp3FileSize64;
        }

        public String getMp3PlayUrl32() {
            return mp3PlayUrl32;
        }

        public String getMp3PlayUrl64() {
            return mp3PlayUrl64;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getOriginalDuration() {
            return originalDuration;
        }

        public Object getSource() {
            return source;
        }

        public int getTrailerEnd() {
            return trailerEnd;
        }

        public int getTrailerStart() {
            return trailerStart;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAacFileSize(int aacFileSize) {
            this.aacFileSize = aacFileSize;
        }

        public void setAacPlayUrl(String aacPlayUrl) {
            this.aacPlayUrl = aacPlayUrl;
        }

        public void setAacPlayUrl128(String aacPlayUrl128) {
            this.aacPlayUrl128 = aacPlayUrl128;
        }

        public void setAacPlayUrl32(String aacPlayUrl32) {
            this.aacPlayUrl32 = aacPlayUrl32;
        }

        public void setAacPlayUrl64(String aacPlayUrl64) {
            this.aacPlayUrl64 = aacPlayUrl64;
        }

        public void setAlbumId(long albumId) {
            this.albumId = albumId;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setAlbumPic(String albumPic) {
            this.albumPic = albumPic;
        }

        public void setAudioDes(String audioDes) {
            this.audioDes = audioDes;
        }

        public void setAudioId(long audioId) {
            this.audioId = audioId;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public void setAudioPic(String audioPic) {
            this.audioPic = audioPic;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setClockId(String clockId) {
            this.clockId = clockId;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHasCopyright(int hasCopyright) {
            this.hasCopyright = hasCopyright;
        }

        public void setHost(List<Host> host) {
            this.host = host;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setIsListened(int isListened) {
            this.isListened = isListened;
        }

        public void setLikedNum(int likedNum) {
            this.likedNum = likedNum;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public void setMp3FileSize32(int mp3FileSize32) {
            this.mp3FileSize32 = mp3FileSize32;
        }

        public void setMp3FileSize64(int mp3FileSize64) {
            this.mp3FileSize64 = mp3FileSize64;
        }

        public void setMp3PlayUrl32(String mp3PlayUrl32) {
            this.mp3PlayUrl32 = mp3PlayUrl32;
        }

        public void setMp3PlayUrl64(String mp3PlayUrl64) {
            this.mp3PlayUrl64 = mp3PlayUrl64;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setOriginalDuration(int originalDuration) {
            this.originalDuration = originalDuration;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public void setTrailerEnd(int trailerEnd) {
            this.trailerEnd = trailerEnd;
        }

        public void setTrailerStart(int trailerStart) {
            this.trailerStart = trailerStart;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Folds each field in turn by multiplying by 31 and adding, with null references counted
         * as 0. The host list comes first, so every Host's hash feeds in as well.
         */
        @Override
        public int hashCode() {
            int result = host != null ? host.hashCode() : 0;
            // The (int) cast keeps only the low 32 bits. For example, an updateTime of 4294967297
            // (2 to the 32nd plus 1) contributes 1, the same as an updateTime of 1. The casts on
            // audioId and albumId behave the same way.
            result = 31 * result + (int) updateTime;
            result = 31 * result + trailerStart;
            result = 31 * result + trailerEnd;
            result = 31 * result + (source != null ? source.hashCode() : 0);
            result = 31 * result + originalDuration;
            result = 31 * result + orderNum;
            result = 31 * result + (mp3PlayUrl64 != null ? mp3PlayUrl64.hashCode() : 0);
            result = 31 * result + (mp3PlayUrl32 != null ? mp3PlayUrl32.hashCode() : 0);
            result = 31 * result + mp3FileSize64;
            result = 31 * result + mp3FileSize32;
            result = 31 * result + listenNum;
            result = 31 * result + likedNum;
            result = 31 * result + isListened;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + hasCopyright;
            result = 31 * result + duration;
            result = 31 * result + commentNum;
            result = 31 * result + (clockId != null ? clockId.hashCode() : 0);
            result = 31 * result + categoryId;
            result = 31 * result + (audioPic != null ? audioPic.hashCode() : 0);
            result = 31 * result + (audioName != null ? audioName.hashCode() : 0);
            result = 31 * result + (int) audioId;
            result = 31 * result + (audioDes != null ? audioDes.hashCode() : 0);
            result = 31 * result + (albumPic != null ? albumPic.hashCode() : 0);
            result = 31 * result + (albumName != null ? albumName.hashCode() : 0);
            result = 31 * result + (int) albumId;
            result = 31 * result + (aacPlayUrl64 != null ? aacPlayUrl64.hashCode() : 0);
            result = 31 * result + (aacPlayUrl32 != null ? aacPlayUrl32.hashCode() : 0);
            result = 31 * result + (aacPlayUrl128 != null ? aacPlayUrl128.hashCode() : 0);
            result = 31 * result + (aacPlayUrl != null ? aacPlayUrl.hashCode() : 0);
            result = 31 * result + aacFileSize;
            return result;
        }

        /**
         * A name, description and image string attached to a ProgramList entry, all null until
         * set.
         */
        public static class Host {
            private String des;
            private String img;
            private String name;

            public String getDes() {
                return des;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Combines des, img and name in that order, counting null as 0. For example, with des
             * and img null and name "a", the steps are 0, then 0, then 31 times 0 plus 97, giving
             * 97.
             */
            @Override
            public int hashCode() {
                int result = des != null ? des.hashCode() : 0;
                result = 31 * result + (img != null ? img.hashCode() : 0);
                result = 31 * result + (name != null ? name.hashCode() : 0);
                return result;
            }
        }
    }
}
