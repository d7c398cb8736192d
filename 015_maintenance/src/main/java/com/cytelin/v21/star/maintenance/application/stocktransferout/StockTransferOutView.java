/*
 * Holds the state of the stock transfer out screens as mutable properties on one object, on top of
 * BaseValidatorView. Every setter stores the reference it is given, and every getter returns that
 * same reference, without copying. Only two methods do more than that. resetView puts every field
 * back to its starting value: list and searchProductDisplayers become fresh empty ArrayLists, the
 * other object fields become null, the booleans become false and substNewQuantity becomes 0.
 * resetStatuses clears just the three question flags and leaves the rest of the form as it is.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import org.apache.struts.util.MessageResources;

/**
 * Form bean of the StockTransferOut screens: the properties its actions and pages read and set.
 */
public class StockTransferOutView extends BaseValidatorView {

    /**
     * storeOu and companyOu hold organisational units as DTOs, while storeBE and companyBE hold
     * them as IOrganisationalUnitBE. This class never derives one form from the other, so nothing
     * here keeps a DTO and its matching BE in step.
     */
    private OrganisationalUnitDTO storeOu;

    private OrganisationalUnitDTO companyOu;

    private IOrganisationalUnitBE storeBE;

    private IOrganisationalUnitBE companyBE;

    /**
     * methodRaisedValc and accountingMethodValc are validation-code objects that callers set. This
     * class only stores them, and they read null until set and again after resetView.
     */
    private IValidationCode methodRaisedValc;

    private IValidationCode accountingMethodValc;

    /**
     * There are four separate dnl...Valc validation-code fields, one for each name. None has a
     * default, so each reads null until its setter is called.
     */
    private IValidationCode dnlInProgressValc;

    private IValidationCode dnlAwaitingDispatchValc;

    private IValidationCode dnlDispatchedValc;

    private IValidationCode dnlCancelledValc;

    private ApplicationUserDTO applicationUser;

    /**
     * The Struts MessageResources bundle is held on the form itself. resetView nulls it, so
     * anything that calls getResources after a reset gets null until setResources is called again.
     */
    private MessageResources resources;

    /**
     * readOnlyMode starts false and resetView returns it to false, so the view reads as editable
     * unless a caller sets the flag.
     */
    private boolean readOnlyMode;

    private String defaultReason;

    /**
     * list starts as an empty ArrayList, so getList returns a usable collection before anything is
     * set. It is a raw Collection, so the element type is not checked.
     */
    private Collection list = new ArrayList();

    /**
     * The dispatch note object is stored alongside the separate scalar fields below. Nothing in
     * this class reads values out of it or writes values back into it.
     */
    private IDispatchNote dispatchNote;

    /**
     * status is kept as a String, while savedStatus holds an IValidationCode. The class does not
     * convert between the two.
     */
    private String status;

    private String transferNumber;

    /**
     * destinationStorePk and addressPk are PrimaryKey objects kept next to the
     * destinationStoreCode and destinationStoreName strings. Setting one of them does not update
     * the others.
     */
    private PrimaryKey destinationStorePk;

    private PrimaryKey addressPk;

    /**
     * dateCreated and dateDispatched are mutable java.util.Date objects, and the getters return
     * the stored instance. Changing a returned Date therefore changes the view's own value.
     */
    private Date dateCreated;

    private String notes;

    private IValidationCode savedStatus;

    private String orgUnit;

    private String destinationStoreCode;

    private String destinationStoreName;

    private Date dateDispatched;

    /**
     * The address lines, postCode, telephone, fax and email are plain strings. No length or format
     * check is made on them here.
     */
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
     * substCaseSizePrice and substNewCostPrice are held as text. This class does no numeric
     * parsing or rounding on them.
     */
    private String substCaseSizePrice;

    /**
     * substNewQuantity is a primitive int, so it reads 0 both before it is set and after
     * resetView. A reader of getSubstNewQuantity cannot tell "not entered" from zero.
     */
    private int substNewQuantity;

    private String substNewCostPrice;

    /**
     * Like list, searchProductDisplayers starts as an empty ArrayList. It becomes null only if a
     * caller passes null to its setter.
     */
    private Collection searchProductDisplayers = new ArrayList();

    private boolean fromSearchPopup;

    private String entry;

    private String errorMessage;

    /**
     * stockUpdate, print and cancelMessage are the three flags that resetStatuses clears. The
     * popup and popupMessage fields declared between them are not touched by it.
     */
    private boolean stockUpdate;

    private String popup;

    private boolean print;

    private String popupMessage;

    private boolean cancelMessage;

    private String totalValue;

    /**
     * This list is typed ArrayList rather than Collection, so its setter accepts only an
     * ArrayList. Unlike list, it starts as null.
     */
    private ArrayList avaliableDispatchNoteStatusList;

    private Collection reasonList;

    private String substLineNo;

    private String substProductCode;

    private String substNewProductCode;

    private String substNewDescription;

    /**
     * currentUnitContainer is a Collection, while substAvailableUnitContainers is an ArrayList.
     * Both start as null.
     */
    private Collection currentUnitContainer;

    private ArrayList substAvailableUnitContainers;

    private String searchType;

    /**
     * statusList and reasonList start null and return to null on resetView, so callers must check
     * for null before iterating them.
     */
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

