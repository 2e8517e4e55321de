/*
 * Describes the item to play by default as a mutable bean: id, type, name, image, counts and
 * integer flags, plus four loosely typed fields. category, subrtype and qqCategoryType are plain
 * Object and output is List<?>, so any value the caller sets is stored unchanged and used only
 * through its own hashCode. No setter checks its input.
 */
package com.pelvolio.sdk.core.model;

import java.util.List;

public class DefaultPlayData {
    /**
     * 默认播放的rid
     */
    private long rid;
    /**
     * 默认播放的rtype
     */
    private int rtype;
    /**
     * 默认播放的rname
     */
    private String rname;
    /**
     * 图片路径
     */
    private String image;
    /**
     * 角标
     */
    private int cornerMark;
    /**
     * 播放资源的rvalue
     */
    private String rvalue;
    /**
     * 收听人数
     */
    private int listenNum;
    /**
     * 描述信息
     */
    private String desc;
    /**
     * 操作
     */
    private int optType;
    /**
     * 标签是否可操作
     */
    private int isOpt;
    /**
     * 标签的index
     */
    private int index;

    /**
     * Stored as an int flag with no check; hashCode adds it directly.
     */
    private int isMusic;

    /**
     * Typed Object, so any value fits; code reading it must check or cast to the type that was
     * set.
     */
    private Object category;

    private int displayForm;

    private Object subrtype;

    private Object qqCategoryType;

    /**
     * List<?> accepts a list of any element type; getOutput returns the stored list itself, not a
     * copy.
     */
    private List<?> output;

    @Override
    public int hashCode() {
        // Folds fields in declaration order, rid first, with result = 31 * result + fieldHash. rid
        // counts only by its low 32 bits, so 4294967297 and 1 start the same.
        int result = (int) rid;
        result = 31 * result + rtype;
        result = 31 * result + (rname != null ? rname.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + cornerMark;
        result = 31 * result + (rvalue != null ? rvalue.hashCode() : 0);
        result = 31 * result + listenNum;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + optType;
        result = 31 * result + isOpt;
        result = 31 * result + index;
        result = 31 * result + isMusic;
        // For the Object fields the result uses whatever hashCode the stored value's class
        // defines; a null field adds 0.
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + displayForm;
        result = 31 * result + (subrtype != null ? subrtype.hashCode() : 0);
        result = 31 * result + (qqCategoryType != null ? qqCategoryType.hashCode() : 0);
        // A list's hash combines its elements' hashes in order, so reordering output usually
        // changes the result.
        result = 31 * result + (output != null ? output.hashCode() : 0);
        return result;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(int cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public int getListenNum() {
        return listenNum;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getIsOpt() {
        return isOpt;
    }

    public void setIsOpt(int isOpt) {
        this.isOpt = isOpt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsMusic() {
        return isMusic;
    }

    public void setIsMusic(int isMusic) {
        this.isMusic = isMusic;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public int getDisplayForm() {
        return displayForm;
    }

    public void setDisplayForm(int displayForm) {
        this.displayForm = displayForm;
    }

    public Object getSubrtype() {
        return subrtype;
    }

    public void setSubrtype(Object subrtype) {
        this.subrtype = subrtype;
    }

    public Object getQqCategoryType() {
        return qqCategoryType;
    }

    public void setQqCategoryType(Object qqCategoryType) {
        this.qqCategoryType = qqCategoryType;
    }

    public List<?> getOutput() {
        return output;
    }

    /**
     * Accepts null; hashCode then counts output as 0.
     */
    public void setOutput(List<?> output) {
        this.output = output;
    }
}
