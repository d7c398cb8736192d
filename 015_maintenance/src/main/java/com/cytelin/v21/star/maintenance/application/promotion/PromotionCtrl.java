/*
 * Validates the general page of a promotion edit form and moves the user on through the wizard.
 * The promotion being edited lives in the session as a PromotionData under "PROMOTIONS_STORE", and
 * this action both reads and updates it. The action creates the PromotionDTO on first entry and
 * picks the validation-code id. For the advanced type it also builds default promotion sets. It
 * then checks days, text, dates, times and the fields for each promotion type, returning to the
 * input page at several checkpoints. When everything passes, it copies the view into the DTO,
 * stores it back in the session and forwards according to the promotion type and the button
 * pressed.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class PromotionCtrl extends BaseCtrl
{
  /**
   * Returns the input forward as soon as any checkpoint has collected errors. Otherwise it returns
   * "Advance", "Next", "Previous", "Cancel" or "Save", or the result of forwardFromTabBar. Service
   * and lookup failures are not caught here and propagate through the Throwable clause.
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
          throws Throwable
  {
    MessageResources messageResources = getResources(request);
    PrimaryKey storeOrgUnitID = AdvancePromotionUtil.getOrgUnitID(request, "storeOu");
    PrimaryKey companyOrgUnitID = AdvancePromotionUtil.getOrgUnitID(request, "companyOu");
    ActionErrors errors = new ActionErrors();
    PromotionView view = (PromotionView) form;
    // The PromotionData is dereferenced a few lines below without a null test, so a previous step
    // must already have stored it under this key and store.
    PromotionData promotionData = (PromotionData) SessionObject.retrieve(
        "PROMOTION_DATA", "PROMOTIONS_STORE", request);
    PromotionDTO promoDTO = null;

    boolean isModified = false;
    // The MODIFIED flag is read once and cleared just below, so it affects only this request. When
    // it is true, the status refresh is skipped and so is the first start-date-in-past check.
    String modified = (String) SessionObject.retrieve("MODIFIED", "PROMOTIONS_STORE", request);
    if ((modified != null) && (modified.equalsIgnoreCase("true")))
    {
      isModified = true;
    }
    HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
    OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)orgUnits.get("storeOu");
    SessionObject.store("MODIFIED", "PROMOTIONS_STORE", null, request);
    
    /* Create a new promotion DTO */
    boolean newPromo = false;
    // On first entry the promotion is created and tied to an org unit and campaign. A central user
    // gets the company org unit and central campaign; any other user gets the store org unit and
    // local campaign. Both the DTO and the view receive these values so the form shows them.
    if (promotionData.getPromotion() == null)
    {
      newPromo = true;
      promoDTO = PromotionDTOHome.create();
      if (PromotionUtils.isCentralUser(request))
      {
        promoDTO.setOrguIdCreatedAt(companyOrgUnitID);
        view.setOrguIdCreatedAt("" + companyOrgUnitID);
        promoDTO.setCampaignId(PromotionUtils.getCampaignPK(request));
        view.setCampaignId(PromotionUtils.getCampaignPK(request));
      }
      else
      {
        promoDTO.setOrguIdCreatedAt(storeOrgUnitID);
        view.setOrguIdCreatedAt("" + storeOrgUnitID);
        promoDTO.setCampaignId(PromotionUtils.getLocalCampaignPK(request));
        view.setCampaignId(PromotionUtils.getLocalCampaignPK(request));
      }
      // The same instant is used for the created and modified fields, shown as a date only.
      Date nowDate = Dates.now();
      view.setCreatedDateTime(Dates.displayDateOnly(request, nowDate));
      view.setModifiedDateTime(Dates.displayDateOnly(request, nowDate));
      promotionData.setPromotion(promoDTO);
    }
    else
    {
      promoDTO = promotionData.getPromotion();
    }

    // The status is only computed for an unmodified promotion that has both dates. typeSelection
    // becomes the DTO's internal type as text, so internal type 5 gives "5", which is parsed back
    // to an int later.
    if ((!isModified) && (promoDTO != null)
        && (promoDTO.getStartDateTime() != null)
        && (promoDTO.getEndDateTime() != null))
    {
      String status = PromotionServiceHome.create().getStatus(promoDTO);
      view.setWebStatus(status);
      view.setTypeSelection("" + promotionData.getPromotion().getInternalPromoType());
    }
    String valcID = null;
    DeprecatedValidationCodeDTO valcCode = null;
    // This lookup gives the view a default validation-code id before the branches below decide
    // whether to replace it.
    valcCode = ValidationCodeServiceHome.create()
        .findByConstant(120, storeOu, 12001);
    view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
    
    // valcID keeps the DTO's current code so that a request with no promType can restore it
    // further down.
    if ( ( null != promoDTO ) && ( null != promoDTO.getValcId() ) )
    {
      valcID = promotionData.getPromotion().getValcId()
        .getStringRepresentation();
    }
    
    // Branch order matters because the first match wins. First comes the posted calcAtEnd ("on",
    // "true" or "1"), then the value from AdvancePromotionUtil.getCalcAtEnds, then advanced
    // promType "1", then a missing promType, which keeps the existing code; anything else uses
    // 12003. For example, calcAtEnd "on" with promType "1" takes the 12002 lookup, not 12001.
    if ((view.getCalcAtEnd() != null) && !view.getCalcAtEnd().equals("")
        && ((view.getCalcAtEnd().equals("on")) || (view.getCalcAtEnd().equals("true"))
        || view.getCalcAtEnd().equals("1")))
    {
      valcCode = ValidationCodeServiceHome.create()
          .findByConstant(120, storeOu, 12002);
      view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
    }
    else if ((AdvancePromotionUtil.getCalcAtEnds(request) != null)
        && AdvancePromotionUtil.getCalcAtEnds(request).equals("1"))
    {
      // The stored value is copied back into the view so the checkbox shows as set even though it
      // was not posted.
      view.setCalcAtEnd(AdvancePromotionUtil.getCalcAtEnds(request));
      valcCode = ValidationCodeServiceHome.create()
          .findByConstant(120, storeOu, 12002);
      view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
    }
    else if ((view != null) && (view.getPromType() != null)
        && view.getPromType().equalsIgnoreCase("1"))
    {
      /* for Advance Promo */
      valcCode = ValidationCodeServiceHome.create()
          .findByConstant(120, storeOu, 12001);
      view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
    }
    else if ((view != null) && (view.getPromType() == null))
    {
      view.setValcId(valcID);
    }
    else
    {
      valcCode = ValidationCodeServiceHome.create()
          .findByConstant(120, storeOu, 12003);
      view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
    }
    // Passes the current checkbox value to AdvancePromotionUtil.setCalcAtEnd, the counterpart of
    // the getCalcAtEnds read in the second branch above.
    AdvancePromotionUtil.setCalcAtEnd(view.getCalcAtEnd(), request);
    // The DTO's validation code is overwritten from the view here, before any validation, so the
    // session DTO changes even when this request goes on to fail.
    promoDTO.setValcId(new SimplePrimaryKey(view.getValcId()));
    if (promoDTO.getCampaignId() != null)
    {
      view.setCampaignId(promoDTO.getCampaignId().getStringRepresentation());
    }
    // Default sets are only built when the session holds none and the type is advanced. A repeat
    // submit that already has sets therefore keeps them.
    if ((promotionData.getPromotionSets() == null)
        || (promotionData.getPromotionSets().size() < 1))
    {
      if ((view != null) && (view.getPromType() != null)
          && view.getPromType().equalsIgnoreCase("1"))
      {
        processPromoSets(promotionData, view, errors, request);
      }
    }
    // daySet records whether at least one weekday box is "on", and checked counts how many are.
    // Seven ticks turn on the select-all box, and none gives errors.dayNotSet.
    boolean daySet = false;
    int checked = 0;
    if (!GenericValidator.isBlankOrNull(view.getDay1())
        && view.getDay1().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay2())
        && view.getDay2().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay3())
        && view.getDay3().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay4())
        && view.getDay4().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay5())
        && view.getDay5().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay6())
        && view.getDay6().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    if (!GenericValidator.isBlankOrNull(view.getDay7())
        && view.getDay7().equalsIgnoreCase("on"))
    {
      daySet = true;
      checked++;
    }
    // for Changing to select all check box
    if (checked == 7)
    {
      view.setAllChecked("true");
    }
    else
    {
      view.setAllChecked("false");
    }
    if (!daySet)
    {
      error(errors, "days", "errors.dayNotSet");
    }
    // The required-field errors are gathered together so the user sees all of them at once instead
    // of one per round trip.
    if ((view.getDescription() == null) || view.getDescription().equals(""))
    {
      error(errors, "description", "errors.nameRequired");
    }
    if ((view.getReceiptText() == null) || view.getReceiptText().equals(""))
    {
      error(errors, "receiptText", "errors.receiptRequired");
    }
    if ((view.getStartDateTime() == null)
        || view.getStartDateTime().equals(""))
    {
      error(errors, "startDateTime", "errors.startDateRequired");
    }

    if ((view.getEndDateTime() == null) || view.getEndDateTime().equals(""))
    {
      error(errors, "endDateTime", "errors.endDateRequired");
    }
    
    // bothTimesPopulated becomes false if either time is empty. A non-empty time shorter than 4
    // characters is an error. Any non-empty time forces allDay to "off".
    boolean bothTimesPopulated = true;
    if ((view.getStartTime() == null) || view.getStartTime().equals(""))
    {
      bothTimesPopulated = false;
    }
    else
    {
      if (view.getStartTime().length() < 4)
      {
        error(errors, "startTime", "errors.startTimeInvalid");
      }
      view.setAllDay("off");
    }
    
    if ((view.getEndTime() == null) || view.getEndTime().equals(""))
    {
      bothTimesPopulated = false;
    }
    else
    {
      if (view.getEndTime().length() < 4)
      {
        error(errors, "endTime", "errors.endTimeInvalid");
      }
      view.setAllDay("off");
    }
    
    // This is the first checkpoint, and it returns before any parsing is attempted on fields
    // already known to be bad.
    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    
    Date nowDate = Dates.now();
    Date startTime = null;
    Date endTime = null;
    Date startDate = null;
    Date endDate = null;
    
    // Checking values entered in the start/end Date fields are correct
    try{
      // Each parse failure returns straight away with only its own error, so at most one format
      // error is shown per submit.
      startDate = Dates.parseDateOnly(request, view.getStartDateTime());
    }
    catch(ParseException pe)
    {
      error(errors,"startDateTime","errors.startDateInvalid");
      saveErrors(request, errors);
      return mapping.getInputForward();    
    }
       
    try{
      endDate = Dates.parseDateOnly(request, view.getEndDateTime());
    }
    catch(ParseException pe)
    {
      error(errors,"endDateTime","errors.endDateInvalid");
      saveErrors(request, errors);
      return mapping.getInputForward();    
    }
    
    try{
      startTime = Dates.parseTimeHHMM(request, view.getStartTime());
    }
    catch(ParseException pe)
    {
      error(errors,"startTime","errors.startTimeInvalid");
      saveErrors(request, errors);
      return mapping.getInputForward();  
    }
    
    try{
      endTime = Dates.parseTimeHHMM(request, view.getEndTime());
    }
    catch(ParseException pe)
    {
      error(errors,"endTime","errors.endTimeInvalid"); 
      saveErrors(request, errors);
      return mapping.getInputForward();  
    }
    //dates cannot be in the past ---BUT not brought back from modify if in the past.
    if (startDate != null && endDate != null)
    {
      // Today is formatted as a date only and then parsed back, which drops the time of day. At
      // any hour, a start date of today compares equal to nowDate and so does not count as in the
      // past. Only the first matching error is added: start in the past (skipped when modified),
      // then start after end, then end in the past.
      String nowDateString = Dates.displayDateOnly(request,new Date(Dates.now().getTime()));
      nowDate = Dates.parseDateOnly(request,nowDateString);
      if (!isModified && nowDate.compareTo(startDate) > 0)
      {
        error(errors, "startDateTime", "errors.startDateInPast");
      }
      else if (startDate.compareTo(endDate) > 0)
      {
        error(errors, "startDateTime", "errors.startDateLessThanEndDate");
      }
      else if (nowDate.compareTo(endDate) > 0)
      {
        error(errors, "startDateTime", "errors.endDateInPast");
      }
    }

    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    
    // This step assumes allDay is never null, because it is dereferenced directly. When it is not
    // "on", both times become mandatory and a missing one adds a "required" error.
    if (!view.getAllDay().equalsIgnoreCase("on"))
    {
      if ((view.getStartTime() == null) || (view.getStartTime().equals("")))
      {
        bothTimesPopulated = false;
      }
      if ((view.getEndTime() == null) || (view.getEndTime().equals("")))
      {
        bothTimesPopulated = false;
      }
      if ((view.getStartTime() == null) || (view.getStartTime().equals("")))
      {
        error(errors, "startTime", "errors.startTimeRequired");
        bothTimesPopulated = false;
        view.setAllDay("off");
      }
      if ((view.getEndTime() == null) || (view.getEndTime().equals("")))
      {
        error(errors, "endTime", "errors.endTimeRequired");
        bothTimesPopulated = false;
        view.setAllDay("off");
      }
    }
    
    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    
    // Times are parsed again by format: text without a colon goes to parseTimeHHMM, text with a
    // colon goes to parseTime. Each result goes both into the local variable used for the order
    // check and into the DTO. checkTime is false after a too-short time, which disables the
    // same-day order comparison below.
    boolean checkTime = true;
    if (bothTimesPopulated == true)
    {
      String startTimeString = view.getStartTime();
      String endTimeString = view.getEndTime();
      try
      {
        if (startTimeString.length() < 4)
        {
          error(errors, "startTime", "errors.startTimeInvalid");
          checkTime = false;
        }
        else
        {
          if (startTimeString.indexOf(":") == -1)
          {
            startTime = Dates.parseTimeHHMM(request, view.getStartTime());
            promoDTO.setStartTime(Dates.parseTimeHHMM(request, view.getStartTime()));
          }
          else
          {
            startTime = Dates.parseTime(request, view.getStartTime());
            promoDTO.setStartTime(Dates.parseTime(request, view.getStartTime()));
          }
        }
      }
      catch (ParseException parseExc)
      {
        error(errors, "startTime", "errors.startTimeInvalid");
      }
      catch (StringIndexOutOfBoundsException stringExc)
      {
        error(errors, "startTime", "errors.startTimeInvalid");
      }

      try
      {
        if (endTimeString.length() < 4)
        {
          error(errors, "endTime", "errors.endTimeInvalid");
          checkTime = false;
        }
        else
        {
          if (endTimeString.indexOf(":") == -1)
          {
            endTime = Dates.parseTimeHHMM(request, view.getEndTime());
            promoDTO.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
          }
          else
          {
            endTime = Dates.parseTime(request, view.getEndTime());
            promoDTO.setEndTime(Dates.parseTime(request, view.getEndTime()));
          }
        }

      }
      catch (ParseException parseExc)
      {
        error(errors, "endTime", "errors.endTimeInvalid");
      }
      catch (StringIndexOutOfBoundsException stringExc)
      {
        error(errors, "endTime", "errors.endTimeInvalid");
      }
    }
    else
    {
      // With no times the DTO's start and end times are cleared, so the stored promotion has none.
      promoDTO.setStartTime(null);
      promoDTO.setEndTime(null);
      if (!view.getAllDay().equalsIgnoreCase("on"))
      {
        error(errors, "times", "errors.timeNotSet");
      } 
    }
    
    // This date check is repeated with the newPromo flag instead of isModified. An existing
    // promotion whose start has passed can therefore still be saved. When start and end fall on
    // the same day, the start time must be strictly earlier. For example, 0900 to 0900 on one day
    // gives errors.endTimeBeforeStartTime.
    String nowDateString = Dates.displayDateOnly(request,new Date(Dates.now().getTime()));
    nowDate = Dates.parseDateOnly(request,nowDateString);
    if (nowDate!= null && nowDate.compareTo(startDate) > 0)
    { 
      if (newPromo)
      {
        error(errors, "startDateTime", "errors.startDateInPast");
      }
    }
    else if (startDate.compareTo(endDate) > 0)
    {
      error(errors, "startDateTime", "errors.startDateLessThanEndDate");
    }
    else if ((startDate.compareTo(endDate) == 0) && bothTimesPopulated
        && checkTime && (startTime.compareTo(endTime) >= 0))
    {
      error(errors, "startTime", "errors.endTimeBeforeStartTime");
    }
    
    // The numeric type picks the checks in the switch below. Only cases 1, 4, 5 and 6 have checks;
    // any other value adds no type-specific error.
    int selection = Integer.parseInt(view.getTypeSelection());
    
    // For the advanced type, an empty noOfSets gives setsRequired. Text that is not a number gives
    // setsType and leaves setCount at -1, which skips the range checks.
    if ((view != null) && (view.getPromType() != null)
        && view.getPromType().equalsIgnoreCase("1"))
    {
      int setCount = -1;
      if (view.getNoOfSets() != null
          && view.getNoOfSets().equalsIgnoreCase(""))
      {
        error(errors, "noOfSets", "errors.setsRequired");
      }
      else
      {
        try
        {
          setCount = Integer.parseInt(view.getNoOfSets());
        }
        catch (NumberFormatException nfe)
        {
          error(errors, "noOfSets", "errors.setsType");
        }
        if (setCount != -1)
        {
          // The maximum comes from the advPromo.maxNoOfSets message, and a value of -1 or 0 means
          // 10. For example, with the message at 0 and "12" entered, the limit is 10. The session
          // sets are then emptied so processPromoSets can rebuild them on a later submit, and the
          // error quotes "10".
          int maxCount = Integer.parseInt(MessageUtils.message(request,
                  "advPromo.maxNoOfSets"));
          if ((maxCount == -1) || (maxCount == 0))
          {
            maxCount = 10;
          }
          if (setCount > maxCount)
          {
            promotionData.setPromotionSets(new ArrayList());
            error(errors, "noOfSets", "errors.setsCount",
                String.valueOf(maxCount));
          }
          if (setCount < 1)
          {
            error(errors, "noOfSets", "errors.setsRequired");
          }
        }
      }
    }
    else
    {
      // Check the bogoff quantity and value are valid if these types of promotions
      // are required.
      int buy = 0;
      int get = 0;
      // The currency's decimal places decide how many fractional digits a money field may have.
      int currencyScale = PriceHome.create().getCurrencyDecimalPlaces();
      
      switch (selection)
      {
        //BMSM
        case 1:
            try
            {
              buy = Integer.parseInt(view.getBundleQty());
              if (buy < 1)
              {
                errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                        messageResources.getMessage("promotions.quantity")));
              }
            }
            catch (NumberFormatException nfe)
            {
              errors.add("bogoffValue", new ActionError("errors.integer",
                      messageResources.getMessage("promotions.quantity")));
            }
    
            try
            {
              // The amount is rounded HALF_UP to the currency scale and compared with the value as
              // entered. If the two differ, the NumberFormatException path reports errors.money.
              // With a scale of 2, "1.999" rounds to 2.00 and is rejected, while "2.5" becomes
              // 2.50, matches and is accepted. Accepted values must also be greater than zero.
              double value = Double.parseDouble(view.getBundleValue());
              BigDecimal formValue = new BigDecimal(view.getBundleValue()); 
              BigDecimal scaledValue = formValue.setScale(currencyScale, BigDecimal.ROUND_HALF_UP);
              if (value != scaledValue.doubleValue())
              {
                throw new NumberFormatException();
              }
              if (value <= 0.0)
              {
                errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                        messageResources.getMessage("promotions.value")));
              }
            }
            catch (NumberFormatException nfe)
            {
              errors.add("bogoffValue", new ActionError("errors.money",
                      messageResources.getMessage("promotions.price")));
            }
            break;
            
        //PercentOff
        case 4:
            try
            {
              // The quantity must be a whole number of at least 1.
              buy = Integer.parseInt(view.getPercQty());
              if (buy < 1)
              {
                errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                        messageResources.getMessage("promotions.quantity")));
              }
            }
            catch (NumberFormatException nfe)
            {
              errors.add("bogoffValue", new ActionError("errors.integer",
                      messageResources.getMessage("promotions.quantity")));
            }
    
            try
            {
              // The percentage must lie strictly between 0 and 100, so both 100 and 0 are
              // rejected, each with its own message.
              double dblGet = Double.parseDouble(view.getPercValue());
              if (dblGet >= 100)
              {
                errors.add("bogoffValue", new ActionError("errors.percent",
                        messageResources.getMessage("promotions.percentage.value")));
              }
              if (dblGet <= 0.0)
              {
                errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                        messageResources.getMessage("promotions.percentage.value")));
              }
            }
            catch (NumberFormatException nfe)
            {
              errors.add("bogoffValue", new ActionError("errors.number",
                      messageResources.getMessage("promotions.percentage.value")));
            }
            break;
            
        //BOGOFF
        case 5:
            try
            {
              // Both quantities are parsed before either is checked, so a bad value in either
              // field gives only the single integer error. The buy quantity must exceed the get
              // quantity, so buy 2 with get 2 is rejected.
              buy = Integer.parseInt(view.getBogoffQty());
              get = Integer.parseInt(view.getBogoffValue());
              if (buy < 1)
              {
                errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                        messageResources.getMessage("promotions.quantity")));
              }
              if (buy <= get)
              {
                error(errors, "bogoffValue", "errors.promotions.bogoff.greater");
              }
            }
            catch (NumberFormatException nfe)
            {
              errors.add("bogoffValue", new ActionError("errors.integer",
                      messageResources.getMessage("promotions.quantities")));
            }
            break;
            
        //MIX_N_MATCH
        case 6:
             try 
             {
                // The mix-and-match quantity must be at least 1.
                buy = Integer.parseInt(view.getValueQty());
                if (buy < 1) 
                {
                  errors.add("bogoffValue", new ActionError("errors.moreThanZero",
                          messageResources.getMessage("promotions.quantity")));
                }
              }
              catch (NumberFormatException nfe)
              {
                errors.add("bogoffValue", new ActionError("errors.integer",
                        messageResources.getMessage("promotions.quantity")));
              }
              
              try
              {
                // Mix-and-match uses the same currency-scale test as case 1 but has no
                // greater-than-zero check.
                double value = Double.parseDouble(view.getValueValue());
                BigDecimal formValue = new BigDecimal(view.getValueValue());
                BigDecimal scaledValue = formValue.setScale(currencyScale, BigDecimal.ROUND_HALF_UP);
                if (value != scaledValue.doubleValue())
                {
                  throw new NumberFormatException();
                }
              }
              catch (NumberFormatException nfe)
              {
                errors.add("bogoffValue", new ActionError("errors.money",
                        messageResources.getMessage("promotions.price")));
              }
            break;
            
      }
    }

    // This is the last checkpoint; past it, the view is known to be valid.
    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }

    /* Store data from view into promoDTO */

    PromotionRoutines.storeViewInDTOGeneral(promoDTO, view, request);
    // The updated DTO is stored back in the session so the following wizard pages see the
    // validated values.
    promotionData.setPromotion(promoDTO);
    SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promotionData,
        request);
    // A missing promType is set to "0", so it is treated as a basic promotion here and by whatever
    // reads the view later.
    if (view.getPromType() == null) view.setPromType("0");
    if ((view != null) && (view.getPromType() != null)
        && view.getPromType().equalsIgnoreCase("1"))
    {
      // The promoType session value records which kind this is for later steps. The advanced type
      // always goes to "Advance", whatever button was pressed.
      SessionObject.store("promoType", "PROMOTIONS_STORE", "1", request);
      if (log.isDebugEnabled())
      {
        log.debug("########ADVANCE PROMOTION");
      }
      return findForward(mapping, "Advance");
    }
    else
    {
      SessionObject.store("promoType", "PROMOTIONS_STORE", "0", request);
      // Buttons are tested in a fixed order: save, next, previous, delete, cancel, and otherwise
      // the tab bar. Save and delete both end at the "Save" forward. Delete first sets the DTO
      // action to 1.
      if (view.isSavePressed())
      {
        if (log.isDebugEnabled())
        {
          log.debug("PromotionCtrl.execute save promoDTO=" + promoDTO);
        }
      }
      else if (view.isNextPressed())
      {
        return findForward(mapping, "Next");
      }
      else if (view.isPrevPressed())
      {
        return findForward(mapping, "Previous");
      }
      else if (view.isDeletePressed())
      {
        promoDTO.setAction(1);
      }
      else if (view.isCancelPressed())
      {
        return findForward(mapping, "Cancel");
      }
      else
      {
        return forwardFromTabBar(mapping, request);
      }
      return findForward(mapping, "Save");
    }
  }
  
  /* Create default sets for the promotion */
  protected void processPromoSets(PromotionData promotionData,
      PromotionView view, ActionErrors errors, HttpServletRequest request)
          throws Throwable
  {
    // noOfSets is first tested as a BigDecimal, and any failure replaces it with "0". Blank text
    // leaves noOfSets at -1, so the loop builds nothing. A count above the configured maximum (10
    // when the message gives -1 or 0) returns without touching the sets. Sets are only built for a
    // promotion that is new and not yet persisted.
    PromotionSetDTO promoSetDTO = null;
    int noOfSets = -1;
    Collection setCol = new ArrayList();
    try
    {
      new BigDecimal(view.getNoOfSets());
    }
    catch (Exception e)
    {
      view.setNoOfSets("0");
    }
    try
    {
      if (!GenericValidator.isBlankOrNull(view.getNoOfSets()))
      {
        noOfSets = Integer.parseInt(view.getNoOfSets());
      }
    }
    catch (NumberFormatException nfe)
    {
      error(errors, "noOfSets", "errors.noOfSetsRequired");
    }
    int maxCount = Integer.parseInt(MessageUtils.message(request,
            "advPromo.maxNoOfSets"));
    if ((maxCount == -1) || (maxCount == 0))
    {
      maxCount = 10;
    }
    if (noOfSets > maxCount)
    {
      return;
    }
    if ((promotionData.getPromotion() != null)
        && (!promotionData.getPromotion().isPersisted())
        && promotionData.getPromotion().isNew())
    {
      for (int x = 0; x < noOfSets; x++)
      {
        promoSetDTO = PromotionSetDTOHome.create();
        // Each key joins the current milliseconds and the loop index as text. If the clock reads
        // T, the keys are T followed by "0", "1" and so on. A new calendar is read on every pass.
        promoSetDTO.setPrimaryKey(new SimplePrimaryKey(String.valueOf(
                new GregorianCalendar().getTimeInMillis())
                + x));
        // Set names count from one, so three sets are named "Set 1", "Set 2" and "Set 3".
        promoSetDTO.setName("Set " + (x + 1));
        // The promotion id is only attached when the view has a primary key, which a promotion not
        // yet saved may lack.
        if (null != view.getPrimaryKey())
        {
        promoSetDTO.setPromotionId(new SimplePrimaryKey(view.getPrimaryKey()));
        } 
        // Each new set starts with an LCount of zero.
        promoSetDTO.setLCount(new BigDecimal("0"));
        setCol.add(promoSetDTO);
        if (x == 0)
        {
          // Only the first set is registered through setFirstSet.
          setFirstSet(promoSetDTO, request);
        }
      }
      promotionData.setPromotionSets(setCol);
    }
  }
  
  private void setFirstSet(PromotionSetDTO promoSetDTO,
      HttpServletRequest request)
  {
    // Passes the set's key as text to AdvancePromotionUtil.setNewTargetForSet along with the
    // request.
    AdvancePromotionUtil.setNewTargetForSet(
      promoSetDTO.getPrimaryKey().getStringRepresentation(), request);
  }
}