    /**
     * getList returns the live collection rather than a copy. A caller that adds or removes
     * elements changes this view's contents directly.
     */
    public Collection getList() {
        return list;
    }

    /**
     * The reference is stored as given, including null. After setList(null), getList returns null
     * instead of an empty list.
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }

    public PrimaryKey getDestinationStorePk() {
        return destinationStorePk;
    }

    public void setDestinationStorePk(PrimaryKey destinationStorePk) {
        this.destinationStorePk = destinationStorePk;
    }

    public PrimaryKey getAddressPk() {
        return addressPk;
    }

    public void setAddressPk(PrimaryKey addressPk) {
        this.addressPk = addressPk;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public IValidationCode getSavedStatus() {
        return savedStatus;
    }

    public void setSavedStatus(IValidationCode savedStatus) {
        this.savedStatus = savedStatus;
    }

    public String getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getDestinationStoreCode() {
        return destinationStoreCode;
    }

    public void setDestinationStoreCode(String destinationStoreCode) {
        this.destinationStoreCode = destinationStoreCode;
    }

    public String getDestinationStoreName() {
        return destinationStoreName;
    }

    public void setDestinationStoreName(String destinationStoreName) {
        this.destinationStoreName = destinationStoreName;
    }

    public Date getDateDispatched() {
        return dateDispatched;
    }

    public void setDateDispatched(Date dateDispatched) {
        this.dateDispatched = dateDispatched;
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

    public String getSubstCaseSizePrice() {
        return substCaseSizePrice;
    }

    public void setSubstCaseSizePrice(String substCaseSizePrice) {
        this.substCaseSizePrice = substCaseSizePrice;
    }

    /**
     * Returns the primitive quantity, which is 0 whenever it has not been set.
     */
    public int getSubstNewQuantity() {
        return substNewQuantity;
    }

    public void setSubstNewQuantity(int substNewQuantity) {
        this.substNewQuantity = substNewQuantity;
    }

    public String getSubstNewCostPrice() {
        return substNewCostPrice;
    }

    public void setSubstNewCostPrice(String substNewCostPrice) {
        this.substNewCostPrice = substNewCostPrice;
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

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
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

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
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

    public String getSubstLineNo() {
        return substLineNo;
    }

    public void setSubstLineNo(String substLineNo) {
        this.substLineNo = substLineNo;
    }

    public String getSubstProductCode() {
        return substProductCode;
    }

    public void setSubstProductCode(String substProductCode) {
        this.substProductCode = substProductCode;
    }

    public String getSubstNewProductCode() {
        return substNewProductCode;
    }

    public void setSubstNewProductCode(String substNewProductCode) {
        this.substNewProductCode = substNewProductCode;
    }

    public String getSubstNewDescription() {
        return substNewDescription;
    }

    public void setSubstNewDescription(String substNewDescription) {
        this.substNewDescription = substNewDescription;
    }

    public Collection getCurrentUnitContainer() {
        return currentUnitContainer;
    }

    public void setCurrentUnitContainer(Collection currentUnitContainer) {
        this.currentUnitContainer = currentUnitContainer;
    }

    public ArrayList getSubstAvailableUnitContainers() {
        return substAvailableUnitContainers;
    }

    public void setSubstAvailableUnitContainers(ArrayList substAvailableUnitContainers) {
        this.substAvailableUnitContainers = substAvailableUnitContainers;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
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
        // Each assignment is independent of the others, so the order of these lines does not
        // matter.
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
        readOnlyMode = false;
        defaultReason = null;
        // A new ArrayList replaces list rather than the old one being cleared. A reference
        // obtained earlier from getList keeps its old elements and is no longer attached to the
        // view.
        list = new ArrayList();
        dispatchNote = null;
        status = null;
        transferNumber = null;
        destinationStorePk = null;
        addressPk = null;
        dateCreated = null;
        notes = null;
        savedStatus = null;
        orgUnit = null;
        destinationStoreCode = null;
        destinationStoreName = null;
        dateDispatched = null;
        address1 = null;
        address2 = null;
        address3 = null;
        address4 = null;
        address5 = null;
        postCode = null;
        telephone = null;
        fax = null;
        email = null;
        substCaseSizePrice = null;
        // Reset to 0, the same value a newly constructed view holds.
        substNewQuantity = 0;
        substNewCostPrice = null;
        // As with list, a fresh empty ArrayList is assigned, so any previously returned collection
        // is detached rather than emptied.
        searchProductDisplayers = new ArrayList();
        fromSearchPopup = false;
        entry = null;
        errorMessage = null;
        stockUpdate = false;
        popup = null;
        print = false;
        popupMessage = null;
        cancelMessage = false;
        totalValue = null;
        // From here on the collections go back to null rather than to empty lists. So, unlike
        // getList and getSearchProductDisplayers, their getters return null after a reset.
        avaliableDispatchNoteStatusList = null;
        reasonList = null;
        substLineNo = null;
        substProductCode = null;
        substNewProductCode = null;
        substNewDescription = null;
        currentUnitContainer = null;
        substAvailableUnitContainers = null;
        searchType = null;
        statusList = null;
    }

    /**
     * Clears the answers of the stock update, print and cancel questions.
     */
    public void resetStatuses() {
        // Only these three flags are cleared. Popup text, the dispatch note and every other field
        // keep their values, so the form's data survives this call.
        stockUpdate = false;
        print = false;
        cancelMessage = false;
    }
}
