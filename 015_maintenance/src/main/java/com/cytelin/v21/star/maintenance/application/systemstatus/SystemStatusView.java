/*
 * Holds the form state of the system status pages, with most values kept as strings of counts or
 * status codes. The summary controller writes these fields and then reads them back to build its
 * rows. The routing controller reads tillSelect to pick a forward. fullReset clears the org unit,
 * till and transaction fields before handing over to the superclass. The close-till button is
 * recorded through the inherited button selection using CLOSE_TILL_BUTTON.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/** The View object for the SystemStatus package.
  */
public class SystemStatusView extends BaseFindView {
    /**
     * Holds the totaller's short status code, which the summary controller maps "1", "2" and "3"
     * to running, suspended and not-running text.
     */
    private String totallerState;
    /**
     * Holds the queue message count as a decimal string.
     */
    private String queuedTransactions;
    private String queuedPublished;
    private String primaryKey;
    /**
     * Defaults to "0", the value fullReset restores, although the summary controller sets "1" on
     * each fetch.
     */
    private String selection = "0";
    private String orgUnitId;
    /**
     * "1" means the outlet is open and "0" means closed.
     */
    private String orgUnitState;
    private String orgUnitCode;
    private String orgUnitName;
    private String tillId;
    private String tillNumber;
    private String tillIPAddress;
    /**
     * The till and transaction counts are decimal strings. They stay null until a non-empty record
     * block is counted, and a null count makes its summary row show the not-running text.
     */
    private String tillsOnline;
    private String tillsOffline;
    private String tillsSignOn;
    private String transactionsNotSent;
    private String transactionsNotTotalled;
    private String allTills;
    /**
     * Holds the chosen row's selection code. "5" and "6" route to the scales forward, "7" to the
     * scale errors forward, and any other value to Success.
     */
    private String tillSelect;
    private String tillSelectDescription;
    private Collection  recordsForPrint;
    /**
     * "0" after a successful scale update and "1" after a failure. Any other status leaves the
     * earlier value in place.
     */
    private String  scalesUpdateStatus;
    private String scalesOnline;
    private String scalesOffline;
    /**
     * Holds the raw scale update status as returned by the service, compared against the Constants
     * values.
     */
    private Integer scalesStatusOfDataUpdates;

    /** The close till button identifier. */
    static final int CLOSE_TILL_BUTTON = 101;

    /** Get the primary key for the record to print.
     *  @return the primary key
     */
    public String getPrimaryKey() {
        return primaryKey;
    } // end of getPrimaryKey()

