/*
 * Pairs a facet field name with a map of counts per value, and prints and hashes both.
 */
package com.pelvolio.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class FacetData {

    /**
     * Public field-name constant that other code can compare with facetFiled.
     */
    public static final String FACET_FILED_TYPE = "type";

    private String facetFiled;

    /**
     * Starts as an empty HashMap, so getFacetCountMap returns a live, non-null map until
     * setFacetCountMap replaces it, possibly with null.
     */
    private Map<String, Integer> facetCountMap = new HashMap<String, Integer>();

    public String getFacetFiled() {
        return facetFiled;
    }

    public void setFacetFiled(String facetFiled) {
        this.facetFiled = facetFiled;
    }

    public Map<String, Integer> getFacetCountMap() {
        return facetCountMap;
    }

    public void setFacetCountMap(Map<String, Integer> facetCountMap) {
        this.facetCountMap = facetCountMap;
    }

    @Override
    public String toString() {
        return "FacetData [facetFiled=" + facetFiled + ", facetCountMap="
                + facetCountMap + "]";
    }

    @Override
    public int hashCode() {
        int result = facetFiled != null ? facetFiled.hashCode() : 0;
        result = 31 * result + (facetCountMap != null ? facetCountMap.hashCode() : 0);
        return result;
    }
}
