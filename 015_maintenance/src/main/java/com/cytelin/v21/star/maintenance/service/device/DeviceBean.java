/*
 * Holds a device's id, code and name as strings, each stored and returned exactly as given.
 */
package com.cytelin.v21.star.maintenance.service.device;

/**
 * Holds the values that its callers read and set.
 */
public class DeviceBean {

    /**
     * The id is text; nothing here turns it into a key.
     */
    private String id;

    private String code;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