    /** Set the primary key for the record to print.
     *  @param primaryKey the record primary key
     */
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    } // end of setPrimaryKey(String)

    public String getTotallerState() {
        return totallerState;
    }

    public void setTotallerState(String totallerState) {
        this.totallerState = totallerState;
    }

    public String getQueuedTransactions() {
        return queuedTransactions;
    }

    public void setQueuedTransactions(String queuedTransactions) {
        this.queuedTransactions = queuedTransactions;
    }

    public String getQueuedPublished() {
        return queuedPublished;
    }

    public void setQueuedPublished(String queuedPublished) {
        this.queuedPublished = queuedPublished;
    }


    /** Get the selected record from the previous page.
     *  @return the record selected
     */
    @Override
    public String getSelection() {
        return selection;
    } // end of getSelection()

    /** Set the selected record from the previous page.
     *  @param selection the record selected
     */
    @Override
    public void setSelection(String selection) {
        this.selection = selection;
    } // end of setSelection(String)

    public String getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    /** Get the orgunit code for the record.
     *  @return the orgunit code
     */
    public String getOrgUnitCode() {
        return orgUnitCode;
    } // end of getOrgUnitCode()

    /** Set the orgunit code for the record.
     *  @param orgUnitCode the record orgunit code
     */
    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    } // end of setOrgUnitCode(String)

     /** Get the orgunit name for the record.
     *  @return the orgunit name
     */
    public String getOrgUnitName() {
        return orgUnitName;
    } // end of getOrgUnitName()

    /** Set the orgunit name for the record.
     *  @param orgUnitName the record orgunit name
     */
    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    } // end of setOrgUnitName(String)

    public String getOrgUnitState() {
        return orgUnitState;
    }

    public void setOrgUnitState(String orgUnitState) {
        this.orgUnitState = orgUnitState;
    }

    public String getTillId() {
        return tillId;
    }

    public void setTillId(String tillId) {
        this.tillId = tillId;
    }

    public String getTillNumber() {
        return tillNumber;
    }

    public void setTillNumber(String tillNumber) {
        this.tillNumber = tillNumber;
    }

    public String getTillIPAddress() {
        return tillIPAddress;
    }

    public void setTillIPAddress(String tillIPAddress) {
        this.tillIPAddress = tillIPAddress;
    }

    public String getTillsOnline() {
        return tillsOnline;
    }

    public void setTillsOnline(String tillsOnline) {
        this.tillsOnline = tillsOnline;
    }

    public String getTillsOffline() {
        return tillsOffline;
    }

    public void setTillsOffline(String tillsOffline) {
        this.tillsOffline = tillsOffline;
    }

    public String getScalesOnline() {
        return scalesOnline;
    }

    public void setScalesOnline(String scalesOnline) {
        this.scalesOnline = scalesOnline;
    }

    public String getScalesOffline() {
        return scalesOffline;
    }

    public void setScalesOffline(String scalesOffline) {
        this.scalesOffline = scalesOffline;
    }

    public String getTillsSignOn() {
        return tillsSignOn;
    }

    public Integer getScalesStatusOfDataUpdates() {
          return scalesStatusOfDataUpdates;
    }

    public void setScalesStatusOfDataUpdates(Integer scalesStatusOfDataUpdates) {
          this.scalesStatusOfDataUpdates = scalesStatusOfDataUpdates;
    }

    public void setTillsSignOn(String tillsSignOn) {
        this.tillsSignOn = tillsSignOn;
    }

    public String getTransactionsNotSent() {
        return transactionsNotSent;
    }

    public void setTransactionsNotSent(String transactionsNotSent) {
        this.transactionsNotSent = transactionsNotSent;
    }

    public String getTransactionsNotTotalled() {
        return transactionsNotTotalled;
    }

    public void setTransactionsNotTotalled(String transactionsNotTotalled) {
        this.transactionsNotTotalled = transactionsNotTotalled;
    }

    public String getAllTills() {
        return allTills;
    }

    public void setAllTills(String allTills) {
        this.allTills = allTills;
    }

    public String getTillSelect() {
        return tillSelect;
    }

    public void setTillSelect(String tillSelect) {
        this.tillSelect = tillSelect;
    }

    public String getTillSelectDescription() {
        return tillSelectDescription;
    }

    public void setTillSelectDescription(String tillSelectDescription) {
        this.tillSelectDescription = tillSelectDescription;
    }

    public Collection getRecordsForPrint() {
        return recordsForPrint;
    }

    public void setRecordsForPrint(Collection recordsForPrint) {
        this.recordsForPrint = recordsForPrint;
    }

	@Override
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Only the superclass reset runs, so this view's own fields keep their values across a
        // normal reset and are cleared only by fullReset.
        super.reset(actionMapping, httpServletRequest);
	} // end of reset(ActionMapping, HttpServletRequest)

    @Override
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // primaryKey, tillNumber, tillSelect, tillSelectDescription, recordsForPrint and the scale
        // fields are not cleared here and keep their values.
        setList(null);
        setSelection("0");
        setOrgUnitId(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
        setIndex(null);
        setTotallerState(null);
        setQueuedTransactions(null);
        setQueuedPublished(null);
	    setOrgUnitId(null);
        setOrgUnitState(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
	    setTillId(null);
        setTillIPAddress(null);
        setTillsOnline(null);
        setTillsOffline(null);
        setTillsSignOn(null);
        setTransactionsNotSent(null);
        setTransactionsNotTotalled(null);
        setAllTills(null);

        // The superclass reset runs last, after this view's own fields have been cleared.
        super.fullReset(actionMapping, httpServletRequest);
	} // end of fullReset(ActionMapping, HttpServletRequest)

    /** Get the summary of the view.
      * @return the summary text
      */
    @Override
    public String toString() {
        // The text covers the org unit, totaller, queue, till and transaction fields plus the
        // inherited selectedButton. It leaves out the scale fields and tillSelect.
        String s = " ***** SystemStatusView **** ";

        s = s + " primaryKey= " + primaryKey;
        s = s + " orgUnitId= " + orgUnitId;
        s = s + " orgUnitCode= " + orgUnitCode;
        s = s + " orgUnitName= " + orgUnitName;
        s = s + " orgUnitState= " + orgUnitState;
        s = s + " selectedButton= " + selectedButton;
        s = s + " totallerState= " + totallerState;
        s = s + " queuedTransactions= " + queuedTransactions;
        s = s + " queuedPublished= " + queuedPublished;
        s = s + " tillsOnline= " + tillsOnline;
        s = s + " tillsOffline= " + tillsOffline;
        s = s + " tillsSignOn= " + tillsSignOn;
        s = s + " transactionsNotSent= " + transactionsNotSent;
        s = s + " transactionsNotTotalled= " + transactionsNotTotalled;
        s = s + " allTills= " + allTills;

        return s;
    } // end of toString()

    /**
     * The argument is ignored, so any call marks the close-till button as selected. Struts calls
     * this setter whenever a request parameter named closeButton is populated.
     */
    public void setCloseButton(String button) {
        selectButton(CLOSE_TILL_BUTTON, false);
    }

    /**
     * This is true only when the last selected button id equals CLOSE_TILL_BUTTON.
     */
    public boolean isCloseButtonPressed() {
        return (selectedButton == CLOSE_TILL_BUTTON);
    }

    public String getScalesUpdateStatus() {
        return scalesUpdateStatus;
    }

    public void setScalesUpdateStatus(String scalesUpdateStatus) {
        this.scalesUpdateStatus = scalesUpdateStatus;
    }
} // end of SystemStatusView
