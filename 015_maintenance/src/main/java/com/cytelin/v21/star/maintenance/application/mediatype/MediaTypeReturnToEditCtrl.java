/*
 * Shows the media type edit screen again from the object held in the session under MEDIA_TYPE_DTO
 * rather than reloading it from the service, so values copied into it earlier stay visible. The
 * history entry it records matches the one set by MediaTypeDisplayCtrl.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypeReturnToEditCtrl extends BaseCtrl
{

    /**
     * Refills the view from the media type held in the session.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        MediaTypeView view = (MediaTypeView) form;
        MediaTypeDTO mediaType = (MediaTypeDTO)SessionObject.retrieve("MEDIA_TYPE_DTO", request);
        
        MediaTypeUtils.updateViewFromDto(view, mediaType);
        
        history("paymentMedia.paymentMediaTypeEditTitle", "/PaymentMediaTypeReturnToEdit.do", request);

        return findForward(mapping, "Success");
    }
}
