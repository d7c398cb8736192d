/*
 * Holds one end-of-day system status entry as a Struts form bean built on BaseFindView. It stores
 * till counters and states, the organisational unit's id, code, name and state, a primary key and
 * a search selection, all as Strings. Controllers fill and read the fields through plain getters
 * and setters, which Struts also calls by property name when it populates the form from request
 * parameters. reset adds nothing beyond the parent's reset, so these fields are not cleared there;
 * fullReset sets them back to null and the selection back to "0". A close-till press is recorded
 * by setCloseTillButton and read back with isCloseTillButtonPressed.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EODSystemStatusView extends BaseFindView {

    /**
     * The till and transaction fields are display strings; nothing here parses or checks them, so
     * each value is kept exactly as the controller or request set it.
     */
    private String tillNumber;
    private String tillStatus;
    private String operatorNumber;
    private String lastTransaction;
    private String notSentTransactions;
    private String notTotalledTransactions;
    private String cash;
    private String totallerState;
    private String olaServiceState;
    private String queuedTransactions;
    private String queuedPublished;
    private String tillInTraining;
    private String primaryKey;
    /**
     * Starts at "0", the same value fullReset restores, so a new or fully reset form has selection
     * "0" rather than null.
     */
    private String selection = "0";
    private String orgUnitId;
    private String orgUnitState;
    private String orgUnitCode;
    private String orgUnitName;
    /**
     * Button code stored by setCloseTillButton and matched by isCloseTillButtonPressed; it must
     * differ from every other code passed to selectButton, or the two presses could not be told
     * apart.
     */
    final static int CLOSE_TILL_BUTTON = 100;

    //~ Methods... ----------------------------------------------------------------------------------------------------

    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Stored unchanged; toString prints it first after the header.
     */
    public void setPrimaryKey(String string) {
        primaryKey = string;
    }

    //~ TillNumber... -------------------------------------------------------------------------------------------------

    public String getTillNumber() {
        return tillNumber;
    }

    public void setTillNumber(String string) {
        tillNumber = string;
    }

    //~ TillStatus... -------------------------------------------------------------------------------------------------

    public String getTillStatus() {
        return tillStatus;
    }

    public void setTillStatus(String string) {
        tillStatus = string;
    }

    //~ OperatorNumber... ---------------------------------------------------------------------------------------------

    public String getOperatorNumber() {
        return operatorNumber;
    }

    public void setOperatorNumber(String string) {
        operatorNumber = string;
    }

    //~ LastTransaction... --------------------------------------------------------------------------------------------

    public String getLastTransaction() {
        return lastTransaction;
    }

    public void setLastTransaction(String string) {
        lastTransaction = string;
    }

    //~ NotSentTransactions... ----------------------------------------------------------------------------------------

    public String getNotSentTransactions() {
        return notSentTransactions;
    }

    public void setNotSentTransactions(String string) {
        notSentTransactions = string;
    }

    //~ NotTotalledTransactions... ------------------------------------------------------------------------------------

    public String getNotTotalledTransactions() {
        return notTotalledTransactions;
    }

    public void setNotTotalledTransactions(String string) {
        notTotalledTransactions = string;
    }

    //~ Cash... -------------------------------------------------------------------------------------------------------

    public String getCash() {
        return cash;
    }

    public void setCash(String string) {
        cash = string;
    }

    //~ TotallerState... ----------------------------------------------------------------------------------------------

    public String getTotallerState() {
        return totallerState;
    }

    public void setTotallerState(String string) {
        totallerState = string;
    }

    //~ OlaServiceState... --------------------------------------------------------------------------------------------

    public String getOlaServiceState() {
        return olaServiceState;
    }

    public void setOlaServiceState(String string) {
        olaServiceState = string;
    }

    //~ QueuedTransactions... -----------------------------------------------------------------------------------------

    public String getQueuedTransactions() {
        return queuedTransactions;
    }

    public void setQueuedTransactions(String string) {
        queuedTransactions = string;
    }

    //~ QueuedPublished... --------------------------------------------------------------------------------------------

    public String getQueuedPublished() {
        return queuedPublished;
    }

    public void setQueuedPublished(String string) {
        queuedPublished = string;
    }

    //~ TillInTraining... ---------------------------------------------------------------------------------------------

    public String getTillInTraining() {
        return tillInTraining;
    }

    public void setTillInTraining(String string) {
        tillInTraining = string;
    }

    //~ getSelection... -----------------------------------------------------------------------------------------------

    public String getSelection() {
        return selection;
    }

    /**
     * Accepts any string, null included; unlike the other fields, fullReset puts it back to "0"
     * rather than null.
     */
    public void setSelection(String string) {
        selection = string;
    }

    //~ OrgUnitId... --------------------------------------------------------------------------------------------------

    public String getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(String string) {
        orgUnitId = string;
    }

    //~ OrgUnitCode... ------------------------------------------------------------------------------------------------

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String string) {
        orgUnitCode = string;
    }

    //~ OrgUnitName... ------------------------------------------------------------------------------------------------

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String string) {
        orgUnitName = string;
    }

    //~ OrgUnitState... -----------------------------------------------------------------------------------------------

    public String getOrgUnitState() {
        return orgUnitState;
    }

    public void setOrgUnitState(String string) {
        orgUnitState = string;
    }

    //~ reset... ------------------------------------------------------------------------------------------------------

    /* Resets non-persistent ActionForm fields */

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Leaves every field of this class untouched, which is why values survive between
        // requests; fullReset is the way to clear them.
        super.reset(mapping, request);
    }

    //~ fullReset... --------------------------------------------------------------------------------------------------

    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        // Clears the list, index and every status and org unit field to null and sets the
        // selection back to "0". Only then does it call the parent's fullReset, so the parent's
        // logic runs on a form that is already cleared.
        setList(null);
        setSelection("0");
        setOrgUnitId(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
        setIndex(null);
        setTillNumber(null);
        setTillStatus(null);
        setOperatorNumber(null);

        setLastTransaction(null);
        setNotSentTransactions(null);
        setNotTotalledTransactions(null);
        setCash(null);
        setTotallerState(null);
        setOlaServiceState(null);
        setQueuedTransactions(null);
        setQueuedPublished(null);
        setTillInTraining(null);

        setOrgUnitId(null);
        setOrgUnitState(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
        super.fullReset(mapping, request);
    }
    
    /**
     * Empty, so no checkbox values of this form are cleared here.
     */
    protected void resetCheckBoxes(HttpServletRequest request)
    {

    }    

    public String toString() {
        // Builds a one-line diagnostic of label=value pairs. Null fields print as the text "null",
        // and selectedButton shows the raw button code, for example 100 after a close-till press.
        String msg = " ***** EODSystemStatusView **** ";

        msg += " primaryKey= " + primaryKey;
        msg += " orgUnitId= " + orgUnitId;
        msg += " orgUnitCode= " + orgUnitCode;
        msg += " orgUnitName= " + orgUnitName;
        msg += " orgUnitState= " + orgUnitState;
        msg += " selectedButton= " + selectedButton;
        msg += " tillNumber= " + tillNumber;
        msg += " tillStatus= " + tillStatus;
        msg += " operatorNumber= " + operatorNumber;
        msg += " lastTransaction= " + lastTransaction;
        msg += " notSentTransactions= " + notSentTransactions;

        msg += " lastTransaction= " + lastTransaction;
        msg += " notSentTransactions= " + notSentTransactions;
        msg += " notTotalledTransactions= " + notTotalledTransactions;
        msg += " cash= " + cash;
        msg += " totallerState= " + totallerState;
        msg += " olaServiceState= " + olaServiceState;
        msg += " queuedTransactions= " + queuedTransactions;
        msg += " queuedPublished= " + queuedPublished;
        msg += " tillInTraining= " + tillInTraining;

        msg += " tillInTraining= " + tillInTraining;

        return msg;
    }
    
    /**
     * Struts calls this when a request carries a closeTillButton parameter. The value is ignored
     * because only the press matters, and the press is recorded as CLOSE_TILL_BUTTON through
     * selectButton with false as its second argument.
     */
    public void setCloseTillButton(String notUsed)
    {
  
        selectButton(CLOSE_TILL_BUTTON, false);
    }

    public boolean isCloseTillButtonPressed()
    {
        // True only while selectedButton still holds CLOSE_TILL_BUTTON; after any later
        // selectButton call with another code, it returns false.
        return selectedButton == CLOSE_TILL_BUTTON;
    }    
}
