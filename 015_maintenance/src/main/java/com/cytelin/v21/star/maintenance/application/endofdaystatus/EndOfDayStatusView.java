/*
 * Form bean for the page, holding the search selection and the organisational unit code and name.
 * The display controller fills the code and name from the user's organisational unit on each
 * lookup, and the cancel controller calls fullReset to clear them. Selection starts at "0" and is
 * read as a number whenever a search term is given.
 */
package com.cytelin.v21.star.maintenance.application.endofdaystatus;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Struts Form bean for the End Of Day Status page.
 */
public class EndOfDayStatusView extends BaseFindView {
    private String primaryKey;
    /**
     * Must stay numeric: the display controller parses it with Integer.parseInt whenever a search
     * term is present, and a non-numeric value would throw NumberFormatException there.
     */
    private String selection = "0";
    private String orgUnitId;
    private String orgUnitCode;
    private String orgUnitName;

    public String getPrimaryKey () {
        return primaryKey;
    }

    public void setPrimaryKey (String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSelection () {
        return selection;
    }

    public void setSelection (String selection) {
        this.selection = selection;
    }

    public String getOrgUnitId () {
        return orgUnitId;
    }

    public void setOrgUnitId (String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public String getOrgUnitCode () {
        return orgUnitCode;
    }

    public void setOrgUnitCode (String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName () {
        return orgUnitName;
    }

    public void setOrgUnitName (String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public void reset (ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset (actionMapping, httpServletRequest);
    }

    /**
     * Clears the list, index, selection and organisational unit fields before the base fullReset
     * runs. Selection goes back to "0" rather than null, so a later search still parses.
     */
    public void fullReset (ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setList (null);
        setSelection ("0");
        setOrgUnitId (null);
        setOrgUnitCode (null);
        setOrgUnitName (null);
        setIndex (null);
        setOrgUnitId (null);
        setOrgUnitCode (null);
        setOrgUnitName (null);
        super.fullReset (actionMapping, httpServletRequest);
    }

    /**
     * Overrides the base hook with an empty body, so resetting this form clears no check boxes.
     */
    protected void resetCheckBoxes (HttpServletRequest httpServletRequest) {
    }

    /**
     * Joins the key, the organisational unit fields and the inherited selectedButton into one
     * debug line.
     */
    public String toString () {
        String s = " ***** EndOfDayStatusView **** ";

        s += " primaryKey= " + primaryKey;
        s += " orgUnitId= " + orgUnitId;
        s += " orgUnitCode= " + orgUnitCode;
        s += " orgUnitName= " + orgUnitName;
        s += " selectedButton= " + selectedButton;

        return s;
    }
}
