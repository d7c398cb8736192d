/*
 * Handles the return from the organisational unit lookup. It copies the unit's id, code and name
 * from ORGANISATIONAL_UNIT_DTO into the session's org link DTO, then loads the form from it. The
 * lookup entry is removed on every call. History points back to the org link edit page.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaPopOrgLinkCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
       throws Throwable 
    {
        PaymentMediaView view = (PaymentMediaView) form;

        PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) 
            SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
        
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) 
            SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
            
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO",request);
        
        if (log.isDebugEnabled()) log.debug("organisationalUnitDTO = " + orgUnitDTO);
        // The DTO is mutated before storeDTOInView, so the form reflects the newly picked unit.
        // When no unit was picked, the view shows the link unchanged.
        if (orgUnitDTO != null) 
        {
            dto.setOrgUnitId(orgUnitDTO.getPrimaryKey()); 
            dto.setOrgUnitCode(orgUnitDTO.getCode());
            dto.setOrgUnitName(orgUnitDTO.getName());
        } //if
        PaymentMediaRoutines.storeDTOInView(dto, view);        
            
        history(
            "paymentMedia.paymentMediaOrgLinkEditTitle",
            "/paymentMediaReturnToEditPage.do",
            request);
        
        return findForward(mapping, "Success");
    } //process
    
} //class
