/*
 * Drives the audit report form: lookup buttons, validation, parameters and running the report.
 * checkForButtonPress turns a pressed lookup button into a redirect to the matching find page and
 * records which field the lookup is for. validate checks that entered reason types and reasons
 * exist and that any reasons are given under a single reason type. getParams turns each From/To
 * pair into report bounds and allow-null flags, and routeToReport runs one fixed report. Reason
 * codes are resolved under the From reason type only, which is why validate ties the To reason
 * type to the From one.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Audit Report Controller
 *
 */
public class AuditCosCtrl extends BaseReportCtrl
{
    /**
     * Returns null when no lookup button was pressed. When a reason lookup has no known From
     * reason type, it returns the input page with an error. Otherwise it returns a redirect
     * forward to the lookup.
     */
    protected ActionForward checkForButtonPress(BaseReportView form, ActionMapping mapping, HttpServletRequest request)
        throws BOException, RemoteException
    {
        AuditCosView view = (AuditCosView)form;

        // The module, page and return URLs for transfer to the find lookup...
        String module = "/toModule.do?";
        String prefix = "prefix=";
        // The device find page is the default, and every other button replaces it. Joined at the
        // end, the operator-from case gives
        // "/toModule.do?prefix=&page=/viewLookupPersonAUOFind.do?returnPath=processAuditCosReportInput.do&returnModule="
        // plus the current module prefix.
        String page = "&page=" + "/viewLookupDeviceFind.do?";
        String returnPath = "returnPath=" + "processAuditCosReportInput.do";
        String returnModule = "&returnModule=" + mapping.getModuleConfig().getPrefix();
          
        if (view.isDeviceFromButtonPressed())
        {
                // Records which field the lookup is for. The device buttons keep the default
                // device find page.
                view.setLookupReturnField("deviceFrom");
        }
        else if (view.isDeviceToButtonPressed())
        {
                view.setLookupReturnField("deviceTo");
        }
        else if (view.isOperatorFromButtonPressed())
        {
            page = "&page=" + "/viewLookupPersonAUOFind.do?";
            view.setLookupReturnField("operatorFrom");
        }
        else if (view.isOperatorToButtonPressed())
        {
            page = "&page=" + "/viewLookupPersonAUOFind.do?";
            view.setLookupReturnField("operatorTo");
        }        
        else if (view.isReasonTypeFromButtonPressed())
        {
            page = "&page=" + "/viewLookupReasonTypeFind.do?";
            view.setLookupReturnField("reasonTypeFrom");
        }
        else if (view.isReasonTypeToButtonPressed())
        {
            page = "&page=" + "/viewLookupReasonTypeFind.do?";
            view.setLookupReturnField("reasonTypeTo");
        }
        else if (view.isReasonFromButtonPressed())
        {          
            page = "&page=" + "/viewLookupReasonFind.do?";
         
            // Reasons belong to a reason type, so the reason lookup needs the From type resolved
            // first. An unknown type sends the user back to the input page with the error.
            ReasonTypeDTO reasonTypeDTO = ReasonTypeServiceHome.create().findByType(view.getReasonTypeFrom());
             
            if (reasonTypeDTO == null)
            {
              ActionErrors errors = new ActionErrors();
              error(errors,"reasonTypeFrom","errors.lookup.reasonType.doesNotExist");
              saveErrors(request, errors);
              return mapping.getInputForward();
            }
          
            // Put the specified ReasonType into session, so the Reason Lookup for can pick up what ReasonType we are looking at.
            SessionObject.store("REASON_TYPE_DTO", reasonTypeDTO, request);
            
            view.setLookupReturnField("reasonFrom");
        }
        else if (view.isReasonToButtonPressed())
        {
            page = "&page=" + "/viewLookupReasonFind.do?";
 
            // This also resolves the From reason type, not the To one, because validate only
            // accepts reasons under the From type.
            ReasonTypeDTO reasonTypeDTO = ReasonTypeServiceHome.create().findByType(view.getReasonTypeFrom());
             
            if (reasonTypeDTO == null)
            {
              ActionErrors errors = new ActionErrors();
              error(errors,"reasonTypeFrom","errors.lookup.reasonType.doesNotExist");
              saveErrors(request, errors);
              return mapping.getInputForward();
            }
          
            // Put the specified ReasonType into session, so the Reason Lookup for can pick up what ReasonType we are looking at.
            SessionObject.store("REASON_TYPE_DTO", reasonTypeDTO, request);

            view.setLookupReturnField("reasonTo");   
        }
        else if (view.isEventTypeFromButtonPressed())
        {
            page = "&page=" + "/viewLookupEventTypeFind.do?";        

            view.setLookupReturnField("eventTypeFrom");
        }
        else if (view.isEventTypeToButtonPressed())
        {
            page = "&page=" + "/viewLookupEventTypeFind.do?";
            
            view.setLookupReturnField("eventTypeTo");
        }        
        else
        {
          // None of these buttons were pressed
          return null;
        }
        
        // The true flag makes this a redirect, so the browser goes on to the lookup module.
        return new ActionForward(module + prefix + page + returnPath + returnModule, true);
    }
    
