/*
 * Converts end-of-day reduction promotions between string-valued form views and PromotionDTO, in
 * both directions. The two store…InDTO methods parse the form strings into dates, keys, decimals
 * and flags: a null or empty string becomes null, and a checkbox value of "on" becomes true. The
 * three storeDTOIn… methods turn DTO values back into strings: dates show only their date part,
 * times are formatted separately, and flags become "on" or "off". Parsing and display go through
 * Dates with the current request. The conversions keep no state between calls.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

/**
 * Every member is static; the public constructor creates an instance that holds nothing.
 */
public class EndOfDayReductionsRoutines {


    /**
     * Default constructor.
     */
    public EndOfDayReductionsRoutines() {
    }

    /**
     * Copies every edit-form field into the DTO, overwriting each DTO field it covers, including
     * with null where the form is blank. A ParseException comes from the Dates parsers or from a
     * malformed limit quantity.
     */
    public static void storeViewInDTOGeneral(PromotionDTO dto,
                                               EndOfDayReductionsView view,
                                               HttpServletRequest request)
            throws ParseException {
        dto.setCode(view.getCode());
        dto.setDescription(view.getDescription());
        // Null and "" are treated alike here and in every optional field below, so a cleared form
        // field erases the DTO value instead of keeping it.
        if (view.getCreatedDateTime() != null && !view.getCreatedDateTime().equals("")) {
            dto.setCreatedDateTime(
                Dates.parseDateOnly(request, view.getCreatedDateTime()));
        } else {
            dto.setCreatedDateTime(null);
        }
        if (view.getModifiedDateTime() != null && !view.getModifiedDateTime().equals("")) {
            dto.setModifiedDateTime(
                Dates.parseDateOnly(request, view.getModifiedDateTime()));
        } else {
            dto.setModifiedDateTime(null);
        }
        dto.setReceiptText(view.getReceiptText());
        // Key strings are wrapped in SimplePrimaryKey without further checks.
        if (view.getValcId() != null && !view.getValcId().equals("")) {
            dto.setValcId(new SimplePrimaryKey(view.getValcId().toString()));
        } else {
            dto.setValcId(null);
        }
        // The stored start date-time is built from two form fields: the day comes from
        // startDateTime and the clock time from startTime. Only the date field is tested for
        // blankness before both are parsed.
        if (view.getStartDateTime() != null
                && !view.getStartDateTime().equals("")) {
            // getInstance starts from the current moment in the default time zone; setTime then
            // replaces it with the parsed date.
            Calendar dateTimeCal = Calendar.getInstance();
            dateTimeCal.setTime(Dates.parseDateOnly(
                request, view.getStartDateTime()));
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(
                Dates.parseTimeHHMM(request, view.getStartTime()));
            // Example: a start date of 12 March, parsed as a date only, and a start time of 17:30
            // give 12 March 17:30 with the seconds taken from timeCal. MILLISECOND is not set, so
            // it keeps whatever the parsed date held.
            dateTimeCal.set(Calendar.HOUR_OF_DAY,
                timeCal.get(Calendar.HOUR_OF_DAY));
            dateTimeCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
            dateTimeCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
            dto.setStartDateTime(dateTimeCal.getTime());
        } else {
            dto.setStartDateTime(null);
        }
        // The same date-plus-time merge as for the start, using endDateTime for the day and
        // endTime for the clock time.
        if (view.getEndDateTime() != null && !view.getEndDateTime().equals("")) {
            Calendar dateTimeCal = Calendar.getInstance();
            dateTimeCal.setTime(Dates.parseDateOnly(
                request, view.getEndDateTime()));
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(
                Dates.parseTimeHHMM(request, view.getEndTime()));
            dateTimeCal.set(Calendar.HOUR_OF_DAY,
                timeCal.get(Calendar.HOUR_OF_DAY));
            dateTimeCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
            dateTimeCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
            dto.setEndDateTime(dateTimeCal.getTime());
        } else {
            dto.setEndDateTime(null);
        }
        // The start time is also stored on its own, so the DTO carries it both inside
        // startDateTime and as a separate value.
        if (view.getStartTime() != null && !view.getStartTime().equals("")) {
            dto.setStartTime(
                Dates.parseTimeHHMM(request, view.getStartTime()));
        } else {
            dto.setStartTime(null);
        }
        if (view.getEndTime() != null && !view.getEndTime().equals("")) {
            dto.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
        } else {
            dto.setEndTime(null);
        }
        // Exact, case-sensitive match: only "on" gives true, and null, "ON" or "off" give false.
        // The flags further down lower-case their value first.
        dto.setImmediate("on".equals(view.getImmediate()));

        // For example, "2.5" gives a BigDecimal with scale 1. Text that is not a number makes the
        // constructor throw NumberFormatException.
        if(view.getReducedPrice() != null && !view.getReducedPrice().equals("")) {
            dto.setReducedPrice(new BigDecimal(view.getReducedPrice()));
        } else {
            dto.setReducedPrice(null);
        }

        // Unlike the prices, a malformed quantity is reported as a ParseException.
        if(view.getLimitQuantity() != null && !view.getLimitQuantity().equals("")) {
            try {
                dto.setLimitQuantity(new BigDecimal(view.getLimitQuantity()));
            } catch (NumberFormatException nfe) {
                // The offending text becomes the exception message, with error offset 0.
                throw new ParseException(view.getLimitQuantity(), 0);
            }
        } else {
            dto.setLimitQuantity(null);
        }

        // Null gives false; otherwise the value is lower-cased, so "on", "ON" and "On" give true,
        // while "off", "" and anything else give false.
        if (view.getPromMaximise() == null) {
            dto.setPromMaximise(false);
        } else {
            dto.setPromMaximise(view.getPromMaximise().toLowerCase().equals("on") ? true : false);
        }

        // day1 to day7 are seven independent flags, each mapped with the same null or "on" rule.
        if (view.getDay1() == null) {
            dto.setDay1(false);
        } else {
            dto.setDay1(view.getDay1().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay2() == null) {
            dto.setDay2(false);
        } else {
            dto.setDay2(view.getDay2().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay3() == null) {
            dto.setDay3(false);
        } else {
            dto.setDay3(view.getDay3().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay4() == null) {
            dto.setDay4(false);
        } else {
            dto.setDay4(view.getDay4().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay5() == null) {
            dto.setDay5(false);
        } else {
            dto.setDay5(view.getDay5().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay6() == null) {
            dto.setDay6(false);
        } else {
            dto.setDay6(view.getDay6().toLowerCase().equals("on") ? true : false);
        }

        if (view.getDay7() == null) {
            dto.setDay7(false);
        } else {
            dto.setDay7(view.getDay7().toLowerCase().equals("on") ? true : false);
        }

        // The campaign, user, category, org-unit and product keys follow the same blank-to-null
        // and otherwise-wrap rule as valcId.
        if (view.getCampaignId() != null && !view.getCampaignId().equals("")) {
            dto.setCampaignId(new SimplePrimaryKey(view.getCampaignId().toString()));
        } else {
            dto.setCampaignId(null);
        }
        if (view.getUserId() != null && !view.getUserId().equals("")) {
            dto.setUserId(new SimplePrimaryKey(view.getUserId().toString()));
        } else {
            dto.setUserId(null);
        }

        // The same case-insensitive "on" rule as the other flags.
        if (view.getAuthorised() == null) {
            dto.setAuthorised(false);
        } else {
            dto.setAuthorised(view.getAuthorised().toLowerCase().equals("on") ? true : false);
        }

        // Only the blank case is handled: a non-empty authorised date is not parsed, so the DTO
        // keeps whatever authorised date-time it already held.
        if(view.getAuthorisedDateTime()  == null || view.getAuthorisedDateTime().equals("")){
            dto.setAuthorisedDateTime(null);   
        }

        if (view.getPriceOverride() == null) {
            dto.setPriceOverride(false);
        } else {
            dto.setPriceOverride(view.getPriceOverride().toLowerCase().equals("on") ? true : false);
        }

        if (view.getOrguIdCreatedAt() != null && !view.getOrguIdCreatedAt().equals("")) {
            dto.setOrguIdCreatedAt(new SimplePrimaryKey(view.getOrguIdCreatedAt().toString()));
        } else {
            dto.setOrguIdCreatedAt(null);
        }
        if (view.getValcIdCategory() != null && !view.getValcIdCategory().equals("")) {
            dto.setValcIdCategory(new SimplePrimaryKey(view.getValcIdCategory().toString()));
        } else {
            dto.setValcIdCategory(null);
        }
        if (view.getProductKey() != null && !view.getProductKey().equals("")) {
            dto.setProductKey(new SimplePrimaryKey(view.getProductKey().toString()));
        } else {
            dto.setProductKey(null);
        }
        // The price is parsed like reducedPrice, with no catch around the BigDecimal constructor.
        if(view.getPrice() != null && !view.getPrice().equals("")) {
            dto.setPrice(new BigDecimal(view.getPrice()));
        } else {
            dto.setPrice(null);
        }
    }

    /**
     * Search-form variant: only the start and end date-times and times are written, with the same
     * merge and blank-to-null rules as the edit form. All other DTO fields keep the values they
     * already had.
     */
    public static void storeFindViewInDTOGeneral(PromotionDTO dto,
                                               EndOfDayReductionsFindView view,
                                               HttpServletRequest request)
            throws ParseException {

        // As in the edit form, the day comes from startDateTime and the clock time from startTime.
        if (view.getStartDateTime() != null
                && !view.getStartDateTime().equals("")) {
            Calendar dateTimeCal = Calendar.getInstance();
            dateTimeCal.setTime(Dates.parseDateOnly(
                request, view.getStartDateTime()));
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(
                Dates.parseTimeHHMM(request, view.getStartTime()));
            dateTimeCal.set(Calendar.HOUR_OF_DAY,
                timeCal.get(Calendar.HOUR_OF_DAY));
            dateTimeCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
            dateTimeCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
            dto.setStartDateTime(dateTimeCal.getTime());
        } else {
            dto.setStartDateTime(null);
        }
        // The end date-time is merged from endDateTime and endTime in the same way.
        if (view.getEndDateTime() != null && !view.getEndDateTime().equals("")) {
            Calendar dateTimeCal = Calendar.getInstance();
            dateTimeCal.setTime(Dates.parseDateOnly(
                request, view.getEndDateTime()));
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(
                Dates.parseTimeHHMM(request, view.getEndTime()));
            dateTimeCal.set(Calendar.HOUR_OF_DAY,
                timeCal.get(Calendar.HOUR_OF_DAY));
            dateTimeCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
            dateTimeCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
            dto.setEndDateTime(dateTimeCal.getTime());
        } else {
            dto.setEndDateTime(null);
        }
        if (view.getStartTime() != null && !view.getStartTime().equals("")) {
            dto.setStartTime(
                Dates.parseTimeHHMM(request, view.getStartTime()));
        } else {
            dto.setStartTime(null);
        }
        if (view.getEndTime() != null && !view.getEndTime().equals("")) {
            dto.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
        } else {
            dto.setEndTime(null);
        }

    }


    /***
     * populate form from dto
     * @param dto PromotionDTO
     * @param view EndOfDayReductionsView
     * @param request HttpServletRequest
     */
    public static void storeDTOInView(PromotionDTO dto, EndOfDayReductionsView view, HttpServletRequest request) {

        // The key is shown through its toString; with no key the view's key is null.
        if (dto.getPrimaryKey() != null && !dto.getPrimaryKey().equals("")) {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        } else {
            view.setPrimaryKey(null);
        }
        view.setCode(dto.getCode());
        view.setDescription(dto.getDescription());

        // Null DTO values become null view strings rather than "", here and for every optional
        // field below.
        if(dto.getCreatedDateTime() == null) {
            view.setCreatedDateTime(null);
        }
        else {
            view.setCreatedDateTime(Dates.displayDateOnly(request, dto.getCreatedDateTime()));
        }
    	

        if(dto.getModifiedDateTime() == null) {
            view.setModifiedDateTime(null);
        }
        else {
            view.setModifiedDateTime(Dates.displayDateOnly(request, dto.getModifiedDateTime()));
        }
        
        view.setReceiptText(dto.getReceiptText());
        
        if(dto.getValcId() == null) {
            view.setValcId(null);
        }
        else {
            view.setValcId(dto.getValcId().toString());
        }
    	

        // Only the date part of the start date-time is shown. Its clock time reaches the form
        // through the separate startTime field, which storeViewInDTOGeneral merges back in.
        if(dto.getStartDateTime() == null) {
            view.setStartDateTime(null);
        }
        else {
            view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
        }
    	

        if(dto.getEndDateTime() == null) {
            view.setEndDateTime(null);
        }
        else {
            view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
        }
    	

        // The time-only values are formatted with Dates.displayTime, the counterpart of the
        // parseTimeHHMM call used when storing.
        if(dto.getStartTime() == null) {
            view.setStartTime(null);
        }
        else {
            view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
        }
    	

        if(dto.getEndTime() == null) {
            view.setEndTime(null);
        }
        else {
            view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
        }
    	
 
        // The quantity is written with BigDecimal.toString and no fixed decimal pattern, unlike
        // the price.
        if(dto.getLimitQuantity() == null) {
            view.setLimitQuantity(null);
        }
        else {
            view.setLimitQuantity(dto.getLimitQuantity().toString());
        }
        
        // Flags are written as "on" or "off". On the way back, "on" maps to true and "off" to
        // false.
        view.setPromMaximise((dto.getPromMaximise()) ? "on" : "off");
        
        view.setDay1((dto.getDay1()) ? "on" : "off");
        
        view.setDay2((dto.getDay2()) ? "on" : "off");
        
        view.setDay3((dto.getDay3()) ? "on" : "off");
        
        view.setDay4((dto.getDay4()) ? "on" : "off");
        
        view.setDay5((dto.getDay5()) ? "on" : "off");
        
        view.setDay6((dto.getDay6()) ? "on" : "off");
        
        view.setDay7((dto.getDay7()) ? "on" : "off");
        
        // Immediate is written as lower-case "on", the only spelling its exact match in
        // storeViewInDTOGeneral accepts.
        view.setImmediate((dto.getImmediate()) ? "on" : "off");
        
        if(dto.getCampaignId() == null) {
            view.setCampaignId(null);
        }
        else {
            view.setCampaignId(dto.getCampaignId().toString());
        }
    	
        if(dto.getUserId() == null) {
            view.setUserId(null);
        }
        else {
            view.setUserId(dto.getUserId().toString());
        }
        
        // Authorised uses the same on/off mapping as the other flags.
        view.setAuthorised((dto.getAuthorised()) ? "on" : "off");

        // Shown as a date only; storeViewInDTOGeneral never parses this field back, it only clears
        // the DTO value when the field is blank.
        if(dto.getAuthorisedDateTime() == null) {
            view.setAuthorisedDateTime(null);
        }
        else {
            view.setAuthorisedDateTime(Dates.displayDateOnly(request, dto.getAuthorisedDateTime()));
        }
        
        view.setPriceOverride((dto.getPriceOverride()) ? "on" : "off");
        
        if(dto.getOrguIdCreatedAt() == null) {
            view.setOrguIdCreatedAt(null);
        }
        else {
            view.setOrguIdCreatedAt(dto.getOrguIdCreatedAt().toString());
        }
    	
        if(dto.getValcIdCategory() == null) {
            view.setValcIdCategory(null);
        }
        else {
            view.setValcIdCategory(dto.getValcIdCategory().toString());
        }
    	
        // The pattern "0.00" always gives two decimals and a leading zero: 1.5 becomes "1.50" and
        // 0.5 becomes "0.50". A BigDecimal of 0.125 becomes "0.12" under DecimalFormat's default
        // half-even rounding.
        if (dto.getPrice() != null && !dto.getPrice().equals("")) {
                NumberFormat fmt = new DecimalFormat("0.00");
                view.setPrice(fmt.format(dto.getPrice()));
            }
        else {
            view.setPrice(null);
        }
    	
    }


    /***
     * single find  populate form from dto
     * @param dto PromotionDTO
     * @param view EndOfDayReductionsFindView
     * @param request HttpServletRequest
     */
    public static void storeDTOInFindView(PromotionDTO dto, EndOfDayReductionsFindView view, HttpServletRequest request) {

        // The search result view gets only the key, code, description, start and end dates and
        // times, and the immediate flag.
        if (dto.getPrimaryKey() != null && !dto.getPrimaryKey().equals("")) {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        } else {
            view.setPrimaryKey(null);
        }
        view.setCode(dto.getCode());
        view.setDescription(dto.getDescription());

        // As in the edit view, the date fields show only the day, and the clock time goes into the
        // separate time fields.
        if(dto.getStartDateTime() == null) {
            view.setStartDateTime(null);
        }
        else {
            view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
        }
    	

        if(dto.getEndDateTime() == null) {
            view.setEndDateTime(null);
        }
        else {
            view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
        }
    	

        if(dto.getStartTime() == null) {
            view.setStartTime(null);
        }
        else {
            view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
        }
    	

        if(dto.getEndTime() == null) {
            view.setEndTime(null);
        }
        else {
            view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
        }
    	
    	
        // The same "on"/"off" spelling as the edit view.
        view.setImmediate((dto.getImmediate()) ? "on" : "off");
        
    }

    /***
     * multiple product find  populate form from dto
     * @param dto PromotionDTO
     * @param view EndOfDayReductionsProductFindView
     * @param request HttpServletRequest
     */
    public static void storeDTOInProductFindView(PromotionDTO dto, EndOfDayReductionsProductFindView view, HttpServletRequest request) {

        // Fills the product-search view with the same subset of fields, converted the same way, as
        // storeDTOInFindView.
        if (dto.getPrimaryKey() != null && !dto.getPrimaryKey().equals("")) {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        } else {
            view.setPrimaryKey(null);
        }
        view.setCode(dto.getCode());
        view.setDescription(dto.getDescription());

        // Date-only display, with the time carried by startTime and endTime below.
        if(dto.getStartDateTime() == null) {
            view.setStartDateTime(null);
        }
        else {
            view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
        }
    	

        if(dto.getEndDateTime() == null) {
            view.setEndDateTime(null);
        }
        else {
            view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
        }
    	

        if(dto.getStartTime() == null) {
            view.setStartTime(null);
        }
        else {
            view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
        }
    	

        if(dto.getEndTime() == null) {
            view.setEndTime(null);
        }
        else {
            view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
        }
    	
    	
        // Only the immediate flag is copied among the booleans.
        view.setImmediate((dto.getImmediate()) ? "on" : "off");
        
    }

}
