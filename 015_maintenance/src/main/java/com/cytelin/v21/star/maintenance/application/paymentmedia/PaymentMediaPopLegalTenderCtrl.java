/*
 * Handles the return from the currency lookup for the payment media itself, not for an org link.
 * It copies the id, code and name from CURRENCY_DTO into the session's PAYMENT_MEDIA_DTO, then
 * loads the form from that DTO. History points back to the payment media edit page.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaPopLegalTenderCtrl extends BaseCtrl
{
    public PaymentMediaPopLegalTenderCtrl()
    {
        super();
    }

    public ActionForward process(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
       throws Throwable 
    {
        PaymentMediaView view = (PaymentMediaView) form;

        PaymentMediaDTO dto = (PaymentMediaDTO) 
            SessionObject.retrieve("PAYMENT_MEDIA_DTO", request);
        
        CurrencyDTO currencyDTO = (CurrencyDTO) SessionObject.retrieve("CURRENCY_DTO", request);
        // The entry is removed even when it is null, so a later return cannot reuse an old pick.
        SessionObject.remove("CURRENCY_DTO",request);
        
        // The DTO is updated before storeDTOInView, so the form shows the new currency. The
        // updated DTO is not stored again here.
        if (currencyDTO != null)
        {
            dto.setCurrencyId(currencyDTO.getPrimaryKey());
            dto.setCurrencyCode(currencyDTO.getCode());
            dto.setCurrencyName(currencyDTO.getName());
        } //if
        
        PaymentMediaRoutines.storeDTOInView(dto, view);
        
        history(
            "paymentMedia.paymentMediaEditTitle",
            "/PaymentMediaReturnToEdit.do",
            request);
        return findForward(mapping, "Success");
    } //process

} //class
