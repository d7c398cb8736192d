/*
 * Form bean for the time band search screen, shared by TimeBandFindCtrl and its subclasses. It
 * holds the typed company and organisation codes that getRecordBlock searches on. It also holds
 * the unit key and lookupReturnField used on return from the unit lookup, and the names of the
 * matched units for display. Pressing the company button selects COMPANY_BUTTON, which the
 * controller tests through isCompanyFindPressed.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class TimeBandFindView  extends BaseFindView{
  private String companySearch = null;
  private String orgUnitSearch = null;
  private int orgUnitSelection;
  private String organisationalUnitKey = null;
  /**
   * Holds Company or Organisation, set by TimeBandFindCtrl before the lookup redirect and read
   * when the lookup returns.
   */
  private String lookupReturnField;
  // database names
  private String companyName = null;
  private String organisationalUnitName = null;

  // buttons
  public static final int COMPANY_BUTTON = 100;

  //----------------------------------------------------------------------------
  // Property Accessors
  public String getOrganisationalUnitKey() {
    return organisationalUnitKey;
  }

  public void setOrganisationalUnitKey(final String organisationalUnitKey) {
    this.organisationalUnitKey = organisationalUnitKey;
  }

  public String getCompanySearch() {
    return companySearch;
  }

  public void setCompanySearch(final String companySearch) {
    this.companySearch = companySearch;
  }

  public String getOrgUnitSearch() {
    return orgUnitSearch;
  }

  public void setOrgUnitSearch(final String orgUnitSearch) {
    this.orgUnitSearch = orgUnitSearch;
  }

  public int getOrgUnitSelection() {
    return orgUnitSelection;
  }

  public void setOrgUnitSelection(final int orgUnitSelection) {
    this.orgUnitSelection = orgUnitSelection;
  }

  public String getLookupReturnField() {
    return lookupReturnField;
  }

  public void setLookupReturnField(String newLookupReturnField) {
    this.lookupReturnField = newLookupReturnField;
  }

  // database name accessors
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getOrganisationalUnitName() {
    return organisationalUnitName;
  }

  public void setOrganisationalUnitName(String organisationalUnitName) {
    this.organisationalUnitName = organisationalUnitName;
  }

  //----------------------------------------------------------------------------
  // standard methods

  /**
   * Debugging aid
   * @return string containing subset of attributes
   */
  public String toString() {
    // Leaves out the unit key, the lookup field and both names.
    String toStringed = "TimeBandFindView";
    toStringed += " companySearch=" + companySearch;
    toStringed += " orgUnitSearch=" + orgUnitSearch;
    toStringed += " orgUnitSelection=" + orgUnitSelection;
    return toStringed;
  }

  //----------------------------------------------------------------------------
  // Buttons that may be on the screen
  /** company search button */
  public void setCompanyButton(String button) {
    // Struts calls this setter when the button's parameter is submitted. Its value is ignored and
    // COMPANY_BUTTON is selected.
    selectButton(COMPANY_BUTTON, false);

  }

  public boolean isCompanyFindPressed() {
    return (selectedButton == COMPANY_BUTTON);
  }


  //----------------------------------------------------------------------------
  // base class overrides
  /**
   * Reset the search fields and names, then the base view state
   */
  public void fullReset(ActionMapping am, HttpServletRequest request) {
    // organisationalUnitKey, orgUnitSelection and lookupReturnField are not touched by this
    // override.
    setCompanySearch(null);
    setOrgUnitSearch(null);
    setCompanyName(null);
    setOrganisationalUnitName(null);
    super.fullReset(am, request);
  }

}
