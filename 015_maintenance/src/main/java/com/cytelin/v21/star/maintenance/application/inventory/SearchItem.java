package com.cytelin.v21.star.maintenance.application.inventory;

/**
 * Holds the values that its callers read and set.
 */
public class SearchItem {

    private int type;

    private String memberId;

    public SearchItem() {
    }

    /**
     * @param memberId the code or key searched for
     * @param type the search type as submitted; a blank or non-numeric value leaves it 0
     */
    public SearchItem(String memberId, String type) {
        this.memberId = memberId;
        if (type != null && type.trim().matches("-?\\d+")) {
            this.type = Integer.parseInt(type.trim());
        }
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
