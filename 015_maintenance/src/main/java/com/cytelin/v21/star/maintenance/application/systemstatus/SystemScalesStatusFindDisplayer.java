/*
 * Carries one error row for a status display on top of BaseDisplayer: an error date, code,
 * description, prefix and device, each stored and returned as given.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import java.util.Date;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class SystemScalesStatusFindDisplayer extends BaseDisplayer {

    /**
     * The getter and setter pass the same mutable Date instance, so a caller that changes it also
     * changes this row.
     */
    private Date errorDate;

    private String code;

    private String description;

    private String prefix;

    private String device;

    public Date getErrorDate() {
        return errorDate;
    }

    public void setErrorDate(Date errorDate) {
        this.errorDate = errorDate;
    }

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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
