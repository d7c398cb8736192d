package com.cytelin.v21.star2.service.dropdown;

/**
 * One entry of a dropdown list: the value sent back and the text shown.
 */
public class DropdownEntryVO {

    private final String key;
    private final String description;

    public DropdownEntryVO(String key, String description) {
        this.key = key;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
}
