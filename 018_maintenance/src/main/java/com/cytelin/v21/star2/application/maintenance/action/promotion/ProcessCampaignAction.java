/*
 * Validates and saves the campaign from the campaign form, but only when the save button is
 * pressed; any other submission just returns SUCCESS. Code and name must not be blank. Both dates
 * must be present, parse with Dates.parseDateOnly and be at least ten characters long, and for a
 * new campaign they must not lie before today. When both dates are valid, the start must not come
 * after the end. Any field error returns INPUT. Otherwise the parsed dates are copied onto the
 * campaign, the campaign is saved through the promotion service and the session is cleared before
 * "save" is returned.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.CampaignDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

public class ProcessCampaignAction extends BaseCampaignAction implements ModelDriven

{
   protected static final String PROMOTION_SESSION_KEY = "promotion";

   public ProcessCampaignAction(IPromotionService promotionService)
   {
      super(promotionService);
   }

   public String execute()
   {

      if (isSaveButtonPressed())
      {
         CampaignDisplayer campaignDisplayer = (CampaignDisplayer)getCampaignDisplayer();
         
         Date startDate = null, endDate = null;
         // dateError records any date problem so the start/end comparison, which needs both dates
         // parsed, can be skipped. Each block's local error flag only stops that block's later
         // checks after a parse failure.
         boolean dateError = false;

         if (GenericValidator.isBlankOrNull(campaignDisplayer.getCampaign().getCode()))
            addFieldError("campaignDisplayer.campaign.code", getText("campaign.maintenance.field.code") + " " + getText("errors.required"));

         if (GenericValidator.isBlankOrNull(campaignDisplayer.getCampaign().getName()))
            addFieldError("campaignDisplayer.campaign.name", getText("campaign.maintenance.field.name") + " " + getText("errors.required"));

         if (GenericValidator.isBlankOrNull(campaignDisplayer.getStartDate()))
         {
            addFieldError("startDate", getText("campaign.maintenance.field.startDate") + " " + getText("errors.required"));
            dateError = true;
         }
         else
         {
               String date = campaignDisplayer.getStartDate();
               boolean error = false;

               startDate = Dates.parseDateOnly(date);
               if (startDate == null)
               {
                  addFieldError("startDate", getText("errors.invalidDate", getText("campaign.maintenance.field.startDate")));
                  dateError = true;
                  error = true;
               }

               if (!error)
               {
                  // the date text must be long enough to hold a four-digit year
                  try
                  {
                     // The returned substring is discarded; only the IndexOutOfBoundsException for
                     // text shorter than ten characters matters. This branch leaves error false,
                     // so the past-date check below still runs.
                     date.substring(6, 10);
                  }
                  catch (IndexOutOfBoundsException ex)
                  {
                     addFieldError("startDate", getText("errors.invalidDate", getText("campaign.maintenance.field.startDate")));
                     dateError = true;
                  }
               }

               if (!error)
               {
                  // The past-date rule applies only to new campaigns, so a saved campaign whose
                  // dates have passed can still be edited and saved.
                  if (campaignDisplayer.getCampaign().isNew())
                  {
                     Date curDate = getCurDateOnly();
                     // Both sides come from parseDateOnly, so a start date equal to today compares
                     // as 0 and passes; only earlier days are rejected.
                     if (curDate.compareTo(startDate) > 0)
                     {
                        addFieldError("startDate", getText("campaign.maintenance.field.startDate") + " " + getText("campaign.maintenance.error.dateInPast"));
                        dateError = true;
                     }
                  }
               }
         }

         if (GenericValidator.isBlankOrNull(campaignDisplayer.getEndDate()))
         {
            addFieldError("endDate", getText("campaign.maintenance.field.endDate") + " " + getText("errors.required"));
            dateError = true;
         }
         else
         {
               String date = campaignDisplayer.getEndDate();
               boolean error = false;

               endDate = Dates.parseDateOnly(date);
               if (endDate == null)
               {
                  addFieldError("endDate", getText("campaign.maintenance.field.endDate") + " " + getText("errors.invalidDate"));
                  dateError = true;
                  error = true;
               }

               if (!error)
               {
                  try
                  {
                     date.substring(6, 10);
                  }
                  catch (IndexOutOfBoundsException ex)
                  {
                     addFieldError("endDate", getText("campaign.maintenance.field.endDate") + " " + getText("errors.invalidDate"));
                     dateError = true;
                  }
               }

               if (!error)
               {
                  if (campaignDisplayer.getCampaign().isNew())
                  {
                     Date curDate = getCurDateOnly();
                     if (curDate.compareTo(endDate) > 0)
                     {
                        addFieldError("endDate", getText("campaign.maintenance.field.endDate") + " " + getText("campaign.maintenance.error.dateInPast"));
                        dateError = true;
                     }
                  }
               }
         }

         // !dateError guarantees both dates were parsed, so compareTo never sees null. Equal dates
         // are allowed; only a start after the end is reported.
         if (!dateError && startDate.compareTo(endDate) > 0)
         {
            addFieldError("startDate", getText("campaign.maintenance.field.startDate") + " " + getText("campaign.maintenance.error.invalidStartDate") + " " + getText("campaign.maintenance.field.endDate"));
         }
         
         // This also catches the code and name errors, which do not set dateError.
         if (hasFieldErrors())
         {
            return INPUT;
         }
         else
         {
            // The dates are parsed again from the displayer text instead of reusing startDate and
            // endDate; validation has already shown that both parse.
            campaignDisplayer.getCampaign().setStartDate(Dates.parseDateOnly(campaignDisplayer.getStartDate()));
            campaignDisplayer.getCampaign().setEndDate(Dates.parseDateOnly(campaignDisplayer.getEndDate()));
            
            getPromotionService().saveCampaign(getCampaignDisplayer().getCampaign());
         }
         
         // clearSession runs only after a successful save; the INPUT return leaves the session as
         // it was.
         clearSession();
         return "save";
      }
         
      return SUCCESS;
   }
   
   /**
    * Builds today's date as day/month/year text and parses it with the same Dates.parseDateOnly
    * used for user input, so comparisons ignore the time of day. The month needs +1 because
    * Calendar months start at 0: day 5 of Calendar month 2 gives "5/3/" followed by the year.
    */
   private Date getCurDateOnly()
   {
      Calendar c = Calendar.getInstance();
      StringBuffer sb = new StringBuffer();
      sb.append(c.get(Calendar.DAY_OF_MONTH)).append("/").append((c.get(Calendar.MONTH) + 1)).append("/").append(c.get(Calendar.YEAR));
      return Dates.parseDateOnly(sb.toString());
   }
   
   /**
    * Returning the displayer makes Struts bind form fields onto it, which is how execute reads the
    * submitted code, name and dates through getCampaignDisplayer.
    */
   @Override
   public Object getModel()
   {
      return getCampaignDisplayer();
   }

}
