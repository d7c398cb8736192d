package com.cytelin.v21.star2.service.popup;

/**
 * One row of a popup search result: the code chosen and its description.
 */
public class PopupData {

    private final String code;
    private final String description;

    public PopupData(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
