/*
 * Deletes the future-price batch held in the detail form, calling the price control service with
 * the batch's primary key. If the form holds no price control DTO, there is nothing stored to
 * delete, and the action forwards to "Success" without calling the service.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Struts controller responsible for deleting batches
 * of future prices.
 * 
 */
public final class FuturePricesDeleteBatchCtrl extends BaseCtrl {

  @Override
  protected ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    log.debug("In process()");

    FuturePricesDetailView futurePricesDetailForm = (FuturePricesDetailView) form;

    // A batch that was never loaded or saved has no DTO, and this case is treated as a successful
    // delete.
    if (futurePricesDetailForm.getPriceControlDTO() == null) {
      return findForward(mapping, "Success");
    }

    PriceControlDTO priceControlDTO = futurePricesDetailForm.getPriceControlDTO();
    
    if (priceControlDTO == null) {
      log.error("Batch is not persisted");
      return mapping.getInputForward();
    } else {
      PrimaryKey priceControlPK = priceControlDTO.getPrimaryKey();
      IPriceControlService priceControlService = PriceControlServiceHome.create();
      // The deletion uses only the primary key. Service exceptions propagate, because process
      // declares Throwable, so "Success" is reached only after the call returns.
      priceControlService.deleteFuturePricesBatch(priceControlPK);
      return findForward(mapping, "Success");
    }
    
  }
}
