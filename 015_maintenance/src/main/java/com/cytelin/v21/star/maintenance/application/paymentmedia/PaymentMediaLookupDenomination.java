/*
 * Reads the media key from "PAYMENT_MEDIA_PRIMARY_KEY", loads that payment media and then its
 * currency, and places the currency both in the session as "CURRENCY_DTO" and in the form's code
 * and name. A missing key, media or currency key is only logged, and the action still forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.currency.CurrencyView;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Looks up the currency of the payment media held in the session and shows it in the currency view
 */

public class PaymentMediaLookupDenomination extends BaseCtrl {

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    String mediaKeyString = (String) SessionObject.retrieve("PAYMENT_MEDIA_PRIMARY_KEY", request);

    // The previous currency is removed first, so if any step below stops early, the session holds
    // no currency rather than one from an earlier lookup.
    SessionObject.remove("CURRENCY_DTO", request);

    if (mediaKeyString != null) {
      PrimaryKey mediaKey = new SimplePrimaryKey(mediaKeyString);
      PaymentMediaDTO dto = PaymentMediaServiceHome.create().findByPrimaryKey(mediaKey);

      if (dto != null) {
        PrimaryKey primaryKey = dto.getCurrencyId();
  
        if (primaryKey != null) {
          CurrencyDTO currencyDTO = CurrencyServiceHome.create().findByPrimaryKey(primaryKey);

          SessionObject.store("CURRENCY_DTO", currencyDTO, request);

          // The form is cast to CurrencyView, so this action needs that form type; any other type
          // raises ClassCastException.
          CurrencyView view = (CurrencyView) form;

          view.setCode(currencyDTO.getCode());
          view.setName(currencyDTO.getName());
        } else {
          log.error("Currency PK is null");
        }
      } else {
        log.error("No payment media DTO found");
      }
    } else {
      log.error("No payment media PK found");
    }

    return findForward(mapping, "Success");
  }
}
