/*
 * Finds products for local-price maintenance, either by a bar code (selling code) or by a
 * SKU-or-name search term, and shows them one block at a time. The search term and selection mode
 * are kept in the session under "search" and "selection", so a later request with a blank form can
 * repeat the earlier search. process handles button and tab-bar forwards first, then gets a block
 * through the base class's cached lookup, which calls getRecordBlock. It reports "errors.noMatch"
 * when a non-blank session search finds nothing.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceProductFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView form,
									   HttpServletRequest request,
									   int startRecord,
									   int blockSize)
		throws BOException, RemoteException
	{
		IUserContainer user = getUserContainer(request);
		LogonDTO logonDetails = user.getLogonDetails();
		OrganisationalUnitDTO orgUnitDTO = null;
		PrimaryKey orgUnitID = null;
		PrimaryKey companyID = null;
		
		// Org unit and company keys stay null when no user container is found; both are passed to
		// the product service as they are.
		if ( user != null ) {
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
			orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
			orgUnitID = orgUnitDTO.getPrimaryKey();

			if ( user.getCompanyOrgUnit() != null ) {
				companyID = user.getCompanyOrgUnit().getPrimaryKey();
			}
		}


		LocalPriceProductFindView view = (LocalPriceProductFindView) form;

		// Read before the store below, so this keeps the previous request's search even after the
		// session value is overwritten.
		String inSearch = (String) SessionObject.retrieve("search", request);
		// A null form search means the form did not carry the field, so both values come back from
		// the session; otherwise the form values replace the session values.
		if (view.getSearch() == null) {
			view.setSearch( (String) SessionObject.retrieve("search", request) );
			view.setSelection( (String) SessionObject.retrieve("selection", request) );
		}
		else {
			SessionObject.store("search", view.getSearch(), request );
			SessionObject.store("selection", view.getSelection(), request );
		}

		String search = view.getSearch();

		// A blank form search falls back to the earlier session search and restores it. Example:
		// session "ABC", form "" gives search "ABC", and the session holds "ABC" again after the
		// store above set it to "".
		if (view.getSearch() == null ||
			view.getSearch().equals("") ) {

			search = inSearch;
			SessionObject.store("search", search, request );
		}

		search = ( search == null ? "" : search );

		String selectionString = view.getSelection();
		if ( selectionString == null ||
			 selectionString.equals("") ) {
			// With no selection, mode 1 is used. Any non-numeric selection makes Integer.parseInt
			// throw NumberFormatException.
			selectionString = "1";
		}

		int selection = Integer.parseInt(selectionString);

		// A null bar code is turned into "" so the equals test below cannot throw
		// NullPointerException.
		if (view.getBarCodeSearch() == null) {
				view.setBarCodeSearch("");
		}

		String barCodeSearch = view.getBarCodeSearch();

		// A bar code always wins over the text search. With no bar code, a blank search returns
		// EMPTY_BLOCK and never calls the product service.
		if (view.getBarCodeSearch().equals("") || view.getBarCodeSearch() == null) {
			if (!search.equals("")) {
					// The same term is sent as both the SKU and the name argument, so one input
					// matches on either field.
					RecordBlock records = ProductServiceHome.create().searchByProductSkuOrName(orgUnitID, companyID, search, search, selection, startRecord, blockSize);
					if(log.isDebugEnabled()) {
						log.debug("searchByProductSku=" + search + " selection=" + selection + " records=" + records.getSize()) ;
					}
					return records;
			}
		}
		else {
					// The text search and selection are ignored here; only the bar code and its
					// own selection are sent.
					RecordBlock barCodeRecords = ProductServiceHome.create().fetchBySellingCode(orgUnitID, companyID, barCodeSearch , view.getBarCodeSelection(),startRecord, blockSize);
					if(log.isDebugEnabled()) {
						log.debug("fetchBySellingCode=" + barCodeSearch  + " barCodeSelection=" + view.getBarCodeSelection() + " records=" + barCodeRecords.getSize()) ;
					}
					return barCodeRecords;
		}
		return RecordBlock.EMPTY_BLOCK;
	}

	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
		throws Throwable
	{
		BaseFindView view = (BaseFindView) form;

		// A pressed button is handled first. If preForward returns false, the input page is shown
		// again and no search runs.
		String buttonForward = getButtonForward(view, request);
		if (buttonForward != null) {
			if (preForward(mapping, form, request, response, buttonForward)) {
				return findForward(mapping, buttonForward);
			}
			else {
				return mapping.getInputForward();
			}
		}

		if ((expectForwardFromTabBar()) && (request.getParameter("forward") != null)) {
			return forwardFromTabBar(mapping, request);
		}

		int startRecord = getStartRecord(view, request);
		// The cached lookup may correct the requested start, so the block's own start is used from
		// here on.
		RecordBlock records = getCachedRecords(view, request, startRecord);
		startRecord = records.getStart();

		// The session value is used instead of the form value because getRecordBlock stores the
		// search it actually applied, including the fallback to an earlier search.
		String search = (String) SessionObject.retrieve("search", request);

		search = ( search == null ? "" : search);

		// An empty result counts as "no match" only when a search term was given. An empty list
		// with no term is shown as a normal page.
		if (records.getRecords().size() == 0 &&
			!search.equals("")) {
			ActionErrors errors = new ActionErrors();
			ActionError error = new ActionError("errors.noMatch");
			errors.add("search", error);
			saveErrors(request, errors);
			setHistory(request);
			setView(view, request);
			view.setList(new Vector());
			view.setTotalRecords("0");
			return mapping.getInputForward();
		}
		else {
			displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());
			setHistory(request);
			setView(view, request);
			return getForward(mapping);
		}
	}

	/**
	 * Return true if this controller will process forwards from the Tab Bar.
	 * By default, true is returned.
	 * Subclasses who do not wish to use forwards from the tab bar can override
	 * this method to return false.
	 */
	public boolean expectForwardFromTabBar()
	{
		return true;
	}

}
