/*
 * Handles submits from the payment media edit screen. It works on the DTO stored under
 * "PAYMENT_MEDIA_DTO", or builds a new one tied to the media type key in the session when none is
 * there. When the form asks for validation, it checks a changed currency code against the currency
 * service; on save, it also checks that no other record already uses the media number or name. Any
 * failure returns to the input page with errors, and otherwise the pressed button decides whether
 * the DTO is deleted, saved, or kept in the session for the currency lookup.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTOHome;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    PaymentMediaView view = (PaymentMediaView) form;
    PaymentMediaDTO dataTransferObject = (PaymentMediaDTO)SessionObject.retrieve("PAYMENT_MEDIA_DTO", request);

    // No DTO in the session means a new record, as after PaymentMediaAddCtrl removes the key; this
    // new DTO is not stored here, so only the currency lookup branch keeps it across requests.
    if (dataTransferObject == null) {
      dataTransferObject = PaymentMediaDTOHome.create();
      // The string concatenation turns a missing session value into the text "null" instead of
      // throwing, and the key is built from that string.
      String mediaTypeIdStr = "" + SessionObject.retrieve("MEDIA_TYPE_PRIMARY_KEY_DTO", request);
      PrimaryKey mediaTypeIdPK = new SimplePrimaryKey(mediaTypeIdStr);

      dataTransferObject.setMediaTypeId(mediaTypeIdPK);
      dataTransferObject.setName(view.getName());
      dataTransferObject.setLCount(new BigDecimal(0));
    }
   
    if (view.isValidate()) {
      String oldCurrency = dataTransferObject.getCurrencyCode();

      // Both codes are trimmed so that padding alone is not a change; for example, a stored "EUR "
      // and a typed "EUR" compare equal and skip the lookup.
      oldCurrency = oldCurrency != null ? oldCurrency.trim() : null;

      String newCurrency = view.getLegalTenderCode();

      newCurrency = newCurrency != null ? newCurrency.trim() : null;

      boolean validateError = false;

      // validate the currency code
      if (newCurrency != null && !newCurrency.equals("") && (oldCurrency == null || !oldCurrency.equals(newCurrency))) { // new text and not the old text
        try {
          CurrencyDTO currencyDTO = CurrencyServiceHome.create().findByCode(newCurrency);

          if (currencyDTO != null) {
            dataTransferObject.setCurrencyId(currencyDTO.getPrimaryKey());
            dataTransferObject.setCurrencyCode(currencyDTO.getCode());
            dataTransferObject.setCurrencyName(currencyDTO.getName());
          } else {
            validateError = true;
          }
        } catch (Exception e) {
          validateError = true;
        }
      }

      if (validateError) {
        ActionErrors errors = new ActionErrors();

        error(errors, "legalTenderCode", "errors.legalTenderCode");
        saveErrors(request, errors);
        return mapping.getInputForward();
      }

      // validate the view if save is pressed
      if (view.isSavePressed()) {
        // The form must be copied into the DTO first, because the uniqueness checks search by the
        // DTO's media number and name.
        PaymentMediaRoutines.storeViewInDTO(view, dataTransferObject);

        boolean mediaIdExists = false;
        boolean mediaNameExists = false;
        IPaymentMediaService service = PaymentMediaServiceHome.create();
        // Only the first block of ten records is examined, and a hit counts as a clash only when
        // its primary key differs from the DTO's, so a record that finds itself is not an error.
        RecordBlock records = service.searchByMediaNumber(dataTransferObject.getBeanstoreMediaNr(), 1, 10);
        Collection coll = (records == null) ? null : records.getRecords();
        Iterator it = (coll == null) ? null : coll.iterator();

        while (it != null && it.hasNext()) {
          PaymentMediaDTO testDTO = (PaymentMediaDTO) it.next();

          if (!testDTO.getPrimaryKey().equals(dataTransferObject.getPrimaryKey())) { // not the current record
            mediaIdExists = true;
          }
        }

        records = service.searchByName(dataTransferObject.getName(), 1, 10);
        coll = (records == null) ? null : records.getRecords();
        it = (coll == null) ? null : coll.iterator();

        while (it != null && it.hasNext()) {
          PaymentMediaDTO testDTO = (PaymentMediaDTO) it.next();

          if (!testDTO.getPrimaryKey().equals(dataTransferObject.getPrimaryKey())) { // not the current record
            mediaNameExists = true;
          }
        }

        if (mediaIdExists || mediaNameExists) {
          ActionErrors errors = new ActionErrors();

          if (mediaNameExists) {
            error(errors, "name", "errors.nameMustBeUnique");
          }

          if (mediaIdExists) {
            error(errors, "beanstoreMediaNr", "errors.idMustBeUnique");
          }

          saveErrors(request, errors);
          return mapping.getInputForward();
        }
      }
    }

    // Only the tab bar (0) and the currency lookup (103) copy the form here; delete (1) and save
    // (3) act on the DTO as it stands, which holds the form values only if the save-pressed
    // validation above copied them.
    switch (view.getSelectedButton()) {
      case 0: // tab bar
      PaymentMediaRoutines.storeViewInDTO(view, dataTransferObject);
        return forwardFromTabBar(mapping, request);
      case 1: {
        if (log.isDebugEnabled()) log.debug("PaymentMediaTypeCtrl.execute delete dto= " + dataTransferObject);
        PaymentMediaServiceHome.create().delete(dataTransferObject);
        return findForward(mapping, "Success");
      }
      case 3:
        PaymentMediaServiceHome.create().save(dataTransferObject);
        return findForward(mapping, "Success");
      case 103: { // pressed find currency on media screen
        PaymentMediaRoutines.storeViewInDTO(view, dataTransferObject);
        
        // The DTO is parked in the session with a return point, so the next pass through this
        // controller resumes the same edit instead of building a new DTO.
        pushReturn("PaymentMedia", request);
        SessionObject.store("PAYMENT_MEDIA_DTO", dataTransferObject, request);
        return findForward(mapping, "ViewCurrencyLookup");
      }
      default:
        log.error("PaymentGroupCtrl: unexpected button: " + view.getSelectedButton());
        return findForward(mapping, "Success");
    }
  }
}
