/*
 * Wraps a search result with a mutable selected flag. The constructor copies each listed property
 * of the given SearchProgramBean into this new instance through its setters, so the wrapper can be
 * used wherever a SearchProgramBean is expected.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import com.pelvolio.opensdk.api.search.model.SearchProgramBean;

/**
 * 继承封装SearchProgramBean
 */

public class SearchProgramBeanResult extends SearchProgramBean {

    /**
     * Starts false for every wrapper; nothing in this class changes it.
     */
    public boolean selected = false;

    public SearchProgramBeanResult(SearchProgramBean result) {
        copyFrom(result);
    }

    /**
     * Only the properties set here carry over; any other property of SearchProgramBean stays at
     * its default in the copy.
     */
    private void copyFrom(SearchProgramBean result) {
        this.setId(result.getId());
        this.setImg(result.getImg());
        this.setName(result.getName());
        this.setOldId(result.getOldId());
        this.setPlayUrl(result.getPlayUrl());
        this.setSource(result.getSource());
        this.setSourceName(result.getSourceName());
        this.setType(result.getType());
        this.setAlbumName(result.getAlbumName());
        this.setComperes(result.getComperes());
        this.setDuration(result.getDuration());
        this.setFreq(result.getFreq());
        this.setCallback(result.getCallback());
        this.setListenNum(result.getListenNum());
        this.setHightLight(result.getHightLight());
        this.setFine(result.getFine());
        this.setVip(result.getVip());
    }
}
