/*
 * Holds the form state for payment media maintenance. One object carries the search criteria, the
 * list of results from a find, and the fields of the single record shown in detail. Every field is
 * kept as text, so the web framework can bind request parameters to it. Struts calls reset before
 * it copies request parameters into the form, and that clears the checkbox fields through
 * resetCheckBoxes; fullReset also blanks the record fields once maintenance is finished. A finder
 * button is recognised by a setter that passes a button code to selectButton, and the is...Pressed
 * methods then compare the inherited selectedButton with the same codes.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View object for Payment Media maintenance
 *
 */
public class PaymentMediaView extends BaseFindView {

    /**
     * Key of the record being maintained. fullReset does not clear it, so it keeps its value
     * across a full reset until a caller sets it again.
     */
    private String primaryKey;
    private String name;
    /**
     * Results of the last find, exposed through the overridden getList and setList. This class
     * does not fix the element type, so callers must know what the find put there.
     */
    private Collection list;
    /**
     * fullReset puts this same "0" back rather than null, so after a full reset the selection
     * reads as "0" again.
     */
    private String selection = "0";  //Set to 0 initially because view.selection is only set when selcted.
    private String description;
    private String currency;
    private String className;
    private String mediaTypeId;
    private String currencyId;
    private String mediaTypeName;
    private String mediaTypeDesc;
    private String legalTenderName;
    private String legalTenderCode;
    private String legalTenderId;
    private String paymentGroup;
    private String paymentGroupDescription;
    /**
     * This is one of the checkbox-backed fields, together with endorse, useInStaffDiscount,
     * reconcileQty, staffAccountPayIn, allowChange and canBeUsed. resetCheckBoxes clears them
     * before binding, so a box left unticked ends up null instead of keeping its earlier value.
     */
    private String alwaysEuro;
    private String beanstoreMediaNr;
    private String orgUnitId;
    private String orgUnitCode;
    private String orgUnitName;
    private String acquirerId;
    private String displaySequence;
    /**
     * The amounts and limits from here down to maxCashback are stored exactly as entered. Nothing
     * in this class parses them, compares them or checks their range.
     */
    private String maxChange;
    private String maxTender;
    private String minTender;
    private String onlineFloorLimit;
    private String offlineFloorLimit;
    private String onlineCBFloorLimit;
    private String offlineCBFloorLimit;
    private String maxCashback;
    private String endorse;
    private String autoReconcileCode;
    private String autoReconcileName;
    private String useInStaffDiscount;
    private String bankingMethodName;
    private String bankingMethodCode;
    private String authThreshold;
    private String staffAccountPayIn;
    /**
     * Overrides the base class's index property. fullReset clears it together with the record
     * fields.
     */
    private String index;
    private String denominationMultipleName;
    private String denominationMultipleValue;
    private String allowChange;
    private String canBeUsed;
    private String acquirerName;
    private String reconcileQty;
    /**
     * Not handled by resetCheckBoxes and not cleared by fullReset, so it keeps its value until
     * setBankable is called again.
     */
    private String bankable;
    private String existingDTO;

