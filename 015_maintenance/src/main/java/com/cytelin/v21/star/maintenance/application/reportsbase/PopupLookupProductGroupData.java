/*
 * Describes one product group entry in a lookup popup: its code and description, whether it may be
 * selected, and a child count.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

/**
 * Holds the values that its callers read and set.
 */
public class PopupLookupProductGroupData {

    private String code;

    private String description;

    /**
     * Defaults to false, so an entry cannot be selected unless something sets this.
     */
    private boolean allowSelect;

    /**
     * Defaults to 0; the class does not check it against any actual entries.
     */
    private int numChildren;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAllowSelect() {
        return allowSelect;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    public int getNumChildren() {
        return numChildren;
    }

    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }
}
