package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the ReasonType save controller.
 * 
 *
 */
public class ReasonTypeCtrl extends BaseCtrl
{
  /**
   * Create the object on initial load and then save it - when the save is
   * processed from the View page.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance
   * @param form
   *          The ActionForm bean for this request (if any)
   * @param request
   *          The HTTP Request we are processing
   * @param response
   *          The HTTP response we are creating
   * @return forward
   */
  public ActionForward process( ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response )
      throws Throwable
  {

    ReasonTypeView reasonTypeV = (ReasonTypeView) form;
    IReasonTypeService reasonTypeSrv = ReasonTypeServiceHome.create();
    boolean newRecord;

    // Only a null key marks a new reason type. ReasonTypeDisplayCtrl turns a blank key into null,
    // so a new entry reaches here as null.
    newRecord = (reasonTypeV.getPrimaryKey() == null);

    ActionErrors errors = new ActionErrors();

    ReasonModel reasonModel = (ReasonModel) SessionObject.retrieve(
        "REASON_MODEL", request );
    // A new record gets a fresh DTO. An existing one edits the DTO held by the session model, so
    // every change below lands in that model.
    ReasonTypeDTO reasonTypeDTO = (newRecord) ? ReasonTypeDTOHome.create()
        : reasonModel.getReasonType();

    // Validate the fields first.... no messages yet
    if ( reasonTypeV.getDescription() == null
        || reasonTypeV.getDescription().equals( "" ) )
    {
      // Every field check runs before returning, so the page can show all entry errors together.
      errors.add( "description", new ActionError(
          "errors.invalidReasonDescription" ) );
    }
    if ( reasonTypeV.getCode() == null || reasonTypeV.getCode().equals( "" ) )
    {
      errors.add( "code", new ActionError( "errors.invalidReasonType" ) );
    }

    // Make sure the type code is not already used by another reason type
    if ( newRecord
        && (ReasonTypeServiceHome.create().findByType( reasonTypeV.getCode() ) != null) )
    {
      errors.add( "code", new ActionError( "errors.invalidDuplicateReasonType" ) );
    }
    else if ( !newRecord )
    {
      // An existing record may keep its own code. A match counts as a duplicate only when its
      // primary key differs from this record's key.
      ReasonTypeDTO existingRT = reasonTypeSrv.findByType( reasonTypeV
          .getCode() );
      if ( (existingRT != null)
          && !existingRT.getPrimaryKey().equals( reasonTypeDTO.getPrimaryKey() ) )
      {
        errors.add( "code", new ActionError(
            "errors.invalidDuplicateReasonType" ) );
      }
    }

    // Data entry errors - don't do anything else - display the errors and
    // return the original page
    if ( !errors.isEmpty() )
    {
      // The return happens before the session or the DTO is changed, so a rejected entry leaves
      // the model as it was.
      saveErrors( request, errors );
      return mapping.getInputForward();
    }

    // A new reason type has no model in the session yet. It is created and stored only after
    // validation has passed.
    if ( reasonModel == null )
    {
      reasonModel = new ReasonModel( reasonTypeDTO );
      SessionObject.store( "REASON_MODEL", reasonModel, request );
    }

    // Reset the dto objects in the model
    reasonModel.setReasonType( reasonTypeDTO );
    
    // Update the objects of the model for changes.....
    reasonTypeDTO.setDescription( reasonTypeV.getDescription() );
    reasonTypeDTO.setIsSystem( reasonTypeV.getCheckboxSystem() );
    reasonTypeDTO.setModified();
    reasonTypeDTO.setType( reasonTypeV.getCode() );

    // Just save the model if Save has been pressed.
    if ( reasonTypeV.isSavePressed() == true )
    {
      reasonModel.saveModel();
    }

    // Delete the reason if Delete has been pressed
    // This will only be done for an existing model.
    else if ( reasonTypeV.isDeletePressed() == true )
    {
      if ( !newRecord )
      {
        // The DTO is marked deleted before the model call, so deleteReasonType receives it in that
        // state.
        reasonTypeDTO.setDeleted();

        try
        {
          reasonModel.deleteReasonType( reasonTypeDTO );
        }
        catch ( BOException e )
        {
          // A delete failure is shown as a page error on the input page instead of being thrown
          // on.
          errors.add( "exception", new ActionError( e.getLocalizedMessage() ) );
          saveErrors( request, errors );
          return mapping.getInputForward();
        }
      }
    }

    // Navigate to "Next" if Next has been pressed.
    else if ( reasonTypeV.isNextPressed() == true )
    {
      // Next button pressed - go to next page
      return findForward( mapping, "Next" );
    }

    // Stay on the Enter/View Reason Type page.
    return findForward( mapping, "Success" );
  }
}