    // const used to refer to the button pressed
    static final int SEQUENCE_FIND_BUTTON = 101;
    /**
     * Each finder button has its own code from 101 to 109. Comparing selectedButton with one of
     * these constants by equality therefore picks out exactly one button.
     */
    static final int PAYMENT_GROUP_FIND_BUTTON = 102;
    static final int LEGAL_TENDER_FIND_BUTTON = 103;
    static final int ACQUIRER_FIND_BUTTON = 104;
    static final int DECLARATION_TYPE_FIND_BUTTON = 105;
    static final int MACU_FIND_BUTTON = 106;
    static final int BANKING_METHOD_FIND_BUTTON = 107;
    static final int ORGU_LINK_FIND_BUTTON = 108;
    static final int AUTO_RECONCILE_FIND_BUTTON = 109;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String value) {
        primaryKey = value;
    }

    public String getName() {
        return name;
    }

    public void setName( String str ) {
        name = str;
    }

    /**
     * Used to hold the list of view objects returned after a find
     * @return the list
     */
    @Override
    public Collection getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    @Override
    public void setList(Collection list) {
        // Replaces the whole collection reference. fullReset sets it to null, so callers reading
        // the list after a full reset must handle null.
        this.list = list;
    }

    /**
     * @return selection selected for btnMore view
     */
    @Override
    public String getSelection() {
        // Returns "0" until a row is chosen, because of the field's initial value and because
        // fullReset restores "0".
        return selection;
    }

    /**
     * @param s selected for detailed view
     */
    @Override
    public void setSelection (String s) {
        // Accepts any string, including null. Only fullReset restores the "0" default.
        this.selection = s;
    }
        
    public String getDescription()
    {
        return description;
    }

    public void setDescription( String str ) {
        description = str;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency( String str ) {
        currency = str;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName( String str ) {
        className = str;
    }

    public String getMediaTypeId()
    {
        return mediaTypeId;
    }

    public void setMediaTypeId( String str ) {
        mediaTypeId = str;
    }

    public String getCurrencyId()
    {
        return currencyId;
    }

    public void setCurrencyId( String str ) {
        currencyId = str;
    }

    public String getLegalTenderId() {
        return legalTenderId;
    }

    public void setLegalTenderId(String legalTenderId) {
        this.legalTenderId = legalTenderId;
    }

    public String getLegalTenderName() {
        return legalTenderName;
    }

    public void setLegalTenderName(String legalTenderName) {
        this.legalTenderName = legalTenderName;
    }

    public String getLegalTenderCode() {
        return legalTenderCode;
    }

    public void setLegalTenderCode(String legalTenderCode) {
        this.legalTenderCode = legalTenderCode;
    }

    public String getMediaTypeName()
    {
        return mediaTypeName;
    }

    public void setMediaTypeName(String str)
    {
        mediaTypeName = str;
    }

    public String getMediaTypeDesc()
    {
        return mediaTypeDesc;
    }

    public void setMediaTypeDesc(String str)
    {
        mediaTypeDesc = str;
    }

    public String getPaymentGroup()
    {
        return paymentGroup;
    }

    public void setPaymentGroup( String str ) {
        paymentGroup = str;
    }

    public String getPaymentGroupDescription()
    {
        return paymentGroupDescription;
    }

    public void setPaymentGroupDescription( String str ) {
        paymentGroupDescription = str;
    }

    public String getAlwaysEuro()
    {
        return alwaysEuro;
    }

    public void setAlwaysEuro( String str ) {
        alwaysEuro = str;
    }

    public String getBeanstoreMediaNr()
    {
        return beanstoreMediaNr;
    }

    public void setBeanstoreMediaNr( String str ) {
        beanstoreMediaNr = str;
    }

    public String getOrgUnitId()
    {
        return orgUnitId;
    }

    public void setOrgUnitId(String str) {
        orgUnitId = str;
    }

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    /**
     * @return Returns the acquirerId.
     */
    public String getAcquirerId() {
        return acquirerId;
    }

    /**
     * @param acquirerId
     *            The acquirerId to set.
     */
    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getDisplaySequence()
    {
        return displaySequence;
    }

    public void setDisplaySequence( String str ) {
        displaySequence = str;
    }

    public String getMaxChange()
    {
        return maxChange;
    }

    public void setMaxChange( String str ) {
        maxChange = str;
    }

    public String getMaxTender() {
        return maxTender;
    }

    public void setMaxTender( String str ) {
        maxTender = str;
    }

    public String getMinTender()
    {
        return minTender;
    }

    public void setMinTender( String str ) {
        minTender = str;
    }

    public String getOnlineFloorLimit()
    {
        return onlineFloorLimit;
    }

    public void setOnlineFloorLimit( String str ) {
        onlineFloorLimit = str;
    }

    public String getOfflineFloorLimit()
    {
        return offlineFloorLimit;
    }

    public void setOfflineFloorLimit( String str ) {
        offlineFloorLimit = str;
    }

    public String getOnlineCBFloorLimit() {
        return onlineCBFloorLimit;
    }

    public void setOnlineCBFloorLimit( String str ) {
        onlineCBFloorLimit = str;
    }

    public String getOfflineCBFloorLimit() {
        return offlineCBFloorLimit;
    }

    public void setOfflineCBFloorLimit( String str ) {
        offlineCBFloorLimit = str;
    }

    public String getMaxCashback()
    {
        return maxCashback;
    }

    public void setMaxCashback( String str ) {
        maxCashback = str;
    }

    public String getEndorse()
    {
        return endorse;
    }

    public void setEndorse( String str ) {
        endorse = str;
    }

    public String getUseInStaffDiscount() {
        return useInStaffDiscount;
    }

    public void setUseInStaffDiscount( String str ) {
        useInStaffDiscount = str;
    }

    public String getAutoReconcileCode() {
        return autoReconcileCode;
    }

    public void setAutoReconcileCode(String autoReconcileCode) {
        this.autoReconcileCode = autoReconcileCode;
    }

    public String getAutoReconcileName() {
		return autoReconcileName;
	}

	public void setAutoReconcileName(String autoReconcileName) {
		this.autoReconcileName = autoReconcileName;
	}

    public String getBankingMethodName()
    {
        return bankingMethodName;
    }

    public void setBankingMethodName(String bankingMethodName) {
        this.bankingMethodName = bankingMethodName;
    }

    public String getBankingMethodCode() {
        return bankingMethodCode;
    }

    public void setBankingMethodCode(String bankingMethodCode) {
        this.bankingMethodCode = bankingMethodCode;
    }

    public String getAuthThreshold() {
        return authThreshold;
    }

    public void setAuthThreshold( String str ) {
        authThreshold = str;
    }

    public String getStaffAccountPayIn() {
        return staffAccountPayIn;
    }

    public void setStaffAccountPayIn(String staffAccountPayIn) {
        this.staffAccountPayIn = staffAccountPayIn;
    }

    /**
     * Returns the index of the array
     *
     * @return the index
     */
    @Override
    public String getIndex() {
        return index;
    }

    @Override
    public void setIndex( String str ) {
        index = str;
    }

    public String getDenominationMultipleName()
    {
        return denominationMultipleName;
    }

    public void setDenominationMultipleName(String denominationMultipleName) {
        this.denominationMultipleName = denominationMultipleName;
    }

    public String getDenominationMultipleValue()
    {
        return denominationMultipleValue;
    }

    public void setDenominationMultipleValue(String denominationMultipleValue) {
        this.denominationMultipleValue = denominationMultipleValue;
    }

    public String getAllowChange() {
        return allowChange;
    }

    public void setAllowChange(String allowChange) {
        this.allowChange = allowChange;
    }

    public String getCanBeUsed() {
        return canBeUsed;
    }

    public String getBankable() {
        return bankable;
    }

    public void setBankable( String str ) {
        bankable = str;
    }

    public String getReconcileQty() {
        return reconcileQty;
    }

    public void setReconcileQty( String str ) {
        reconcileQty = str;
    }

    public String getExistingDTO() {
        return existingDTO;
    }

    public void setExistingDTO( String str ) {
        existingDTO = str;
    }

    public void setCanBeUsed(String canBeUsed) {
        this.canBeUsed = canBeUsed;
    }

    /**
     * Reset the checkboxes
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // The base reset runs first, then the checkboxes are cleared. Struts copies request
        // parameters into the form after reset, and a browser sends no parameter for an unticked
        // checkbox. Without this step such a field would keep the value left from an earlier
        // request.
        super.reset(mapping, request);
        // Reset the checkboxes
        resetCheckBoxes(request);
    }

    /**
     * Resets the view after maintenance is completed.
     * @param mapping
     * @param request
     */
    @Override
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        // Sets the listed record fields to null so the next record starts empty. The selection
        // goes back to "0" rather than null so it matches its initial value. Fields this method
        // does not set, such as primaryKey and bankable, keep their values.
        setName(null);
        setList(null);
        setSelection("0");
        setAcquirerId(null);
        setAcquirerName(null);
        setMediaTypeId(null);
        setCurrencyId(null);
        setClassName(null);
        setBeanstoreMediaNr(null);
        setDescription(null);
        setCurrency(null);
        setClassName(null);
        setMediaTypeId(null);
        setCurrencyId(null);
        setMediaTypeName(null);
        setMediaTypeDesc(null);
        setLegalTenderName(null);
        setLegalTenderCode(null);
        setLegalTenderId(null);
        setPaymentGroup(null);
        setPaymentGroupDescription(null);
        setBeanstoreMediaNr(null);
        setOrgUnitId(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
        setAcquirerId(null);
        setDisplaySequence(null);
        setMaxChange(null);
        setMaxTender(null);
        setMinTender(null);
        setOnlineFloorLimit(null);
        setOfflineFloorLimit(null);
        setOnlineCBFloorLimit(null);
        setOfflineCBFloorLimit(null);
        setMaxCashback(null);
        setAutoReconcileCode(null);
        setAutoReconcileName(null);
        setBankingMethodName(null);
        setBankingMethodCode(null);
        setAuthThreshold(null);
        setIndex(null);
        setDenominationMultipleName(null);
        setDenominationMultipleValue(null);
        setAcquirerName(null);
        setExistingDTO(null);
        // The checkbox fields are cleared through the same readability check that reset uses, not
        // set to null here. A checkbox that is not readable for this request therefore keeps its
        // value even after a full reset.
        resetCheckBoxes(request);
        // The base class's own full reset runs last, after this view's fields have been cleared.
        super.fullReset(mapping, request);
    }

    /**
     * Resets the checkboxes only if the checkbox is readable for the request
     * @param request
     */
    protected void resetCheckBoxes(HttpServletRequest request){
        // readable is inherited. Each field is set to null only when readable returns true for
        // that property name. The string must match the form property name, so renaming a property
        // means changing its string here too.
        if(readable(request,"alwaysEuro")){
            setAlwaysEuro(null);
        }
        if(readable(request,"endorse")){
            setEndorse(null);
        }
        if(readable(request,"useInStaffDiscount")){
            setUseInStaffDiscount(null);
        }
        // reconcileQty is a checkbox field like the others. fullReset relies on this method to
        // clear it, since it does not clear it directly.
        if( readable(request,"reconcileQty" )){
            setReconcileQty( null );
        }
        if(readable(request,"staffAccountPayIn")){
            setStaffAccountPayIn(null);
        }
        if(readable(request,"allowChange")){
            setAllowChange(null);
        }
        // canBeUsed is cleared under the same check as the others. Repeating the test and setter
        // leaves the field null, the same as running it once.
        if(readable(request,"canBeUsed")){
            setCanBeUsed(null);
        }
        if(readable(request,"canBeUsed")){
            setCanBeUsed(null);
        }
    }

    @Override
    public String toString(){
        // Builds a one-line summary for logging by joining label and value pairs separated by
        // spaces. Null fields print as the word null. The result list and maxTender are not
        // included, so the string stays short even after a large find.
        String val = " ***** PaymentMediaView **** ";
        val = val + " name= " + name;
        val = val + " primaryKey= " + primaryKey;
        val = val + " description= " + description;
        val = val + " currency= " + currency;
        val = val + " className= " + className;
        val = val + " mediaTypeId= " + mediaTypeId;
        val = val + " currencyId= " + currencyId;
        val = val + " mediaTypeName= " + mediaTypeName;
        val = val + " legalTenderName= " + legalTenderName;
        val = val + " legalTenderCode= " + legalTenderCode;
        val = val + " legalTenderId= " + legalTenderId;
        val = val + " alwaysEuro= " + alwaysEuro;        
        val = val + " beanstoreMediaNr= " + beanstoreMediaNr;
        val = val + " orgUnitId= " + orgUnitId;
        val = val + " orgUnitCode= " + orgUnitCode;
        val = val + " orgUnitNam= e" + orgUnitName;    
        val = val + " acquirerId= " + acquirerId;
        val = val + " acquirerName= " + acquirerName;
        val = val + " displaySequence= " + displaySequence;
        val = val + " maxChange= " + maxChange;
        val = val + " minTender= " + minTender;
        val = val + " onlineFloorLimit= " + onlineFloorLimit;
        val = val + " offlineFloorLimit= " + offlineFloorLimit;
        val = val + " onlineCBFloorLimit= " + onlineCBFloorLimit;
        val = val + " offlineCBFloorLimit= " + offlineCBFloorLimit;
        val = val + " maxCashback= " + maxCashback;
        val = val + " endorse= " + endorse;
        val = val + " autoReconcileCode= " + autoReconcileCode;
        val = val + " autoReconcileName= " + autoReconcileName;
        val = val + " useInStaffDiscount= " + useInStaffDiscount;
        val = val + " authThreshold= " + authThreshold;
        val = val + " staffAccountPayIn= " + staffAccountPayIn;
        val = val + " index= " + index;
        val = val + " denominationMultipleName= " + denominationMultipleName;
        val = val + " denominationMultipleValue= " + denominationMultipleValue;
        val = val + " allowChange= " + allowChange;
        val = val + " canBeUsed= " + canBeUsed;
        val = val + " paymentGroup= " + paymentGroup;
        val = val + " paymentGroupDescription= " + paymentGroupDescription;
        // selectedButton is the inherited button code and prints as a number. For example, it
        // shows 101 when the code passed to selectButton by setSequenceFindButton is stored there.
        val = val + " selectedButton= " + selectedButton;
        return val;
    }

    /**
     * Displays the Sequence Finder popup
     * @param button
     */
    public void setSequenceFindButton(String button) {
        // Struts calls this setter when the request carries a parameter named sequenceFindButton.
        // The button's value is ignored; only the code 101 is passed to selectButton. The meaning
        // of the false argument is decided by selectButton.
        selectButton(SEQUENCE_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isSequenceFindButtonPressed()  {
        // Compares the inherited selectedButton with 101, the code that setSequenceFindButton
        // passes to selectButton.
        return selectedButton == SEQUENCE_FIND_BUTTON;
    }

    /**
     * Displays the Payment Group Finder popup
     * @param button
     */
    public void setPaymentGroupFindButton(String button) {
        // Bound to a request parameter named paymentGroupFindButton. The argument is ignored, and
        // code 102 goes to selectButton.
        selectButton(PAYMENT_GROUP_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isPaymentGroupFindButtonPressed()
    {
        // True when selectedButton holds 102, the code recorded by setPaymentGroupFindButton.
        return selectedButton == PAYMENT_GROUP_FIND_BUTTON;
    }

    /**
     * Displays the Declaration Type Finder popup
     * @param button
     */
    public void setDeclarationTypeFindButton(String button) {
        // Bound to declarationTypeFindButton. Only code 105 is recorded, whatever value the button
        // sends.
        selectButton(DECLARATION_TYPE_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isDeclarationTypeFindButtonPressed()  {
        // Compares selectedButton with 105, the code passed by setDeclarationTypeFindButton.
        return selectedButton == DECLARATION_TYPE_FIND_BUTTON;
    }

    /**
     * Displays the Legal Tender Finder popup
     * @param button
     */
    public void setLegalTenderFindButton(String button) {
        // Bound to legalTenderFindButton. The argument is ignored, and code 103 goes to
        // selectButton.
        selectButton(LEGAL_TENDER_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isLegalTenderFindButtonPressed()
    {
        // True when selectedButton holds 103, the code recorded by setLegalTenderFindButton.
        return selectedButton == LEGAL_TENDER_FIND_BUTTON;
    }

    /**
     * Displays the OrgLink Finder popup
     * @param button
     */
    public void setOrgLinkFindButton(String button) {
        // The request property is orgLinkFindButton, while its code constant is
        // ORGU_LINK_FIND_BUTTON (108). Keep this pairing and isOrgLinkFindButtonPressed in step if
        // either changes.
        selectButton(ORGU_LINK_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isOrgLinkFindButtonPressed()
    {
        // Compares selectedButton with 108, the code passed by setOrgLinkFindButton.
        return selectedButton == ORGU_LINK_FIND_BUTTON;
    }

    /**
     * Displays the Acquirer Finder popup
     * @param button
     */
    public void setAcquirerFindButton(String button) {
        // Bound to acquirerFindButton. The argument is ignored, and code 104 goes to selectButton.
        selectButton(ACQUIRER_FIND_BUTTON,false);
    }
    /**
     * @return true if the lookup button was pressed
     */
    public boolean isAcquirerFindButtonPressed()
    {
        // True when selectedButton holds 104, the code recorded by setAcquirerFindButton.
        return selectedButton == ACQUIRER_FIND_BUTTON;
    }

    /**
     * Displays the MACU Finder popup
     * @param button
     */
    public void setMacuFindButton(String button) {
        // Bound to macuFindButton and records code 106. This class has no is...Pressed method for
        // this code, so a caller must compare selectedButton with MACU_FIND_BUTTON itself.
        selectButton(MACU_FIND_BUTTON,false);
    }

    /**
     * Displays the Auto Reconcile Finder popup
     * @param button
     */
    public void setAutoReconcileFindButton(String button) {
        // Bound to autoReconcileFindButton and records code 109. Like the MACU button, it has no
        // is...Pressed method in this class.
        selectButton(AUTO_RECONCILE_FIND_BUTTON,false);
    }

    /**
     * Displays the Banking Method Finder popup
     * @param button
     */
    public void setBankingMethodFindButton(String button) {
        // Bound to bankingMethodFindButton and records code 107. A caller compares selectedButton
        // with BANKING_METHOD_FIND_BUTTON to detect it.
        selectButton(BANKING_METHOD_FIND_BUTTON,false);
    }
}
