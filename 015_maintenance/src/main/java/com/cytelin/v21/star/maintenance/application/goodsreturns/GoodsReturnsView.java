/*
 * Keeps the state of the goods returns screens across requests: store and company units in two
 * forms, validation codes, the user and message resources, the dispatch note and its supplier
 * address, flags for popups and questions, and several lists of rows and options. Accessors store
 * and return references as given, with no copies, so changing a returned list or Date changes the
 * view. Beyond accessors, getTotalValue derives a string from displayerList on every call,
 * resetView puts every field back to the state of a new instance, and resetStatuses clears just
 * three flags.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import org.apache.struts.util.MessageResources;

/**
 * Form bean of the GoodsReturns screens: the properties its actions and pages read and set.
 */
public class GoodsReturnsView extends BaseValidatorView {

    /**
     * The store unit as a persistence DTO; storeBE holds a domain form of a unit, and neither
     * setter touches the other field.
     */
    private OrganisationalUnitDTO storeOu;

    /**
     * Same split for the company: companyOu and companyBE are set separately.
     */
    private OrganisationalUnitDTO companyOu;

    private IOrganisationalUnitBE storeBE;

    private IOrganisationalUnitBE companyBE;

    /**
     * The first of six IValidationCode fields named with Valc; each is null until set and
     * resetView nulls all of them.
     */
    private IValidationCode methodRaisedValc;

    private IValidationCode accountingMethodValc;

    private IValidationCode dnlInProgressValc;

    private IValidationCode dnlAwaitingDispatchValc;

    private IValidationCode dnlDispatchedValc;

    private IValidationCode dnlCancelledValc;

    /**
     * The user DTO is kept by reference; resetView drops it along with the rest.
     */
    private ApplicationUserDTO applicationUser;

    /**
     * Struts MessageResources kept on the view; it is null on a new instance and after resetView,
     * so code that reads messages through the view needs it set again first.
     */
    private MessageResources resources;

    /**
     * False on a new instance and after resetView.
     */
    private boolean readOnlyMode;

    private String defaultReason;

    /**
     * Starts as an empty ArrayList, so getList returns an empty collection rather than null until
     * setList replaces it.
     */
    private Collection list = new ArrayList();

    /**
     * The dispatch note being worked on; null on a new instance and after resetView.
     */
    private IDispatchNote dispatchNote;

    /**
     * The organisational unit as text, apart from the DTO and domain objects above.
     */
    private String orgUnit;

    private String notes;

    /**
     * The status as text; savedStatus below holds an IValidationCode, and nothing here keeps the
     * two in line.
     */
    private String status;

    private IValidationCode savedStatus;

    private String returnsNumber;

    /**
     * Stored as java.util.Date objects, which are mutable; the getter returns the stored object,
     * so a caller that changes it changes the view's date.
     */
    private Date dateCreated;

    private Date dateDispatched;

    /**
     * Supplier code, name and the address lines that follow are separate Strings, set one by one;
     * nothing here fills them from addressPk or the dispatch note.
     */
    private String supplierCode;

    private String supplierName;

    private String address1;

    private String address2;

    private String address3;

    private String address4;

    private String address5;

    private String postCode;

    private String telephone;

    private String fax;

    private String email;

    /**
     * A PrimaryKey object, not text as in the other views; null until set.
     */
    private PrimaryKey addressPk;

    /**
     * Declared as ArrayList and read by getTotalValue on each call, so adding or removing rows
     * here changes the total the next time it is read.
     */
    private ArrayList displayerList = new ArrayList();

    private String supplierSelection;

    /**
     * Starts as an empty ArrayList like list and displayerList, and gets a new empty one in
     * resetView.
     */
    private Collection searchProductDisplayers = new ArrayList();

    private boolean fromSearchPopup;

    private String entry;

    /**
     * One of the three flags that resetStatuses clears, with stockUpdate and cancelMessage.
     */
    private boolean print;

    /**
     * Another PrimaryKey, separate from addressPk; neither is derived from the supplier code
     * fields.
     */
    private PrimaryKey destinationSupplierPk;

    private String totalValue;

    private String errorMessage;

    private boolean stockUpdate;

    private String popup;

    private String popupMessage;

    private boolean cancelMessage;

    private String searchType;

    /**
     * Starts empty like the other row lists; includeReturnStock and returnProductsAdded are
     * separate flags that nothing here ties to this list's contents.
     */
    private Collection inclReturnProdsLineDisplayerList = new ArrayList();

    private boolean includeReturnStock;

    private boolean returnProductsAdded;

    /**
     * No initializer, so null on a new instance; the same holds for reasonList and statusList, and
     * resetView puts all three back to null rather than an empty list.
     */
    private ArrayList avaliableDispatchNoteStatusList;

    private Collection reasonList;

    private Collection statusList;

    public OrganisationalUnitDTO getStoreOu() {
        return storeOu;
    }

