/*
 * Leaves the media type edit for the declaration type lookup without losing typed values. The form
 * is copied into the session media type, the validation type is set to 520, and a return to
 * MediaType is pushed.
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

public class MediaTypeLookupDeclarationTypeCtrl extends BaseCtrl
{

    /**
     * Keeps the edited values and goes to the declaration type lookup,
     * remembering to return to the media type screen.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        MediaTypeView view = (MediaTypeView) form;
        MediaTypeDTO mediaType = (MediaTypeDTO)SessionObject.retrieve("MEDIA_TYPE_DTO", request);
        MediaTypeUtils.updateDtoFromView(mediaType, view);
        
        // Stored as the string "520", the same validation type that MediaTypeCtrl searches when it
        // checks a declaration code on save.
        SessionObject.store("VALIDATION_TYPE_CONSTANT", "520", request);
        pushReturn("MediaType", request);
        
        return findForward(mapping, "Success");
    }
}
