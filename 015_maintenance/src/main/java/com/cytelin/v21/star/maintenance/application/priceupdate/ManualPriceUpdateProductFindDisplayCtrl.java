package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry point for the manual price update search. It resets the criteria and shows the page
 * without running a query.
 */
public class ManualPriceUpdateProductFindDisplayCtrl extends ManualPriceUpdateProductFindCtrl
{
  /**
   * <p/>
   * Execute method to handle the ManualPriceUpdate configuration tasks.
   */
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
          throws Throwable
  {
    ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) form;
    productFindView.setProductGroupFrom("");
    productFindView.setProductGroupFromName("");

    // Defaults are applied only when neither date has been set on this form yet. The search then
    // runs from today with an open end date.
    if (productFindView.getDateFrom() == null && productFindView.getDateTo() == null)
    {
      Date today = new Date();
      productFindView.setDateFrom(Dates.displayDateOnly(request, today));
      productFindView.setDateTo("");
    }

    return findForward(mapping, "Success");
  }

  // Override the methods in the base class as we don't actually want to fire off the query the first time in...
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
  {
    // Clears every criterion, so a first visit never starts with criteria left over from before.
    ManualPriceUpdateProductFindView productFindView = (ManualPriceUpdateProductFindView) view;
    productFindView.setProductGroupFrom("");
    productFindView.setProductGroupFromName("");
    productFindView.setDateFrom("");
    productFindView.setDateTo("");

    // There is no list so return an empty block
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  /**
   * A deliberate no-op, so this page is never recorded in the history.
   */
  protected void setHistory(HttpServletRequest request)
  {
    // Dummy method to stop history being set for this page
  }

  /**
   * Both the normal forward and the error forward go to "Success", so errors are shown on the same
   * page.
   */
  public ActionForward getForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }

  public ActionForward getErrorForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }
}
