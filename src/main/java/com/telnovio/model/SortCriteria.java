/*
 * Pairs a criteria name with a checked flag; a new instance starts with a null name and false, and
 * the setters change both freely.
 */
package com.telnovio.model;

public class SortCriteria  {
    private String criteriaName;
    private boolean isChecked;

    public String getCriteriaName() {
        return criteriaName;
    }

    public void setCriteriaName(String criteriaName) {
        this.criteriaName = criteriaName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
