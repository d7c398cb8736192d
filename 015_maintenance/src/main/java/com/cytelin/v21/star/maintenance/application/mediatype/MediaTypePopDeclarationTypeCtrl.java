/*
 * Handles the return from the declaration type lookup. A validation code left in the session under
 * VALIDATION_CODE_DTO, if any, fills the code, key and description of the session media type. The
 * form is then refilled from that media type.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypePopDeclarationTypeCtrl extends BaseCtrl
{

    /**
     * Copies the declaration type chosen in the lookup into the media type and back to the view.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        MediaTypeView view = (MediaTypeView) form;
        MediaTypeDTO mediaType = (MediaTypeDTO)SessionObject.retrieve("MEDIA_TYPE_DTO", request);
        DeprecatedValidationCodeDTO validationCode = (DeprecatedValidationCodeDTO)SessionObject.retrieve("VALIDATION_CODE_DTO", request);
		
        // With no chosen code the media type keeps its earlier declaration type, and the form
        // simply shows the stored values.
        if (validationCode != null)
        {
            mediaType.setDeclarationTypeCode(validationCode.getCode());
            mediaType.setDeclarationTypeId(validationCode.getPrimaryKey());
            mediaType.setDeclarationTypeDesc(validationCode.getDescription());
        }
        
        MediaTypeUtils.updateViewFromDto(view, mediaType);
        // Removing the code afterwards keeps a later pass through this controller from applying
        // the same choice again.
        SessionObject.remove("VALIDATION_CODE_DTO", request);
        
		// Records the edit screen in the history with the same key and path as
		// MediaTypeDisplayCtrl.
		history("paymentMedia.paymentMediaTypeEditTitle", "/PaymentMediaTypeReturnToEdit.do", request);

		return findForward(mapping, "Success");
    }
}
