/*
 * Struts form bean shared by the acquirer screens and the acquirer/organisation unit link
 * controllers. It holds acquirer details, link fields and the organisation unit fields filled by
 * code lookup or by the popup. Every value is a String except the organisation unit key and the
 * list. It adds an organisation unit search button to the button selection of BaseValidatorView,
 * which AcquirerOrguCtrl checks before anything else.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * AcquirerView
 *
 *
 */
public class AcquirerView extends BaseValidatorView {
   
    //
    // Members
    //
    private String primaryKey = null;
    private String name = null;
    private String phone1 = null;
    private String phone2 = null;
    /**
     * Held as text; AcquirerRoutines turns it into an int, storing 0 when it is empty or not a
     * number.
     */
    private String codeLength = null;
    private String networkUserIdentifier = null;
    private String networkUserAddress = null;
    /**
     * Together with orgUnitKey, this identifies the link that AcquirerOrguDisplayCtrl loads; both
     * must be non-null.
     */
    private String acquirerKey = null;
    private String orgUnitKey = null;
    private String merchantNumber = null;
    private String manualAuthNumber = null;
    /**
     * Organisation unit code as typed; AcquirerOrguCtrl resolves it and replaces it with the
     * stored code.
     */
    private String orgUnit = null;
    /**
     * Key of the resolved unit, set by AcquirerOrguCtrl or by the popup, and saved as the link's
     * organisation unit key.
     */
    private PrimaryKey orgUnitId = null;
    private String orgUnitName = null;
    private String selection = null;
    private Collection list = null;

    //
    // Getters and Setters
    //
    public String getPrimaryKey() {
        return (primaryKey);
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return (name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone1() {
        return (phone1);
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return (phone2);
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getCodeLength() {
        return (codeLength);
    }

    public void setCodeLength(String codeLength) {
        this.codeLength = codeLength;
    }

    public String getNetworkUserIdentifier() {
        return (networkUserIdentifier);
    }

    public void setNetworkUserIdentifier(String networkUserIdentifier) {
        this.networkUserIdentifier = networkUserIdentifier;
    }

    public String getNetworkUserAddress() {
        return (networkUserAddress);
    }

    public void setNetworkUserAddress(String networkUserAddress) {
        this.networkUserAddress = networkUserAddress;
    }

   public String getAcquirerKey() {
        return this.acquirerKey;
    }

    public void setAcquirerKey(String acquirerKey) {
        this.acquirerKey = acquirerKey;
    }
    
    public String getOrgUnitKey() {
        return this.orgUnitKey;
    }

    public void setOrgUnitKey(String orgUnitKey) {
        this.orgUnitKey = orgUnitKey;
    }

    public String getMerchantNumber() {
        return this.merchantNumber;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }
    
    public String getManualAuthNumber() {
        return this.manualAuthNumber;
    }

    public void setManualAuthNumber(String manualAuthNumber) {
        this.manualAuthNumber = manualAuthNumber;
    }

    public String getOrgUnit() {
        return this.orgUnit;
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getOrgUnitName() {
        return this.orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public PrimaryKey getOrgUnitId() {
        return this.orgUnitId;
    }

    public void setOrgUnitId(PrimaryKey orgUnitId) {
        this.orgUnitId = orgUnitId;
    }
    
    public Collection getList() {
        return list;
    }

    public void setList(Collection list) {
        this.list = list;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    @Override
    public void reset(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
        // Struts calls reset before filling the form from the request; an unchecked box sends no
        // parameter, so the hook runs here to stop a previous true value from persisting.
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    @Override
    public void fullReset(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
        // Clears only the acquirer detail fields, list and selection; primaryKey and the link and
        // organisation unit fields keep their values.
        setName(null);
        setPhone1(null);
        setPhone2(null);
        setCodeLength(null);
        setNetworkUserIdentifier(null);
        setNetworkUserAddress(null);
        setList(null);
        setSelection("0");

        resetCheckBoxes(httpServletRequest);
        // The subclass hook and local fields are reset first, and the base reset runs last.
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * Hook for subclass to reset boolean fields for checkboxes.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
    }

    @Override
    public String toString() {
        // Key, link and organisation unit fields are not included in this text.
        String s = "AcquirerView";
        s += " name=" + name;
        s += " phone1=" + phone1;
        s += " phone2=" + phone2;
        s += " codeLength=" + codeLength;
        s += " networkUserIdentifier=" + networkUserIdentifier;
        s += " networkUserAddress=" + networkUserAddress;
        s += " selection=" + selection;
        s += " selectedButton=" + selectedButton;
        return s;
    }

    /**
     * Value placed in selectedButton when the organisation unit search button is submitted.
     */
    public static final int ORG_UNIT_SEARCH_BUTTON = 101;

    /**
     * Struts calls this setter when a parameter of this name is submitted; the button's value is
     * ignored, and only the selection is recorded.
     */
    public void setOrganisationUnitButton(String button) {
        selectButton(ORG_UNIT_SEARCH_BUTTON, false);
    }

    /**
     * True only when that button made the submit; AcquirerOrguCtrl tests this first.
     */
    public boolean isOrganisationUnitFindPressed() {
        return selectedButton == ORG_UNIT_SEARCH_BUTTON;
    }

}
