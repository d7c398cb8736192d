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

/**
 * Finds products for the unset local price screens, by selling code or by SKU/name. The last
 * search text and option are kept in the session so that paging and 'new query' can reuse them.
 */
public class LocalPriceUnsetProductFindCtrl extends BaseFindCtrl {

	/**
	 * A non-empty bar code search takes precedence over the SKU/name search. With neither, an
	 * empty block is returned and the product service is not called.
	 */
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

    // Find the current user
    IUserContainer user = getUserContainer(request);

    // Retrieve the logon details from the user
    LogonDTO logonDetails = user.getLogonDetails();

    // The org unit that the user is logged on as
    OrganisationalUnitDTO orgUnitDTO = null;

    // Retrieve the primary key for the org units
    PrimaryKey orgUnitID = null;
    // Stays null when the user has no company org unit. Both keys are passed to the product
    // service as they are.
    PrimaryKey companyID = null;

    // If the user is logged on
    if (user != null) {
      // Obtain the org unit currently logged on
      IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
      orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
      orgUnitID = orgUnitDTO.getPrimaryKey();
      if (user.getCompanyOrgUnit() != null) {
      companyID = (user.getCompanyOrgUnit()).getPrimaryKey();
    }
    }

    LocalPriceProductFindView view = (LocalPriceProductFindView) form;

    // Detect whether the user selected 'new query' from the batching buttons
    String inSearch = (String) SessionObject.retrieve("search",request);
    // A null search on the form restores the stored search and option into the view. A submitted
    // value, even an empty one, overwrites the stored pair.
    if (view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search",request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    }
    else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    // Get the search string of productSKU fields
    String search = view.getSearch();

    // If 'new query' was selected, the previous search string needs to be retrieved
    if (view.getSearch() == null || view.getSearch().equals("")) {
      // inSearch was read before the store above. So an empty submitted search falls back to the
      // text stored by an earlier request, not the "" just stored.
      search = inSearch;
      SessionObject.store("search", search, request);
    }

    // Normalised so that the equals checks below cannot throw on null.
    search = (search == null ? "" : search);

    // Retrieve the search options being either Start With, End With or Contains...
    String selectionString = view.getSelection();

    // Retrieve the selection for the SKU/Name options
    if (selectionString == null || selectionString.equals("")) {
      // Option 1 is the default. A non-numeric selection makes parseInt throw
      // NumberFormatException.
      selectionString = "1";
    }
    int selection = Integer.parseInt(selectionString);

    // Reset the bar code search string if necessary
    if (view.getBarCodeSearch() == null) {
      view.setBarCodeSearch("");
    }

    // Retrieve the search string for the bar code search
    String barCodeSearch = view.getBarCodeSearch();

    // Selling code results are returned as they are, even when empty, and no SKU/name search
    // follows.
    if (!(view.getBarCodeSearch()).equals("") && view.getBarCodeSearch() != null) {
      // Retrieve the product information from the selling code
      RecordBlock barCodeRecords = ProductServiceHome.create().fetchBySellingCode(orgUnitID,
                                                           companyID,
                                                           barCodeSearch,
                                                           view.getBarCodeSelection(),
                                                           startRecord,
                                                           blockSize);
      if (log.isDebugEnabled()) { log.debug("fetchBySellingCode=" + barCodeSearch +
                                  " barCodeSelection=" + view.getBarCodeSelection() +
                                  " records=" + barCodeRecords.getSize()); }
      return barCodeRecords;
    }
    else if (!(search.equals(""))) {
      // The same text is passed for both SKU and name, so one string is matched against either
      // field using the chosen option.
      RecordBlock records = ProductServiceHome.create().searchByProductSkuOrName(orgUnitID, companyID,
            search, search,
            selection,
            startRecord,
            blockSize);
      if (log.isDebugEnabled()) { log.debug("searchByProductSku=" + search +
                                  " selection=" + selection +
                                  " records=" + records.getSize()); }
      return records;
    }
    else {
      // No search text of any kind, so nothing is fetched.
      return RecordBlock.EMPTY_BLOCK;
    }

  }

  /**
   * Processes the given HTTP request, manipulating a recordblock with a given
   * start record and block size. <br> Once the processing is complete control
   * is forwarded.
   * @param mapping The action mapping
   * @param form The form controlling information used during batching
   * @param request The HTTP Servlet Request data
   * @param response The HTTP Servlet Response data
   * @return ActionForward ActionForward to forward to after processing
   * @exception Throwable Throwable Any exception thrown during process
   */
  public ActionForward process (ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
                                throws Throwable
  {
    BaseFindView view = (BaseFindView) form;

    // Check if new button has been set
    String buttonForward = getButtonForward(view, request);
    if (buttonForward != null) {
      if (preForward(mapping, form, request, response, buttonForward)) {
        return findForward(mapping, buttonForward);
      }
      else {
        return mapping.getInputForward();
      }
    }

    // Check across tab bar from summary forward
    if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
      return forwardFromTabBar(mapping, request);
    }

    // if caching is enabled then don't generate a new start record
    int startRecord = getStartRecord(view, request);

    // get recordblock
    RecordBlock records = getCachedRecords(view, request, startRecord);

    // set the start record to the returned record
    startRecord = records.getStart();

    // Set the search string of productSKU fields
    String search = (String) SessionObject.retrieve("search",request);
      // The search comes from the session, as last stored during record retrieval, not from the
      // form.
      search = search == null ? "" : search;

      // Only a non-empty search with no results is reported as errors.noMatch. An empty search
      // with no results falls through and shows an empty page.
      if(records.getRecords().size() == 0 && !search.equals(""))
      {
              ActionErrors errors = new ActionErrors();
              ActionError error = new ActionError("errors.noMatch");

              errors.add("search", error);
              saveErrors(request, errors);

              setHistory(request);
              setView(view,request);
              // List and total are cleared so the input page shows no earlier results next to the
              // error.
              view.setList(new Vector());
              view.setTotalRecords(0 + "");

              return mapping.getInputForward();
      }
      displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());

    // set the view up
    setHistory(request);

    setView(view, request);

    // forward to getForward
    return getForward(mapping);
  }

  /**
   * Required override to indicate whether the controller expects to receive
   * forwards from other tabs on the tab bar. <br>
   *
   * Default value is true, in order to handle the default implementation
   * of forwardFromTabBar. <br>
   *
   * @return boolean true if the controller expects forwards from other tabs
   * on the tab bar
   */
  public boolean expectForwardFromTabBar() {
    // true lets a request with a "forward" parameter go to forwardFromTabBar before any search
    // runs.
    return true;
  }

}
