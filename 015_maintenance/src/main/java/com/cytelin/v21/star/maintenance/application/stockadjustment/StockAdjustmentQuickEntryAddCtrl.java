/*
 * Turns quick entry lines into stock adjustment rows. Valid lines are looked up as products, and
 * each product becomes a new displayer built by StockAdjustmentHelper, carrying the entered
 * quantity. Only when every line is valid is the collection stored in the session under
 * stockAdjustmentDisplayers for the stock adjustment screen, after which the quick entry fields
 * are reset. Otherwise nothing is stored, a general entry error is added, and the input page is
 * shown again.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The quick entry screen is used to add Stock Movements to the Stock Adjustment Screen
 * Quantities are optionally added for each product.
 * <p>This is the Struts controller class for Quick Entry Add added File.
 * The ActionForm for this File is the Quick Entry Action Form.
 */
public final class StockAdjustmentQuickEntryAddCtrl extends QuickEntryCtrl
{
  /**
   * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward process (final ActionMapping actionMapping, final ActionForm actionForm, final HttpServletRequest httpServletRequest, final HttpServletResponse httpServletResponse) throws Throwable
  {
    final QuickEntryView quickEntryView = (QuickEntryView) actionForm;
    final StockAdjustmentView stockAdjustmentView = (StockAdjustmentView) httpServletRequest.getSession().getAttribute("stockAdjustmentForm");
    // The stock adjustment form must already be in the session under stockAdjustmentForm, because
    // its entry field is cleared here.
    stockAdjustmentView.setEntry("");
    ActionErrors errors = new ActionErrors();
    boolean allRecordsPassed = true;
    Collection newDisplayers = new ArrayList();

    final IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(httpServletRequest);
    final String globalDataFilterID = httpServletRequest.getParameter("globalDataFilter");
    
    boolean multipleRecord = true;
 
    // The returned table maps each valid IProduct to its EntryLine, and invalid lines add to
    // errors. Because it is a Hashtable, the order of the new rows does not follow the order of
    // entry.
    final Hashtable quickEntryMap = (Hashtable) super.getvalidEntrylines (quickEntryView, "productCode", multipleRecord, orgUnit, errors, false);
    final Enumeration productKeys = quickEntryMap.keys ();
    // An empty result counts as failure even when no error was recorded.
    if (quickEntryMap.size() == 0)
    {
      allRecordsPassed = false;
    }
    // A single bad line fails the whole batch. For example, with three lines and one unknown code,
    // the two good displayers are still built below but then discarded.
    if (errors.size() > 0)
    {
      allRecordsPassed = false;
    }

    while (productKeys.hasMoreElements())
    {
      final IProduct product = (IProduct) productKeys.nextElement ();
      final EntryLine quickEntryLine = (EntryLine) quickEntryMap.get (product);
      if (log.isDebugEnabled()) 
        log.debug("Found QuickEntry product: " + quickEntryLine.getKey ());
      final StockAdjustmentDisplayer displayer;
    
    // Determine Store and company organisational units for current session
    final HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(httpServletRequest);
	final PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
	final PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");

		// The displayer is filled from the product and from the store and company keys of the
		// current session.
		displayer = StockAdjustmentHelper.createStockAdjustmentDisplayer(product, storeOu, companyOu);
 
	  // The quantity text from the entry line is copied as is; it is not validated here.
	  displayer.setQuantity( quickEntryLine.getValue() );
    
    newDisplayers.add(displayer);
  }

  if (allRecordsPassed)
  {
    // The stored collection holds every displayer built in the loop above.
    quickEntryView.setValidationPassed(true);

    // store the new displayers in the session for the stock adjustment screen
    SessionObject.store("stockAdjustmentDisplayers", "TEMP", newDisplayers, httpServletRequest);
    quickEntryView.resetFields();
  }
  else
  {
    quickEntryView.setValidationPassed(false);
    // Because this branch always adds an error, the check below sends every failed batch back to
    // the input page.
    error (errors, "quickEntryForm", "errors.entry");
  }

  // Errors can only be present here after a failed batch, so a successful batch always reaches
  // Success.
  if (!errors.isEmpty ())
  {
    saveErrors (httpServletRequest, errors);
    return actionMapping.getInputForward ();
  }
  return findForward (actionMapping, "Success");
}
}
