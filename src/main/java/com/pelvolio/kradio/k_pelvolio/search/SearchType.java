/*
 * Holds one search category option: the label shown to the user, the value that identifies it, and
 * whether it is selected. SearchTypeAdapter shows the label and reflects the selected flag.
 */
package com.pelvolio.kradio.k_pelvolio.search;

public class SearchType {

    private String label;
    private boolean selected;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
