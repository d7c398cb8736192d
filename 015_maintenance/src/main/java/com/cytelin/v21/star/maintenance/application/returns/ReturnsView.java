/*
 * Form state for the returns screen. It holds the collection of line displayers that the returns
 * controllers read through getList and update in place. It also holds product-search results, a
 * status option list, header fields for the transfer and supplier, and the selected return with
 * its keys. Other fields carry the store, company, user, message resources and a dispatch note.
 * The constructor gives the three collections empty lists and blank an empty string; every other
 * String starts null. resetView prepares the screen for a new return.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.domain.dispatchnote.IDispatchNote;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.util.MessageResources;

/**
 * Returns screen view.
 */

public class ReturnsView extends BaseValidatorView
{
	/**
	 * Line displayers for the return being edited. The controllers pass this same collection to
	 * ReturnsHelper, so changes made there show up here without a setter call.
	 */
	private Collection list;
    private Collection availableStatusList;

    /**
     * Results of a product search; resetView empties it together with the line list.
     */
    private Collection searchProductDisplayers;

    private String transferNumber;
    private String supplierCode;
    private String supplierName;
    private String notes;
    private String dateCreated;
    private String status;
    private String errorMessage;
    private String popup;
    private String popupMessage;
    /**
     * Fixed empty string for the page. It has a getter and no setter, so it stays "" after
     * construction.
     */
    private String blank;
    private String selectedReturnNumber;
    private String selectedPK;
    private String entry;
    private String searchType;
    private String hiddenSku;

    /**
     * Key of the selected return. It can be set from a PrimaryKey or from a String, which is
     * wrapped in a SimplePrimaryKey.
     */
    private PrimaryKey selectedReturnPK;
    private PrimaryKey storeId;
    private PrimaryKey companyId;
    private PrimaryKey supplierId;

    private ApplicationUserDTO user;
    private MessageResources resources;

    /**
     * Primitive flag, false until it is set.
     */
    private boolean includeQuarantined;
    private boolean fromSearchPopup;

    private IDispatchNote dispatchNote;

    /**
     * The two collections are cleared in place, so they must not be null; a setList(null) before
     * this call makes it throw. Anyone holding the list, such as a displayers reference taken from
     * getList, sees it emptied. Notes, status, date created, selected return number and the
     * context keys keep their values.
     */
    public void resetView()
    {
        list.clear();
        searchProductDisplayers.clear();

        this.transferNumber       = "";
        this.supplierCode         = "";
        this.supplierName         = "";
        this.selectedPK           = "";
        // The selected key and the dispatch note are cleared together with selectedPK, so a reset
        // leaves no return selected.
        this.selectedReturnPK     = null;
        this.dispatchNote         = null;
    }

    public ReturnsView()
    {
        this.list                     = new ArrayList();
        this.availableStatusList      = new ArrayList();
        this.searchProductDisplayers  = new ArrayList();
        this.blank                    = "";
    }

    public Collection getList()
    {
        return list;
    }

    public void setList(Collection list)
    {
        this.list = list;
    }

	public boolean isIncludeQuarantined()
	{
		return includeQuarantined;
	}

	public void setIncludeQuarantined(boolean includeQuarantined)
	{
		this.includeQuarantined = includeQuarantined;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

    public String getSupplierName()
    {
        return supplierName;
    }

    public void setSupplierName(String supplierName)
    {
        this.supplierName = supplierName;
    }

    public String getSupplierCode()
    {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode)
    {
        this.supplierCode = supplierCode;
    }

    public Collection getAvailableStatusList()
	{
		return availableStatusList;
	}

	public void setAvailableStatusList(Collection availableStatusList)
	{
		this.availableStatusList = availableStatusList;
	}

	public String getDateCreated()
	{
		return dateCreated;
	}

	public void setDateCreated(String dateCreated)
	{
		this.dateCreated = dateCreated;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

    public String getTransferNumber()
    {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber)
    {
        this.transferNumber = transferNumber;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getPopup()
    {
        return popup;
    }

    public void setPopup(String popup)
    {
        this.popup = popup;
    }

    public String getPopupMessage()
    {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage)
    {
        this.popupMessage = popupMessage;
    }

    public String getBlank()
    {
        return blank;
    }

    public String getSelectedReturnNumber()
    {
        return selectedReturnNumber;
    }

    public void setSelectedReturnNumber(String selectedReturnNumber)
    {
        this.selectedReturnNumber = selectedReturnNumber;
    }

    public PrimaryKey getSelectedReturnPK()
    {
        return selectedReturnPK;
    }

    public void setSelectedReturnPK(PrimaryKey selectedReturnPK)
    {
        this.selectedReturnPK = selectedReturnPK;
    }

    /**
     * String overload: the text is wrapped in a new SimplePrimaryKey, so the getter always returns
     * a PrimaryKey whichever setter was used.
     */
    public void setSelectedReturnPK(String selectedReturnPK)
    {
        this.selectedReturnPK = new SimplePrimaryKey(selectedReturnPK);
    }

    public PrimaryKey getCompanyId()
    {
        return companyId;
    }

    public void setCompanyId(PrimaryKey companyId)
    {
        this.companyId = companyId;
    }

    public MessageResources getResources()
    {
        return resources;
    }

    public void setResources(MessageResources resources)
    {
        this.resources = resources;
    }

    public PrimaryKey getStoreId()
    {
        return storeId;
    }

    public void setStoreId(PrimaryKey storeId)
    {
        this.storeId = storeId;
    }

    public ApplicationUserDTO getUser()
    {
        return user;
    }

    public void setUser(ApplicationUserDTO user)
    {
        this.user = user;
    }

    public String getEntry()
    {
        return entry;
    }

    public void setEntry(String entry)
    {
        this.entry = entry;
    }

	public boolean isFromSearchPopup()
	{
		return fromSearchPopup;
	}

	public void setFromSearchPopup(boolean fromSearchPopup)
	{
		this.fromSearchPopup = fromSearchPopup;
	}

    public Collection getSearchProductDisplayers()
    {
        return searchProductDisplayers;
    }

    public void setSearchProductDisplayers(Collection searchProductDisplayers)
    {
        this.searchProductDisplayers = searchProductDisplayers;
    }

    public String getSearchType()
    {
        return searchType;
    }

    public void setSearchType(String searchType)
    {
        this.searchType = searchType;
    }

    public String getHiddenSku()
    {
        return hiddenSku;
    }

    public void setHiddenSku(String hiddenSku)
    {
        this.hiddenSku = hiddenSku;
    }

    public IDispatchNote getDispatchNote()
    {
        return dispatchNote;
    }

    public void setDispatchNote(IDispatchNote dispatchNote)
    {
        this.dispatchNote = dispatchNote;
    }

    public PrimaryKey getSupplierId()
    {
        return supplierId;
    }

    public void setSupplierId(PrimaryKey supplierId)
    {
        this.supplierId = supplierId;
    }

    public String getSelectedPK()
    {
        return selectedPK;
    }

    public void setSelectedPK(String selectedPK)
    {
        this.selectedPK = selectedPK;
    }

}