    protected Hashtable getParams (BaseReportView form, HttpServletRequest request, SimpleDateFormat inpDf, SimpleDateFormat outDf)
        throws BOException, RemoteException
    {
        AuditCosView view = (AuditCosView)form;
        
        // Starts from the base class parameters and adds the audit ranges to them.
        Hashtable params = super.getParams(view, request, inpDf, outDf);
        
        // Each From/To pair is given a low and a high fallback value, in the same way as the
        // explicit "0" and "9999999999" bounds set further down.
        assignParam(params, "till_short_desc_from", view.getDeviceFrom(), "0000000000000000");
        assignParam(params, "till_short_desc_to", view.getDeviceTo(), "zzzzzzzzzzzzzzzz");

        assignParam(params, "session_id_from", view.getSessionFrom(), "0");
        assignParam(params, "session_id_to", view.getSessionTo(), "9999999999");

        assignParam(params, "operator_code_from", view.getOperatorFrom(), "0000000000000000");
        assignParam(params, "operator_code_to", view.getOperatorTo(), "zzzzzzzzzzzzzzzz");
        
        // Only allow null operators if both operators are blank!
        if (   GenericValidator.isBlankOrNull(view.getOperatorFrom())
            &&   GenericValidator.isBlankOrNull(view.getOperatorTo()))
        {
          // For example, operator from "A1" with operator to left blank gives "0" here.
          params.put("allow_null_operators", "1");
        }
        else
        {
          params.put("allow_null_operators", "0");
        }

        assignParam(params, "event_type_from", view.getEventTypeFrom(), "0000000000");
        assignParam(params, "event_type_to", view.getEventTypeTo(), "zzzzzzzzzz");  
        
        // Only allow null event types if both event types are blank!
        if (   GenericValidator.isBlankOrNull(view.getEventTypeFrom())
            &&   GenericValidator.isBlankOrNull(view.getEventTypeTo()))
        {
          params.put("allow_null_event_types", "1");
        }
        else
        {
          params.put("allow_null_event_types", "0");
        }
                
        IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
        
        // "From" needs special consideration because it is required to determine reason Id range
        ReasonTypeDTO reasonTypeFromDTO = null;
        if (!GenericValidator.isBlankOrNull(view.getReasonTypeFrom()))  
        {
          // Sends the type's primary key, not its code. A null result would throw
          // NullPointerException on the next line; validate reports unknown types.
          reasonTypeFromDTO = reasonTypeService.findByType(view.getReasonTypeFrom());
          
          params.put("reason_type_from", reasonTypeFromDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
          params.put("reason_type_from", "0");
        }
        
        if (!GenericValidator.isBlankOrNull(view.getReasonTypeTo()))
        {
          ReasonTypeDTO reasonTypeDTO = reasonTypeService.findByType(view.getReasonTypeTo());
             
          params.put("reason_type_to", reasonTypeDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
          params.put("reason_type_to", "9999999999");
        }

        // Only allow null reason types if both reason types are blank!
        if (   GenericValidator.isBlankOrNull(view.getReasonTypeFrom())
            &&   GenericValidator.isBlankOrNull(view.getReasonTypeTo()))
        {
          params.put("allow_null_reason_types", "1");
        }
        else
        {
          params.put("allow_null_reason_types", "0");
        }
                    
        IReasonService reasonService = ReasonServiceHome.create();
        
        if (!GenericValidator.isBlankOrNull(view.getReasonFrom()))  
        {
          // reasonTypeFromDTO is set only when a From reason type was entered, so a reason needs
          // one here. validate reports a blank From type whenever a reason is given.
          ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonFrom());
          
          params.put("reason_id_from", reasonDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
          params.put("reason_id_from", "0");
        }
        
        if (!GenericValidator.isBlankOrNull(view.getReasonTo()))
        {
          // When checking for the existence of reasons, a valid "From" reason type must be present
          ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonTo());
             
          params.put("reason_id_to", reasonDTO.getPrimaryKey().getStringRepresentation());
        }
        else
        {
          params.put("reason_id_to", "9999999999");
        }
        
        // Only allow null reasons if both reasons are blank!
        if (   GenericValidator.isBlankOrNull(view.getReasonFrom())
            &&   GenericValidator.isBlankOrNull(view.getReasonTo()))
        {
          params.put("allow_null_reasons", "1");
        }
        else
        {
          params.put("allow_null_reasons", "0");
        } 
                
        // The media low fallback is negative, unlike the other numeric lower bounds.
        assignParam(params, "media_value_from", view.getMediaValueFrom(), "-9999999999");
        assignParam(params, "media_value_to", view.getMediaValueTo(), "9999999999");

        // Only allow null media if both media values are blank!
        if (   GenericValidator.isBlankOrNull(view.getMediaValueFrom())
            &&   GenericValidator.isBlankOrNull(view.getMediaValueTo()))
        {
          params.put("allow_null_media", "1");
        }
        else
        {
          params.put("allow_null_media", "0");
        }  
                
        return params;
    }
    
    protected String routeToReport(BaseReportView view, Hashtable params, HttpServletRequest request)
        throws Throwable
    {
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
         
        String reportToRun = null;
    
        // Always runs the "AuditReportCash" report whatever the form holds, and returns the file
        // name the runner produced.
        reportToRun = "AuditReportCash"; 
        
        String reportFilename;
        reportFilename = runner.runReport(request, reportToRun, params);
            
        return reportFilename;
    }        
   
  /**
   * Adds any problems to the errors passed in and returns that same collection. Unknown reason
   * types are reported per field. When a reason is given, the From type must be filled in, the To
   * type must be blank or equal to it, and each reason must exist under the From type.
   */
  protected ActionErrors validate(ActionErrors errors, BaseReportView form, HttpServletRequest request) throws BOException, RemoteException
  {
      AuditCosView view = (AuditCosView)form;
    
      IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
      
      // "From" needs special consideration because it is required to determine reason Id range
      ReasonTypeDTO reasonTypeFromDTO = null;
      if (!GenericValidator.isBlankOrNull(view.getReasonTypeFrom()))
      {
        reasonTypeFromDTO = reasonTypeService.findByType(view.getReasonTypeFrom());
      
        if (reasonTypeFromDTO == null)
        {
          // reasonTypeFromDTO stays null, so the reason existence checks below are skipped and
          // only the type error is shown.
          error(errors,"reasonTypeFrom","errors.lookup.reasonType.doesNotExist");
        }
      }

	    if (!GenericValidator.isBlankOrNull(view.getReasonTypeTo()))  
      {
        ReasonTypeDTO reasonTypeDTO = reasonTypeService.findByType(view.getReasonTypeTo());
       
        if (reasonTypeDTO == null)
        {
          error(errors,"reasonTypeTo","errors.lookup.reasonType.doesNotExist");
        }
      }        
      
      // Only bother checking reasons exists if one or both of reasons has a value
      if (   !GenericValidator.isBlankOrNull(view.getReasonFrom())
          || !GenericValidator.isBlankOrNull(view.getReasonTo()))
      {
        // Check reason type "From" has a value
        if (GenericValidator.isBlankOrNull(view.getReasonTypeFrom()))
        {
          error(errors,"reasonFrom","errors.audit.reasonTypeFromBlank");
        }
        else if (reasonTypeFromDTO != null)
        {
          IReasonService reasonService = ReasonServiceHome.create();

          if (!GenericValidator.isBlankOrNull(view.getReasonFrom()))
          {
            // When checking for the existence of reasons, a valid "From" reason type must be present
            ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonFrom());
               
            if (reasonDTO == null)
            {
              error(errors,"reasonFrom","errors.lookup.reason.doesNotExist");
            }
          }
          
          if (!GenericValidator.isBlankOrNull(view.getReasonTo()))
          {
            // When checking for the existence of reasons, a valid "From" reason type must be present
            ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonTo());
             
            if (reasonDTO == null)
            {
              error(errors,"reasonTo","errors.lookup.reason.doesNotExist");
            }
          }
        }
        
        // Example: From type "A" and To type "B" with a reason entered adds reasonTypeToNotBlank
        // against the reasonFrom field.
        if (   !GenericValidator.isBlankOrNull(view.getReasonTypeTo())
            && !view.getReasonTypeTo().equals(view.getReasonTypeFrom()))
        {
          error(errors,"reasonFrom","errors.audit.reasonTypeToNotBlank");
        }
        
        // errors.size() counts every entry in the collection, including any added before this
        // method, so an earlier error also blocks the copy. The copy makes getParams send the From
        // type's key as reason_type_to instead of "9999999999". For example, From "A" with To
        // blank becomes A to A.
        if (errors.size() == 0)
        {
          // Just to be on the safe side!!!
          view.setReasonTypeTo(view.getReasonTypeFrom());
        }
      }
    
    return errors;
  }

  /**
   * Empty body: this controller does no date handling of its own at this step.
   */
  protected void setDate(BaseReportView view, SimpleDateFormat inpDf, HttpServletRequest request)
      throws BOException, RemoteException, Error
  {
  }  
    
}
