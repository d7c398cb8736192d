/*
 * Form bean for the user find screen. On top of the base search fields it adds a flag to include
 * leavers, an org unit filter with its own match type, and a central-user flag that the find
 * controllers set for company stores. reset restores every added field to its default before each
 * request is populated.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class UserFindView extends BaseFindView {

    private boolean includeLeft;
    private String orgUnitSearch;
    /**
     * Defaults to "1" so UserFindCtrl always has a number to parse, even when the field is not
     * posted.
     */
    private String orgUnitSelection = "1";

    public boolean isIncludeLeft() {
        return includeLeft;
    }

    public void setIncludeLeft(boolean includeLeft) {
        this.includeLeft = includeLeft;
    }

    public String getOrgUnitSearch() {
        return orgUnitSearch;
    }

    public void setOrgUnitSearch(String orgUnitSearch) {
        this.orgUnitSearch = orgUnitSearch;
    }

    public String getOrgUnitSelection() {
        return orgUnitSelection;
    }

    public void setOrgUnitSelection(String orgUnitSelection) {
        this.orgUnitSelection = orgUnitSelection;
    }

    /**
     * Never posted by the screen as far as the shown controllers go. They set it to true for
     * company stores, and reset clears it on each request.
     */
    private boolean centralUser;

    public boolean isCentralUser() {
        return centralUser;
    }

    public void setCentralUser(boolean centralUser) {
        this.centralUser = centralUser;
    }

    /**
     * Unticked HTML checkboxes are not submitted, so clearing includeLeft here is what lets a user
     * switch leavers back off. The org unit match type returns to "1" and the filter to null,
     * which UserFindCtrl treats as empty.
     */
    public void reset(ActionMapping actionMapping,
            HttpServletRequest httpServletRequest) {
        this.setIncludeLeft(false);
        this.setOrgUnitSearch(null);
        this.setCentralUser(false);
        this.setOrgUnitSelection("1");
        super.reset(actionMapping, httpServletRequest);
    }

}
