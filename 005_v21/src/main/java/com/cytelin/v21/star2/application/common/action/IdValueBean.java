package com.cytelin.v21.star2.application.common.action;

/**
 * One id and value pair handed back to the page by a JSON-RPC call, for example an option of a
 * list the page fills.
 */
public class IdValueBean {

    private final String id;

    private final String value;

    /**
     * @param id the id (option key)
     * @param value the value shown for it
     */
    public IdValueBean(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
