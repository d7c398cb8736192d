/*
 * Handles the first step of adding or editing a promotion. It takes the promotion from the
 * PromotionData that AdvancePromotionUtil returns for the request, or creates a new one when there
 * is none, and fills in the campaign, the creating org unit and the validation code. It then
 * checks dates, times, receipt text, description, set count, weekdays and the quantities for the
 * chosen promotion type. Errors are collected and checked at three points; at each, any errors are
 * saved and the user is sent back to the input page. Only when every check passes are the form
 * values copied into the DTO and stored in the session under PROMOTIONS_STORE, with the user
 * forwarded to Simple or Advance.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.text.ParseException;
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

/**
 * <p>
 * Title: PROMOTION ADD CONTROLLER
 * </p>
 */
public class PromotionAddCtrl extends PromotionCtrl {

	/**
	 * processes advance promotion action
	 * 
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @throws Throwable any errors caught 
	 * @return ActionForward an action mapping success or failure 
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws
      Throwable {
	    // Stays null until the end; every error path returns the input forward instead.
	    ActionForward addMapping = null;
	    ActionErrors errors = new ActionErrors();
	    	    //Remove Event Advance Promotion Product Find SessionObject
	    SessionObject.remove("advPromProdFindForm", request);
   	    MessageResources messageResources = getResources(request);
	    // Both org unit keys are read from the request; only one of them is used below, chosen by
	    // whether the user is central.
	    PrimaryKey storeOrgUnitID = AdvancePromotionUtil.getOrgUnitID(request, "storeOu");
	    PrimaryKey companyOrgUnitID = AdvancePromotionUtil.getOrgUnitID(request, "companyOu");
	    PromotionView view = (PromotionView) form;
	    view.setAddButton(null);
	    // The storeOu from this map is the org unit passed to every validation code lookup below.
	    HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
	    OrganisationalUnitDTO storeOu =(OrganisationalUnitDTO) orgUnits.get("storeOu");
	    PromotionData promotionData = AdvancePromotionUtil.getPromotionData(request);
		PromotionDTO promoDTO = null;
		boolean newPromo = false;
		// A null promotion marks a new promotion; newPromo later also decides whether a past start
		// date is an error.
		if (promotionData.getPromotion() == null){
			newPromo = true;
			promoDTO = PromotionDTOHome.create();
		} else {
			promoDTO = promotionData.getPromotion();
		}
		if (newPromo){
			// Central users create the promotion at the company org unit under the central
			// campaign. Other users create it at the store under the local campaign, and the
			// promotion's primary key is also set to the store org unit key.
			if (PromotionUtils.isCentralUser(request)){
				promoDTO.setOrguIdCreatedAt(companyOrgUnitID);
				promoDTO.setCampaignId(PromotionUtils.getCampaignPK(request));
			} else {
				promoDTO.setOrguIdCreatedAt(storeOrgUnitID);
				promoDTO.setCampaignId(PromotionUtils.getLocalCampaignPK(request));
				promoDTO.setPrimaryKey(storeOrgUnitID);
			}	
		}
    	// getCampaignId() is dereferenced here, so both new and stored promotions are expected to
    	// carry a campaign id.
    	view.setCampaignId(promoDTO.getCampaignId().getStringRepresentation());
    	view.setOrguIdCreatedAt("" + promoDTO.getOrguIdCreatedAt());
	    // Created and modified dates on the form are both set to today in the request's display
	    // format, whether the promotion is new or not.
	    Date nowDate = Dates.now();    	
	    view.setCreatedDateTime(Dates.displayDateOnly(request, nowDate));
	    view.setModifiedDateTime(Dates.displayDateOnly(request, nowDate));
	    // validation code domain 120, codes 12001 / 12002 / 12003
	    DeprecatedValidationCodeDTO valcCode = null;
	    // 12001 is set first and then replaced by the first branch that matches: calc-at-end
	    // checked on the form, then the calc-at-end flag held by AdvancePromotionUtil equal to
	    // "1", then promotion type "1"; otherwise 12003.
	    valcCode = ValidationCodeServiceHome.create().findByConstant(120, storeOu, 12001);
	    view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
	    // The checkbox counts as checked for "on", "true" or "1"; for example "on" selects 12002
	    // even when the promotion type is "1".
	    if ( (view.getCalcAtEnd() != null) && (!view.getCalcAtEnd().equals("")) && (view.getCalcAtEnd().equals("on") || view.getCalcAtEnd().equals("true") || view.getCalcAtEnd().equals("1"))){
	        valcCode = ValidationCodeServiceHome.create().findByConstant(120, storeOu, 12002);
	        view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
	    } else if (AdvancePromotionUtil.getCalcAtEnds(request) != null && AdvancePromotionUtil.getCalcAtEnds(request).equals("1")){
	        view.setCalcAtEnd(AdvancePromotionUtil.getCalcAtEnds(request));
	        valcCode = ValidationCodeServiceHome.create().findByConstant(120, storeOu, 12002);
	        view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
	    } else if (view != null && view.getPromType() !=null && view.getPromType().equalsIgnoreCase("1")){
	        valcCode = ValidationCodeServiceHome.create().findByConstant(120, storeOu, 12001);
	        view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
	    } else {
	        valcCode = ValidationCodeServiceHome.create().findByConstant(120, storeOu, 12003);
	        view.setValcId(valcCode.getPrimaryKey().getStringRepresentation());
	    }
		// Passes the form's current calc-at-end value to AdvancePromotionUtil, the same helper the
		// second branch above reads it from.
		AdvancePromotionUtil.setCalcAtEnd(view.getCalcAtEnd(), request);
		// The DTO takes whichever validation code the branches above chose.
		promoDTO.setValcId(new SimplePrimaryKey(view.getValcId()));
		
		// The description is copied and the DTO is attached to the promotion data before any
		// validation, so both happen even when this request later returns with errors.
		view.setCode("");
		promoDTO.setDescription(view.getDescription());
		promotionData.setPromotion(promoDTO);
		Date startTime = null;
		Date endTime = null;
		
		// For promotion type "1", sets are built only while the promotion data holds none, so a
		// repeated pass through this step does not build them again.
		if (promotionData.getPromotionSets().size() < 1 && view != null && view.getPromType() !=null && view.getPromType().equalsIgnoreCase("1")){
			processPromoSets(promotionData, view, errors, request);
		}
			
        // Both dates use the request's date-only format; a null result is reported as a missing
        // date.
        Date startDate = Dates.parseDateOnly(request, view.getStartDateTime());
	    Date endDate = Dates.parseDateOnly(request, view.getEndDateTime());
	    if (startDate == null){
	    	error(errors, "startDateTime", "errors.startDateRequired");
	    }
	    
	    if (endDate == null){
	    	error(errors, "endDateTime", "errors.endDateRequired");
	    }
	    
	    // A ParseException on the end time is reported as an invalid end time; both times are
	    // parsed again further down from whichever format the text uses.
	    startTime = Dates.parseTimeHHMM(request, view.getStartTime());
	    try {
	        endTime = Dates.parseTimeHHMM(request, view.getEndTime());
	    } catch (ParseException pe) {
	        error(errors, "endTime", "errors.endTimeInvalid");
	    }
	    
	    // Today is formatted and parsed back with the date-only format, which drops the time of
	    // day so the comparisons are by calendar date. Only the first failing check is reported;
	    // for example, a start date of yesterday with an end date before it gives only
	    // startDateInPast.
	    if (startDate != null && endDate != null){
	        String nowDateString = null;
	        nowDateString = Dates.displayDateOnly( request
	            , new Date(Dates.now().getTime())
	            );
	        nowDate = Dates.parseDateOnly(request, nowDateString);
		    if (nowDate.compareTo(startDate) > 0){
				error(errors, "startDateTime", "errors.startDateInPast");
		    } else if (startDate.compareTo(endDate) > 0){
				error(errors, "startDateTime", "errors.startDateLessThanEndDate");
		    } else if (nowDate.compareTo(endDate) > 0){
				error(errors, "startDateTime", "errors.endDateInPast");
		    }
	    }
	    // First checkpoint: date errors send the user back before any other field is checked.
	    if (!errors.isEmpty()) {
	    	saveErrors(request, errors);
	        return (mapping.getInputForward());
	    }
	    
	    // bothTimesPopulated ends true only when both times are non-blank and receipt text and
	    // description are present; when it is false, the time parsing below is skipped.
	    boolean bothTimesPopulated = true;
	    if (view.getStartTime() == null || view.getStartTime().equals(""))
	    {
	        bothTimesPopulated = false;
	    }
	    if (view.getEndTime() == null || view.getEndTime().equals(""))
	    {
	        bothTimesPopulated = false;
	    }

	    if (view.getReceiptText() == null || view.getReceiptText().equals(""))
	    {
	        error(errors, "receipt", "errors.receiptRequired");
	        bothTimesPopulated = false;
	    }

	    if (view.getDescription() == null || view.getDescription().equals(""))
	    {
	        error(errors, "description", "errors.descriptionRequired");
	        bothTimesPopulated = false;
	    }

	    // Times are required only when allDay is present and not "on"; a null allDay raises no
	    // error here.
	    if (view.getAllDay() != null && ! view.getAllDay().equals("on"))
	    {
	        if (view.getStartTime() == null || view.getStartTime().equals(""))
	        {
	            error(errors, "startTime", "errors.startTimeRequired");
	            bothTimesPopulated = false;
	        }
	        if (view.getEndTime() == null || view.getEndTime().equals(""))
	        {
	            error(errors, "endTime", "errors.endTimeRequired");
	            bothTimesPopulated = false;
	        }
	    }
		// The set count is checked only for promotion type "1".
		if (view != null && view.getPromType() !=null && view.getPromType().equalsIgnoreCase("1")){
            
            // -1 marks a set count that did not parse, which skips the range checks.
            int setCount = - 1;
            int maxCount = 0;
            // An empty string adds setsRequired, and then parseInt fails on it and adds setsType
            // as well; a null value adds only setsType, because parseInt also throws
            // NumberFormatException for null.
            if (view.getNoOfSets() != null && view.getNoOfSets().equalsIgnoreCase(""))
            {
                debug("###SETS NOT SPECIFIED");
                error(errors, "noOfSets", "errors.setsRequired");
            }
            
            try
            {
                setCount = Integer.parseInt(view.getNoOfSets());
            } catch (NumberFormatException nfe)
            {
                error(errors, "noOfSets", "errors.setsType");
            }
            if (setCount != - 1)
            {
                // The maximum comes from the message resource advPromo.maxNoOfSets; 0 or -1 falls
                // back to 10. For example, with 0 configured and 12 sets entered, setsCount is
                // reported with 10.
                maxCount = Integer.parseInt(MessageUtils.message(request, "advPromo.maxNoOfSets"));
                if (maxCount == - 1 || maxCount == 0)
                {
                    maxCount = 10; // Default to 10 when no usable maximum is configured
                }
                if (setCount > maxCount)
                {
                    error(errors, "noOfSets", "errors.setsCount", String.valueOf(maxCount));
                }
                // A parsed count of 0 or less is reported as setsRequired.
                if (setCount < 1)
                {
                    error(errors, "noOfSets", "errors.setsRequired");
                }
            }
          
        }

	    // Second checkpoint: errors for missing text, times and sets return to the input page.
	    if (!errors.isEmpty()) {
	    	saveErrors(request, errors);
	        return (mapping.getInputForward());
	    }
	    // checkTime turns false when either time string is shorter than four characters, which
	    // keeps the same-day start and end time comparison below from running.
	    boolean checkTime = true;	    
	    if (bothTimesPopulated){
	        String startTimeString = view.getStartTime();
	        String endTimeString = view.getEndTime();
	        try {
		        // Text without a colon is parsed with parseTimeHHMM and text with a colon with
		        // parseTime. A parse or index failure becomes startTimeInvalid, and the DTO start
		        // time is set only when parsing succeeds.
		        if (startTimeString.length() < 4){
		            error(errors, "startTime", "errors.startTimeInvalid");
		            checkTime = false;
		        } else if (startTimeString.indexOf(":")==-1) {
		            startTime = Dates.parseTimeHHMM(request, view.getStartTime());
		            promoDTO.setStartTime(Dates.parseTimeHHMM(request, view.getStartTime()));
		        } else {
		            startTime = Dates.parseTime(request, view.getStartTime());
		            promoDTO.setStartTime(Dates.parseTime(request, view.getStartTime()));
		        }
	        } catch (ParseException parseExc) {
		        error(errors, "startTime", "errors.startTimeInvalid");
	        } catch (StringIndexOutOfBoundsException stringExc) {
		        error(errors, "startTime", "errors.startTimeInvalid");
	        }
	        try {
		        // Same rules as the start time: under four characters is invalid, with no colon
		        // parseTimeHHMM is used, otherwise parseTime.
		        if (endTimeString.length() < 4){
		            error(errors, "endTime", "errors.endTimeInvalid");
		            checkTime = false;
		        } else if (endTimeString.indexOf(":")==-1) {
		            endTime = Dates.parseTimeHHMM(request, view.getEndTime());
		            promoDTO.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
		        } else {
		            endTime = Dates.parseTime(request, view.getEndTime());
		            promoDTO.setEndTime(Dates.parseTime(request, view.getEndTime()));
		        }
	        } catch (ParseException parseExc) {
		        error(errors, "endTime", "errors.endTimeInvalid");
	        } catch (StringIndexOutOfBoundsException stringExc) {
		        error(errors, "endTime", "errors.endTimeInvalid");
	        }
	    }
	    else
	    {
	        // Without both times the DTO keeps no times; timeNotSet is raised only when allDay is
	        // present and not "on".
	        promoDTO.setStartTime(null);
	        promoDTO.setEndTime(null);
	        
            if (view.getAllDay() != null && ! view.getAllDay().equals("on"))
            {
		        error(errors, "times", "errors.timeNotSet");
	        }
	    }
	    
        // Today is recomputed by the same format and parse round trip, falling back to the current
        // instant if parsing yields null.
        String nowDateString = null;
        nowDateString = Dates.displayDateOnly( request
            , new Date(Dates.now().getTime())
            );
        nowDate = Dates.parseDateOnly(request, nowDateString);
        if(nowDate==null){
        	nowDate = new GregorianCalendar().getTime();
        }
        
        if(startDate==null){
        	startDate = new GregorianCalendar().getTime();
        }
	    // A past start date is an error only for a new promotion, so a stored promotion may keep a
	    // start that has already passed. On equal dates, the times are compared only when both
	    // were parsed and checkTime holds; for example, 1400 to 0900 on one day gives
	    // endTimeBeforeStartTime.
	    if (nowDate.compareTo(startDate) > 0){
            if (newPromo){
                error(errors, "startDateTime", "errors.startDateInPast");
            }
	    } else if (startDate.compareTo(endDate) > 0){
			error(errors, "startDateTime", "errors.startDateLessThanEndDate");
	    } else if (startDate.compareTo(endDate) == 0 && bothTimesPopulated && checkTime && startTime.compareTo(endTime) >= 0){
			error(errors, "startTime", "errors.endTimeBeforeStartTime");
	    }
	    
	    // daySet becomes true when allChecked is "on" or when any of the seven day fields is "on",
	    // compared without case.
	    boolean daySet = false;
	    
	    if (!view.getAllChecked().equalsIgnoreCase("on")){
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay1())){
	            if (view.getDay1().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	        
		    if (!GenericValidator.isBlankOrNull(view.getDay2())){
		        if (view.getDay2().equalsIgnoreCase("on")){
		            daySet = true;
		        }
	        }
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay3())){
	            if (view.getDay3().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay4())){
	            if (view.getDay4().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	        
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay5())){
	            if (view.getDay5().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay6())){
	            if (view.getDay6().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	        
	        if (!GenericValidator.isBlankOrNull(view.getDay7())){
	            if (view.getDay7().equalsIgnoreCase("on")){
	                daySet = true;
	            }
	        }
	    }
	    else
	    {
	        daySet = true;
	    }
	    if (!daySet){
			error(errors, "days", "errors.dayNotSet");
	    }   
	    int buy = 0;
	    double value = 0.0;
	    int get = 0;
  
	    
	  // Currency Decimal Places
		int currencyScale = PriceHome.create().getCurrencyDecimalPlaces();
		
	    // typeSelection chooses which quantity and value fields are checked; every error in the
	    // switch is filed under bogoffValue.
	    int selection = Integer.parseInt(view.getTypeSelection());
	    
	    switch(selection){
	        // Both quantities must be integers, buy must be at least 1, and buy must be greater
	        // than get; for example, buy 3 get 3 fails and buy 3 get 2 passes.
	        case 5 :
	            try {
	                buy = Integer.parseInt(view.getBogoffQty());
	                get  = Integer.parseInt (view.getBogoffValue());
	                if (buy < 1){
	                    errors.add("bogoffValue", 
	                            new ActionError("errors.moreThanZero", 
	                                messageResources.getMessage("promotions.quantity")));
	                }
	                if (buy <= get ){
	                    error(errors, "bogoffValue", "errors.promotions.bogoff.greater");
	                }
	            } catch (NumberFormatException nfe){
	                errors.add("bogoffValue", 
	                    new ActionError("errors.integer", 
	                            	messageResources.getMessage("promotions.quantities")));
	            }
	            break;
	
	        // Bundle: the quantity must be an integer of at least 1, and the value must be a
	        // positive money amount that fits the currency scale.
	        case 1:
				try {
				    buy = Integer.parseInt (view.getBundleQty());
                    if (buy < 1){
                        errors.add("bogoffValue",
                            new ActionError("errors.moreThanZero",
                                messageResources.getMessage("promotions.quantity")));
                    }
				} catch (NumberFormatException nfe){
				    errors.add("bogoffValue", 
				            new ActionError("errors.integer", 
				                messageResources.getMessage("promotions.quantity")));
				}
				
				try {
					value = Double.parseDouble(view.getBundleValue());
					
					// Currency Decimal Places
					BigDecimal formValue = new BigDecimal(view.getBundleValue());
					// The value is rounded half up to the currency's decimal places, and any
					// change from the parsed double rejects it as money. With 2 places, "1.005"
					// becomes 1.01 and fails, while "1.50" becomes 1.5 and passes. A non-numeric
					// text fails earlier in parseDouble.
					BigDecimal scaledValue = formValue.setScale(currencyScale,BigDecimal.ROUND_HALF_UP);
					   if (value != scaledValue.doubleValue()) {
						  throw new NumberFormatException();
					   }
					   
					   if (value <= 0.0){
						   errors.add("bogoffValue", 
							   new ActionError("errors.moreThanZero", 
							       messageResources.getMessage("promotions.value")));
					   }
				} catch (NumberFormatException nfe){
				    errors.add("bogoffValue", 
				            new ActionError("errors.money", 
				                messageResources.getMessage("promotions.price")));
				}
				break;
				
	        // Percentage: the quantity must be at least 1 and the percentage must lie strictly
	        // between 0 and 100; for example, 100 gives errors.percent and 0 gives moreThanZero.
	        case 4:
   				try {
   				    buy = Integer.parseInt (view.getPercQty());
                    if (buy < 1){
                        errors.add("bogoffValue",
                            new ActionError("errors.moreThanZero",
                                messageResources.getMessage("promotions.quantity")));
                    }
   				} catch (NumberFormatException nfe){
   				    errors.add("bogoffValue", 
   				            new ActionError("errors.integer", 
   				                messageResources.getMessage("promotions.quantity")));
   				}				
   				
   				try {
   				    double dblGet = Double.parseDouble(view.getPercValue());
                    if (dblGet >= 100.0){					
   					    errors.add("bogoffValue", 
					            new ActionError("errors.percent", 
					                messageResources.getMessage("promotions.percentage.value")));   				        
					}
   					if (dblGet <= 0.0){
   					    errors.add("bogoffValue", 
				            new ActionError("errors.moreThanZero", 
				                messageResources.getMessage("promotions.percentage.value")));   					        
   					}

   				} catch (NumberFormatException nfe){
   				    errors.add("bogoffValue", 
   				            new ActionError("errors.number", 
   				                messageResources.getMessage("promotions.percentage.value")));
   				}
   				
   				
   				break;
				
	        // The quantity must be at least 1, and the value must pass the same currency scale
	        // check as the bundle value.
	        case 6:
	   			try {
	   				buy = Integer.parseInt (view.getValueQty());
                    if (buy < 1){
	   				    errors.add("bogoffValue", 
	   				            new ActionError("errors.moreThanZero", 
	   				                messageResources.getMessage("promotions.quantity")));	   				
	   				}
	   			} catch (NumberFormatException nfe){
	   			    errors.add("bogoffValue", 
	   				        new ActionError("errors.integer", 
	   				            	messageResources.getMessage("promotions.quantity")));
				}				
	   			
	   			try {
					value = Double.parseDouble(view.getValueValue());
					
					// Currency Decimal Places
					BigDecimal formValue = new BigDecimal(view.getValueValue());
					BigDecimal scaledValue = formValue.setScale(currencyScale,BigDecimal.ROUND_HALF_UP);
					   if (value != scaledValue.doubleValue()) {
						  throw new NumberFormatException();
					   }
	   			} catch (NumberFormatException nfe){
	   			    errors.add("bogoffValue", 
	   				        new ActionError("errors.money", 
	   				            messageResources.getMessage("promotions.price")));
	   			}
	        	break;
	        	
	        // Types 2, 3 and 7, and any unlisted number, have no quantity fields to check.
	        case 2:
	            // no qtys for this
	            break;
	        	
	        case 3:
	            // no qtys for this
	            break;
	            
	        case 7:
	        	break;  
	        	
	        default:
	            //no options yet
	  	}

	    // Final checkpoint: covers time, weekday and quantity errors.
	    if (!errors.isEmpty()) {
			saveErrors(request, errors);
	        return (mapping.getInputForward());	        
	    }
	    // Reached only when all checks pass: PromotionRoutines copies the form into the DTO, then
	    // the promotion data and the promotion type are stored in the session for the next step.
	    PromotionRoutines.storeViewInDTOGeneral(promoDTO, view, request);
	    promotionData.setPromotion(promoDTO);
	    SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promotionData, request);
	    SessionObject.store("promType", "PROMOTIONS_STORE", view.getPromType(), request);
	    
	    
        // The promotion type was stored in the session before this default, so the session may
        // hold null while the form gets "0" and the forward is Simple.
        if(view.getPromType()==null){
            view.setPromType("0");
        }
        if (view != null && view.getPromType().equalsIgnoreCase("0")){
            addMapping = findForward(mapping, "Simple");
        } else{
            addMapping = findForward(mapping, "Advance");
        }
			 	    
	    return(addMapping);
	}
	
	
	/**
	 * Method for logging debug info to the class logging object
	 * 
	 * @param str the message to display
	 */
	private void debug(String str)
	{
	    if(log.isDebugEnabled())
	    {
	        log.debug(str);
		}
	}	

}
