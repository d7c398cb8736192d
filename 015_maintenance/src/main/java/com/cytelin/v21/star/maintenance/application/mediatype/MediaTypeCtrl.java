/*
 * Finishes an edit of the media type kept in the session under MEDIA_TYPE_DTO by first copying the
 * submitted form into that object, then saving or deleting it depending on which button was
 * pressed. Before a save, the form's declaration type code is resolved against validation type 520
 * for the user's current org unit. The found record's key and description are then written into
 * the media type. The session entry is dropped once the request gets past the checks.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.NotFoundException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypeCtrl extends BaseCtrl
{

    /**
     * Saves or deletes the media type held in the session, then removes it from the session.
     */
    public ActionForward process( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {		
        MediaTypeView view = (MediaTypeView) form;
        
        MediaTypeDTO mediaType = (MediaTypeDTO)SessionObject.retrieve("MEDIA_TYPE_DTO", request);
        
        // Copying happens before the button check, so the session object takes the form values
        // even when neither save nor delete was pressed.
        MediaTypeUtils.updateDtoFromView(mediaType, view);
        
        if (view.isSavePressed())
        {
            ActionErrors errorsLoc = new ActionErrors();
            
            try
            {
                PrimaryKey currentOrgUnit = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
                DeprecatedValidationCodeDTO declarationType = declarationCardType(view.getDeclarationTypeCode(), currentOrgUnit);
                
                mediaType.setDeclarationTypeId(declarationType.getPrimaryKey());
                mediaType.setDeclarationTypeDesc(declarationType.getDescription());
            }
            catch (NotFoundException ex)
            {
                //This request is going to fail so store the error
                error(errorsLoc, "declarationTypeCode", "errors.invalidDeclarationType");
            }
            
            // On an unknown code the session object is left in place and the input page is shown
            // again, so the user can correct the code and resubmit the same edit.
            if (!errorsLoc.isEmpty())
            {
                saveErrors(request, errorsLoc);
                return mapping.getInputForward();
            }

            if (log.isDebugEnabled()) log.debug("MediaTypeCtrl.execute save mediaType="+mediaType);
            MediaTypeServiceHome.create().save(mediaType);
        }
        else if (view.isDeletePressed())
        {
            if (log.isDebugEnabled()) log.debug("MediaTypeCtrl.execute delete mediaType="+mediaType);
            MediaTypeServiceHome.create().delete(mediaType);
        }
        
        // Reached after save, delete or neither; in each case the edit is over and the stored
        // object is discarded.
        SessionObject.remove("MEDIA_TYPE_DTO", request);
        
        return findForward(mapping, "Success");
    }
    
    
    /**
     * Looks up the declaration type validation code (type 520) for the given code.
     */
    protected DeprecatedValidationCodeDTO declarationCardType(String code, PrimaryKey orgPK) throws Exception
    {
        DeprecatedValidationCodeDTO clientSegment = null;
        RecordBlock recordBlock =
            ValidationCodeServiceHome.create().search(
                520, orgPK, code, 0, 1, 1);
        // An empty result becomes NotFoundException, which process turns into a field error; when
        // several records match, only the first one returned is used.
        if (recordBlock.getSize() == 0)
        {
            throw new NotFoundException();
        }
        Iterator iterator = recordBlock.getRecords().iterator();
        clientSegment = (DeprecatedValidationCodeDTO) iterator.next();
        return clientSegment;
    }
}
