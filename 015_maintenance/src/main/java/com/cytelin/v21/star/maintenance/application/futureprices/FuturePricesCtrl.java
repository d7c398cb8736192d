package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller responsible for initial display
 * of the Future Prices module.
 * 
 */
public final class FuturePricesCtrl extends BaseCtrl {

  /**
   * Entry point of the module. It discards any detail view, blanks the search filters and lists
   * every future price batch.
   */
  @Override
  protected ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    log.debug("In process()");

    // remove the detail view just in case
    StrutsActionHelper.removeView("futurePricesDetailForm",
        request);

    FuturePricesFindView futurePricesFindForm = (FuturePricesFindView) form;

    // default from and to dates to an empty string
    futurePricesFindForm.setDateTo("");
    // The selection is cleared too, so no batch from an earlier visit stays selected.
    futurePricesFindForm.setDateFrom("");
    futurePricesFindForm.setSelection("");

    // add a list of the current batches of future prices
    IPriceControlService priceControlService = PriceControlServiceHome
        .create();

    // source type 3: future price controls
    RecordBlock priceControlsRB = priceControlService
        .findBySourceType(3);

    // A null record block becomes an empty list, so the page always gets a non-null displayer
    // list.
    if (priceControlsRB == null) {
      futurePricesFindForm.setDisplayers(new ArrayList());
    } else {
      // Displayers are built from the records of this block only, as returned by the service.
      futurePricesFindForm.setDisplayers(FuturePricesHelper
          .createFindDisplayers(priceControlsRB.getRecords()));
    }

    return findForward(mapping, "Success");
  }
}