    public void setStoreOu(OrganisationalUnitDTO storeOu) {
        this.storeOu = storeOu;
    }

    public OrganisationalUnitDTO getCompanyOu() {
        return companyOu;
    }

    public void setCompanyOu(OrganisationalUnitDTO companyOu) {
        this.companyOu = companyOu;
    }

    public IOrganisationalUnitBE getStoreBE() {
        return storeBE;
    }

    public void setStoreBE(IOrganisationalUnitBE storeBE) {
        this.storeBE = storeBE;
    }

    public IOrganisationalUnitBE getCompanyBE() {
        return companyBE;
    }

    public void setCompanyBE(IOrganisationalUnitBE companyBE) {
        this.companyBE = companyBE;
    }

    public IValidationCode getMethodRaisedValc() {
        return methodRaisedValc;
    }

    public void setMethodRaisedValc(IValidationCode methodRaisedValc) {
        this.methodRaisedValc = methodRaisedValc;
    }

    public IValidationCode getAccountingMethodValc() {
        return accountingMethodValc;
    }

    public void setAccountingMethodValc(IValidationCode accountingMethodValc) {
        this.accountingMethodValc = accountingMethodValc;
    }

    public IValidationCode getDnlInProgressValc() {
        return dnlInProgressValc;
    }

    public void setDnlInProgressValc(IValidationCode dnlInProgressValc) {
        this.dnlInProgressValc = dnlInProgressValc;
    }

    public IValidationCode getDnlAwaitingDispatchValc() {
        return dnlAwaitingDispatchValc;
    }

    public void setDnlAwaitingDispatchValc(IValidationCode dnlAwaitingDispatchValc) {
        this.dnlAwaitingDispatchValc = dnlAwaitingDispatchValc;
    }

    public IValidationCode getDnlDispatchedValc() {
        return dnlDispatchedValc;
    }

    public void setDnlDispatchedValc(IValidationCode dnlDispatchedValc) {
        this.dnlDispatchedValc = dnlDispatchedValc;
    }

    public IValidationCode getDnlCancelledValc() {
        return dnlCancelledValc;
    }

    public void setDnlCancelledValc(IValidationCode dnlCancelledValc) {
        this.dnlCancelledValc = dnlCancelledValc;
    }

    public ApplicationUserDTO getApplicationUser() {
        return applicationUser;
    }

    public void setApplicationUser(ApplicationUserDTO applicationUser) {
        this.applicationUser = applicationUser;
    }

    public MessageResources getResources() {
        return resources;
    }

    public void setResources(MessageResources resources) {
        this.resources = resources;
    }

