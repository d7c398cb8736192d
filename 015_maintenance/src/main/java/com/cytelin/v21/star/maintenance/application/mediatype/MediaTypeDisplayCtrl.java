/*
 * Opens the media type edit screen by clearing the form and then, when the form carries a primary
 * key, loading that media type and copying it into the form. Without a key it creates a fresh one
 * instead. Either object is stored in the session under MEDIA_TYPE_DTO, where the later edit,
 * lookup and save controllers read it, and the edit screen is recorded in the history.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypeDisplayCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        MediaTypeView view = (MediaTypeView) form;
        // The key is read before fullReset because that reset sets it back to null.
        String primaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled()) log.debug("primaryKey: "+primaryKey);

        // reset the view
        view.fullReset(mapping, request);
        
        MediaTypeDTO mediaType = null;
        if (primaryKey != null)
        {
            // load object
            mediaType = MediaTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            MediaTypeUtils.updateViewFromDto(view, mediaType);
        }
        else
        {
            mediaType = MediaTypeDTOHome.create();
        }
        
        //Save the MediaType to the session
        SessionObject.store("MEDIA_TYPE_DTO", mediaType, request);

        history("paymentMedia.paymentMediaTypeEditTitle", "/PaymentMediaTypeReturnToEdit.do", request);

        return findForward(mapping, "Success");
    }
}
