package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTOHome;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** PromotionCampaignSaveCtrl.java
 * This is the class for saving the data entered in the add screen
 * And the edit screen.
 */
public class PromotionCampaignSaveCtrl extends BaseCtrl
{
  /**
     * Logger
     */
    protected ILog log = LogFactory.getLog(getClass());

   /**
    * Method process - does all the work
    * @param iMapping - ActionMapping for the Controller Class
    * @param iForm - ActionForm for the jsp
    * @param iRequest - HttpServletRequest associated with the current request
    * @param iResponse - HttpServletResponse associated with the current response
    * @return ActionForward - Required jsp
    * @see org.apache.struts.action.Action#perform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
    */
  protected ActionForward process (
       ActionMapping iMapping,
       ActionForm iForm,
       HttpServletRequest iRequest,
       HttpServletResponse iResponse)
         throws Throwable
  {
     PromotionCampaignAddView 			form   		    		= (PromotionCampaignAddView)iForm;
     ActionErrors                     errors              	= new ActionErrors();
     PromotionCampaignDTO               campaignDTO   		= null;

     log.info("Campaign Name: "+form.getName());
     log.info("Campaign Code: "+form.getCode());
     log.info("Campaign Description: "+form.getDescription());
     log.info("Campaign Start Date: "+form.getStartDateTime());
     log.info("Campaign End Date: "+form.getEndDateTime());

     //The name field must be filled in
     if(form.getName() == null || form.getName().equals("")) {
       error(errors, "name", "errors.nameRequired");
     }
     //The code field must be filled in
     if(form.getCode() == null || form.getCode().equals("")) {
       error(errors, "code", "errors.codeRequired");
     }
     //The description field must be filled in
     if(form.getDescription() == null || form.getDescription().equals("")) {
       error(errors, "description", "errors.descriptionRequired");
     }
     //The start date/time field must be filled in
     if(form.getStartDateTime() == null || form.getStartDateTime().equals("")) {
       error(errors, "startDateTime", "errors.startDateRequired");
     }
     //The end date/time field must be filled in
     if(form.getEndDateTime() == null || form.getEndDateTime().equals("")) {
       error(errors, "endDateTime", "errors.endDateRequired");
     }
     // All missing-field errors are collected before returning, so the user sees every one at
     // once. The date handling below relies on both dates being present.
     if (!errors.isEmpty()) {
       saveErrors(iRequest, errors);
       return iMapping.getInputForward();
     }

     //Need to clean up the start and end date HH:mm:ss
     Date startDate = Dates.parseDateOnly(iRequest, form.getStartDateTime());
     // parseDateOnly drops the time of day, so all the date checks below compare whole days.
     Date endDate = Dates.parseDateOnly(iRequest, form.getEndDateTime());
     // Today is formatted and reparsed through the same date-only format, so its time is dropped
     // in the same way. For example, at 14:30 today equals a start date of today, so starting
     // today passes the past-date check.
     String nowDateString = Dates.displayDateOnly(iRequest, new Date(Dates.now().getTime()));
     Date nowDate = Dates.parseDateOnly(iRequest, nowDateString);

     //Both dates must be readable in the date-only format
     if (startDate == null) {
         error(errors, "startDateTime", "errors.startDateRequired");
     }
     else if (endDate == null) {
         error(errors, "endDateTime", "errors.endDateRequired");
     }
     //The start date must not be before today's date if campaign being added
     else if (form.isAddPressed() && startDate != null && nowDate != null && nowDate.compareTo(startDate)>0) {
         // A past start date is rejected only when adding, so a campaign that has already started
         // can still be edited. The checks are chained, so at most one date error is reported.
         error(errors, "startDateTime", "errors.startDateInPast");
     }
     //The start date must be before the end date
     else if (startDate.compareTo(endDate) > 0) {
         // A start date equal to the end date is accepted, because only a strictly later start
         // fails.
         error(errors, "startDateTime", "errors.startDateLessThanEndDate");
     }
     //The end date must not be before today's date
     else if (nowDate != null && nowDate.compareTo(endDate) > 0) {
         // An end date of today is accepted. This error is attached to the startDateTime field.
         error(errors, "startDateTime", "errors.endDateInPast");
     }

     if (!errors.isEmpty()) {
       saveErrors(iRequest, errors);
       return iMapping.getInputForward();
     }

     //Campaign created if one of these two buttons was pressed
     log.info("Command ADD = "+form.isAddPressed());
     log.info("Command SAVE = "+form.isSavePressed());
     
     // Save is checked first, so it takes precedence if both Save and Add are flagged. One of the
     // two must be set, or campaignDTO stays null below.
     if (form.isSavePressed()) {
	     //Update existing campaign if save button pressed
	 	 log.info("Updating Existing Campaign");
	     String campaignPK = (String)SessionObject.retrieve("campaignPK", "PROMOTIONS_STORE", iRequest);
	     if(campaignPK == null) {
		    // With no campaign key in the session, the input form is redisplayed without any error
		    // message.
		    return(iMapping.getInputForward());
	     }
	     campaignDTO = PromotionCampaignServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(campaignPK));
	     // Marking the loaded DTO as persisted makes the save below update it instead of inserting
	     // it.
	     campaignDTO.setPersisted();
	 	 log.info("Updating Campaign '"+campaignDTO.getPrimaryKey()+"'");
	 } else if (form.isAddPressed()) {
	     //Save new campaign to database
	 	 log.info("Adding New Campaign");
	     campaignDTO = PromotionCampaignDTOHome.create();
	     // Marking the DTO as new makes the save below insert it.
	     campaignDTO.setNew();
	 }
       //Set campaign's fields as they are entered in form
	   campaignDTO.setDescription(form.getDescription());
       campaignDTO.setName(form.getName());
       campaignDTO.setStartDateTime(startDate);
       campaignDTO.setEndDateTime(endDate);
       campaignDTO.setCode(form.getCode());
       PrimaryKey storeOUDTO = AdvancePromotionUtil.getOrgUnitID(iRequest, "storeOu");
       PrimaryKey companyOUDTO = AdvancePromotionUtil.getOrgUnitID(iRequest,"companyOu");
       // The creating org unit is set only on new campaigns, so an update keeps the original.
       // Central users create at company level and all others at store level.
       if (campaignDTO.isNew()) {
       	   if (PromotionUtils.isCentralUser(iRequest))
       	     campaignDTO.setOrguCreatedAt(companyOUDTO);
       	   else 
       	     campaignDTO.setOrguCreatedAt(storeOUDTO);
       }

       //Save campaign details to the database
       PromotionCampaignServiceHome.create().save(campaignDTO);

       // Buttons and form fields are cleared after a successful save, so the same command is not
       // reapplied on the next submission.
       form.clearButtons();
       form.realReset(iMapping, iRequest);
       return( findForward(iMapping, "Success") );
  }

}