    public boolean isReadOnlyMode() {
        return readOnlyMode;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    public String getDefaultReason() {
        return defaultReason;
    }

    public void setDefaultReason(String defaultReason) {
        this.defaultReason = defaultReason;
    }

    public Collection getList() {
        return list;
    }

    /**
     * Stores the caller's collection; passing null makes getList return null.
     */
    public void setList(Collection list) {
        this.list = list;
    }

    public IDispatchNote getDispatchNote() {
        return dispatchNote;
    }

    public void setDispatchNote(IDispatchNote dispatchNote) {
        this.dispatchNote = dispatchNote;
    }

    public String getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public IValidationCode getSavedStatus() {
        return savedStatus;
    }

    /**
     * Stored apart from status; setting one leaves the other as it was.
     */
    public void setSavedStatus(IValidationCode savedStatus) {
        this.savedStatus = savedStatus;
    }

    public String getReturnsNumber() {
        return returnsNumber;
    }

    public void setReturnsNumber(String returnsNumber) {
        this.returnsNumber = returnsNumber;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateDispatched() {
        return dateDispatched;
    }

    public void setDateDispatched(Date dateDispatched) {
        this.dateDispatched = dateDispatched;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAddress5() {
        return address5;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PrimaryKey getAddressPk() {
        return addressPk;
    }

    public void setAddressPk(PrimaryKey addressPk) {
        this.addressPk = addressPk;
    }

    /**
     * Returns the live list, not a copy, so rows a caller adds or removes change both this view
     * and getTotalValue.
     */
    public ArrayList getDisplayerList() {
        return displayerList;
    }

    /**
     * Replaces the list getTotalValue reads; the caller's list is kept, not copied.
     */
    public void setDisplayerList(ArrayList displayerList) {
        this.displayerList = displayerList;
    }

    public String getSupplierSelection() {
        return supplierSelection;
    }

    public void setSupplierSelection(String supplierSelection) {
        this.supplierSelection = supplierSelection;
    }

    public Collection getSearchProductDisplayers() {
        return searchProductDisplayers;
    }

    public void setSearchProductDisplayers(Collection searchProductDisplayers) {
        this.searchProductDisplayers = searchProductDisplayers;
    }

    public boolean isFromSearchPopup() {
        return fromSearchPopup;
    }

    public void setFromSearchPopup(boolean fromSearchPopup) {
        this.fromSearchPopup = fromSearchPopup;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public PrimaryKey getDestinationSupplierPk() {
        return destinationSupplierPk;
    }

    public void setDestinationSupplierPk(PrimaryKey destinationSupplierPk) {
        this.destinationSupplierPk = destinationSupplierPk;
    }

    /**
     * The value of the return's lines (the change controllers hand it back to the screen).
     */
    public String getTotalValue() {
        // Worked out fresh on every call by passing displayerList to
        // GoodsReturnsHelper.getDispatchNoteValue and turning the result into text with toString;
        // the totalValue field is not read here, so what setTotalValue stored does not change this
        // result.
        return GoodsReturnsHelper.getDispatchNoteValue(displayerList).toString();
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isStockUpdate() {
        return stockUpdate;
    }

    public void setStockUpdate(boolean stockUpdate) {
        this.stockUpdate = stockUpdate;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public boolean isCancelMessage() {
        return cancelMessage;
    }

    public void setCancelMessage(boolean cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public Collection getInclReturnProdsLineDisplayerList() {
        return inclReturnProdsLineDisplayerList;
    }

    public void setInclReturnProdsLineDisplayerList(Collection inclReturnProdsLineDisplayerList) {
        this.inclReturnProdsLineDisplayerList = inclReturnProdsLineDisplayerList;
    }

    public boolean isIncludeReturnStock() {
        return includeReturnStock;
    }

    public void setIncludeReturnStock(boolean includeReturnStock) {
        this.includeReturnStock = includeReturnStock;
    }

    public boolean isReturnProductsAdded() {
        return returnProductsAdded;
    }

    public void setReturnProductsAdded(boolean returnProductsAdded) {
        this.returnProductsAdded = returnProductsAdded;
    }

    public ArrayList getAvaliableDispatchNoteStatusList() {
        return avaliableDispatchNoteStatusList;
    }

    public void setAvaliableDispatchNoteStatusList(ArrayList avaliableDispatchNoteStatusList) {
        this.avaliableDispatchNoteStatusList = avaliableDispatchNoteStatusList;
    }

    public Collection getReasonList() {
        return reasonList;
    }

    public void setReasonList(Collection reasonList) {
        this.reasonList = reasonList;
    }

    public Collection getStatusList() {
        return statusList;
    }

    public void setStatusList(Collection statusList) {
        this.statusList = statusList;
    }

    /**
     * Clears every field, so the screen starts a new document; the store and company are looked up again.
     */
    public void resetView() {
        // Units and validation codes go first; each field returns to the value it has on a new
        // instance, so the order of these assignments does not matter.
        storeOu = null;
        companyOu = null;
        storeBE = null;
        companyBE = null;
        methodRaisedValc = null;
        accountingMethodValc = null;
        dnlInProgressValc = null;
        dnlAwaitingDispatchValc = null;
        dnlDispatchedValc = null;
        dnlCancelledValc = null;
        applicationUser = null;
        resources = null;
        // Booleans go back to false, their default, here and below.
        readOnlyMode = false;
        defaultReason = null;
        // A new empty ArrayList rather than clear(): a list handed out earlier by getList keeps
        // its rows, and the view no longer shares it.
        list = new ArrayList();
        dispatchNote = null;
        orgUnit = null;
        notes = null;
        status = null;
        savedStatus = null;
        returnsNumber = null;
        dateCreated = null;
        dateDispatched = null;
        supplierCode = null;
        supplierName = null;
        address1 = null;
        address2 = null;
        address3 = null;
        address4 = null;
        address5 = null;
        postCode = null;
        telephone = null;
        fax = null;
        email = null;
        addressPk = null;
        // Same for the row lists: new empty ArrayLists, so getTotalValue works from an empty
        // displayerList after the reset.
        displayerList = new ArrayList();
        supplierSelection = null;
        searchProductDisplayers = new ArrayList();
        fromSearchPopup = false;
        entry = null;
        // print, stockUpdate and cancelMessage also go to false here, which covers what
        // resetStatuses does.
        print = false;
        destinationSupplierPk = null;
        totalValue = null;
        errorMessage = null;
        stockUpdate = false;
        popup = null;
        popupMessage = null;
        cancelMessage = false;
        searchType = null;
        inclReturnProdsLineDisplayerList = new ArrayList();
        includeReturnStock = false;
        returnProductsAdded = false;
        // These three had no initializer, so null is their starting value as well; after resetView
        // their getters return null, not empty collections.
        avaliableDispatchNoteStatusList = null;
        reasonList = null;
        statusList = null;
    }

    /**
     * Clears the answers of the stock update, print and cancel questions.
     */
    public void resetStatuses() {
        // Only these three flags change; the dispatch note, lists and every other field keep their
        // values, unlike resetView.
        stockUpdate = false;
        print = false;
        cancelMessage = false;
    }
}
