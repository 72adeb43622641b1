package com.telnovio.model;

/**
 * Plain holder of a filter label and its selected state; not Parcelable and not annotated for
 * Gson.
 */
public class FilterItems {
    private String name;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
