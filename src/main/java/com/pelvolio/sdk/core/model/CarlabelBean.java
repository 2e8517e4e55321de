/*
 * Carries one label as a plain mutable bean: id, type, name, image, counts and integer flags, each
 * set and read through a matching getter and setter with no checks. Only output holds a mutable
 * object, and hashCode folds all seventeen fields into one int.
 */
package com.pelvolio.sdk.core.model;

import java.util.ArrayList;

public class CarlabelBean {

    /**
     * 标签的id
     */
    private long rid;
    /**
     * 标签的类型
     */
    private int rtype;
    /**
     * 标签的名称
     */
    private String rname;
    /**
     * 标签的图片
     */
    private String image;
    /**
     * 标签的角标
     */
    private int cornerMark;
    /**
     * 标签的traceable
     */
    private String rvalue;
    /**
     * 标签的收听人数
     */
    private int listenNum;
    /**
     * 标签的描述信息
     */
    private String desc;
    /**
     * 标签的操作类型
     */
    private int optType;
    /**
     * 是否可操作
     */
    private int isOpt;
    /**
     * 标签排序的index
     */
    private int index;
    /**
     * 是否是 音乐标签
     */
    private int isMusic;

    /**
     * 标签的分类
     */
    private String category;

    /**
     * 服务器推荐的显示形式  0：默认文字  1：带图标的文字
     */
    private int displayForm;
    /**
     * 音乐标签用来作区分二级子分类 小语种 分类下有多种语言
     */
    private String subrtype;
    private String qqCategoryType;

    /**
     * Held by reference: setOutput stores the caller's list and getOutput hands the same list
     * back, so adding to it later changes this bean and its hashCode.
     */
    private ArrayList<String> output;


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

    /**
     * index is stored as given; this bean does no sorting with it.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsMusic() {
        return isMusic;
    }

    public void setIsMusic(int isMusic) {
        this.isMusic = isMusic;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDisplayForm() {
        return displayForm;
    }

    /**
     * Takes any int; the values 0 and 1 described on the field are not enforced here.
     */
    public void setDisplayForm(int displayForm) {
        this.displayForm = displayForm;
    }

    public String getSubrtype() {
        return subrtype;
    }

    public void setSubrtype(String subrtype) {
        this.subrtype = subrtype;
    }

    public String getQqCategoryType() {
        return qqCategoryType;
    }

    public void setQqCategoryType(String qqCategoryType) {
        this.qqCategoryType = qqCategoryType;
    }

    public ArrayList<String> getOutput() {
        return output;
    }

    /**
     * Passing null is allowed; hashCode then counts output as 0.
     */
    public void setOutput(ArrayList<String> output) {
        this.output = output;
    }

    @Override
    public int hashCode() {
        // Walks the fields in reverse declaration order, output first and rid last, with result =
        // 31 * result + fieldHash, and null references add 0. A list's hash depends on element
        // order, so the same strings in another order usually give a different result.
        int result = output != null ? output.hashCode() : 0;
        result = 31 * result + (qqCategoryType != null ? qqCategoryType.hashCode() : 0);
        result = 31 * result + (subrtype != null ? subrtype.hashCode() : 0);
        // Int fields such as displayForm, isMusic and index are added as they are, so a flag of 0
        // adds nothing beyond the multiply.
        result = 31 * result + displayForm;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + isMusic;
        result = 31 * result + index;
        result = 31 * result + isOpt;
        result = 31 * result + optType;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + listenNum;
        result = 31 * result + (rvalue != null ? rvalue.hashCode() : 0);
        result = 31 * result + cornerMark;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (rname != null ? rname.hashCode() : 0);
        result = 31 * result + rtype;
        // Only the low 32 bits of rid count, so ids 1 and 4294967297 hash alike when every other
        // field is equal.
        result = 31 * result + (int) rid;
        return result;
    }
}
