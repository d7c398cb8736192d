package com.cytelin.v21.star.maintenance.application.inventory;

/**
 * Form bean of the SearchItem screens: the properties its actions and pages read and set.
 */
public class SearchItem {

    private int type;

    private String memberId;

    public SearchItem() {
    }

    public SearchItem(String arg0, String arg1) {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
