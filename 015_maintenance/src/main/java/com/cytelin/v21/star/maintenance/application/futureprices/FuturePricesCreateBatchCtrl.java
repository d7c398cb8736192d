package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller responsible for preparing a form
 * for the user to create a new batch of Future Prices.
 * 
 */
public final class FuturePricesCreateBatchCtrl extends BaseCtrl {

  /**
   * Prepares an empty detail form with the store's price bands, and both dates default to today.
   */
  @Override
  protected ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    log.debug("Setting up form for creation of a new batch...");

    // A store must be resolvable from the request; its price bands are read without a null check.
    IOrganisationalUnitBE store = StrutsActionHelper
        .getStore(request);

    FuturePricesDetailView futurePricesDetailForm = (FuturePricesDetailView) form;

    // make sure previous data has been erased before we start
    futurePricesDetailForm.clear();

    // add price bands
    futurePricesDetailForm.setPriceBandsCol(store.getPriceBands());

    // automatically set today as the effective dates
    String now = Dates.displayDateOnly(request, new Date());
    String today = (now);

    // Both dates use the request's display format, which gives a one-day range until the user
    // changes it.
    futurePricesDetailForm.setEffectiveFromDate(today);
    futurePricesDetailForm.setEffectiveToDate(today);

    return findForward(mapping, "Success");
  }
}
