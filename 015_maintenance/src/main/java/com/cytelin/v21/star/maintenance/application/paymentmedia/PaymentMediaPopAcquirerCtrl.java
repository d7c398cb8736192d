/*
 * Handles the return from the acquirer lookup. It reloads the edit form from the org link held in
 * the session, then overlays the acquirer picked in the lookup, read from ACQUIRER_DTO. The
 * acquirer entry is removed on every call. The acquirer is written only to the view, and the DTO
 * is stored back unchanged.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores the selected acquirer in the {@link PaymentMediaView}. Removes ACQUIRER_DTO 
 * from the session.
 */
public class PaymentMediaPopAcquirerCtrl extends BaseCtrl
{
    
        public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
        throws Throwable
        {
            PaymentMediaView view = (PaymentMediaView) form;

            PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) 
                SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
            
            // The view is filled from the DTO first, so the acquirer fields set below replace
            // whatever storeDTOInView wrote.
            PaymentMediaRoutines.storeDTOInView(dto, view);
            
            AcquirerDTO acquirerDTO = (AcquirerDTO) 
                SessionObject.retrieve("ACQUIRER_DTO", request);
                
            // The entry is removed right after it is read, whether or not it was null, so the same
            // pick is not applied twice.
            SessionObject.remove("ACQUIRER_DTO",request);
            
            if (log.isDebugEnabled()) log.debug("acquirerDTO = " + acquirerDTO);
            if (acquirerDTO != null) 
            {
                // Concatenating with "" turns the primary key into its string form for the form
                // field.
                view.setAcquirerId(""+acquirerDTO.getPrimaryKey()); 
                view.setAcquirerName(acquirerDTO.getName());
            } //if
            SessionObject.store("PAYMENT_MEDIA_ORG_LINK_DTO", dto, request);
            
            history(
                "paymentMedia.paymentMediaOrgLinkEditTitle",
                "/paymentMediaReturnToEditPage.do",
                request);
            
            return findForward(mapping, "Success");
        } //process
    
} //class
