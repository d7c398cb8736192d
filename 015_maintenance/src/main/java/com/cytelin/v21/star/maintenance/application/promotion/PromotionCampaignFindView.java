/*
 * Holds a promotion campaign's search fields and key as strings, with getters and setters named
 * for the page properties. This class does not override reset, so clearing the campaign values
 * depends on realReset. realReset nulls all seven fields and then calls reset.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;
import javax.servlet.http.HttpServletRequest;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean of the PromotionCampaignFind screens: the properties its actions and pages read and set.
 */
public class PromotionCampaignFindView extends BaseFindView {

    private String code;

    private String name;

    private String description;

    private String startDateTime;

    private String endDateTime;

    private String status;

    private String primaryKey;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Clears every field of the campaign form, as well as the standard reset.
     */
    public void realReset(ActionMapping mapping, HttpServletRequest request) {
        // The fields are set to null rather than to empty text, so code that reads the form
        // afterwards must handle null.
        code = null;
        name = null;
        description = null;
        startDateTime = null;
        endDateTime = null;
        status = null;
        primaryKey = null;
        // Called after the nulling, so anything the inherited reset sets is not overwritten by the
        // lines above.
        reset(mapping, request);
    }
}
