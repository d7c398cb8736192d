/*
 * Holds static validator methods that each take the form bean, the validator action, the field,
 * the message list and the request. Each method reads its field's value from the bean, and several
 * also read a second field named by a var such as "toField" or "otherField". Most of them let a
 * blank value pass and leave required checks to other rules. On failure a method adds the message
 * built for the field and action to errors under the field key and returns false. Date and time
 * text is parsed through Dates with the request passed in.
 */
package com.cytelin.v21.star.framework.application.validation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.Field;
import org.apache.commons.validator.GenericTypeValidator;
import org.apache.commons.validator.GenericValidator;
import org.apache.commons.validator.ValidatorAction;
import org.apache.commons.validator.ValidatorUtil;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.validator.Resources;

/**
 * This class contains specialised pluggable validator actions.
 */
public class FieldChecks implements Serializable {

	/**
	 * Used for debug output of parsed values and for error notes when a range check cannot parse
	 * its input.
	 */
	private static ILog log = LogFactory.getLog(FieldChecks.class);
	
	// fails when the search parameter is blank and the search type is 0 (exact match)
    public static boolean validateExactMatchNotBlank(
        Object bean, 
        ValidatorAction va, 
        Field field,
        ActionMessages errors,
        HttpServletRequest request) {

        // The search type is read from the bean property whose name is given by the field's
        // "searchTypeField" var.
        String searchParam = ValidatorUtil.getValueAsString(bean, field.getProperty());
        String searchTypeField = (String) field.getVarValue("searchTypeField");
        String searchType = ValidatorUtil.getValueAsString(bean, searchTypeField);
        
        // The search type is compared as text with "0". A blank parameter with type "0" fails,
        // while a blank parameter with type "1" or a null type passes.
        if (GenericValidator.isBlankOrNull(searchParam) && (Integer.toString(0).equals(searchType))) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
        } else {
            return true;
        }        
    }

    /**
     * Validate If Date field that parse into java.util.Date
     */
    public static boolean validDateOnly(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
                                            
        String dateString = ValidatorUtil.getValueAsString(bean, field.getProperty());
        
        // Blank or null text passes; a separate required rule must catch missing values.
        if (GenericValidator.isBlankOrNull(dateString)) {
	        return true;		
		} // endif

		// Only whether the text parses matters here; the parsed date is used just for logging.
		try	{
			// Try parsing the string as a date
			Date date = Dates.parseDateOnly(request, dateString);
			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString + " date=" + date);
			}

			return true;
            
		} // endtry
		catch (ParseException pe) {			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString, pe);
			}
			
			// Unparseable text is reported against the field and fails the check.
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
		} // endcatch
    }

    /**
     * Validate If Time field that parse into java.util.Date
     */
    public static boolean validTime(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
                                            
        String timeString = ValidatorUtil.getValueAsString(bean, field.getProperty());
        
        // Blank or null text passes, as in the date check.
        if (GenericValidator.isBlankOrNull(timeString)) {
	        return true;		
		} // endif

		try	{
			// Try parsing the string as a time
			Date date = Dates.parseTime(request, timeString);
			
			if (log.isDebugEnabled()){
				log.debug("timeString=" + timeString + " date=" + date);
			}

			return true;
            
		} // endtry
		catch (ParseException pe) {			
			if (log.isDebugEnabled()){
				log.debug("timeString=" + timeString, pe);
			}
			
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
		} // endcatch
    }

    /**
     * Validate If Time field in HHMM form that parses and displays back unchanged
     */
    public static boolean validTimeHHMM(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
                                            
        // Blank or null text passes, as in the other single-field checks.
        String timeString = ValidatorUtil.getValueAsString(bean, field.getProperty());
        
        if (GenericValidator.isBlankOrNull(timeString)) {
	        return true;		
		} // endif

		try	{
			// Parse the time and format it again to compare with the entered text
			String convertedTimeString = Dates.displayTimeHHMM(request, Dates.parseTimeHHMM(request, timeString));
			
			if (log.isDebugEnabled()){
				log.debug("timeString=" + timeString + " convertedTimeString=" + convertedTimeString);
			}

			// The text passes only if formatting the parsed time gives back exactly the same
			// string. Input that parses but would display in another shape is rejected, and a null
			// formatted value also fails.
			if (convertedTimeString != null && convertedTimeString.equals(timeString)) {
				return true;
			}
			else {
				errors.add(field.getKey(), Resources.getActionError(request, va, field));
				return false;
			}
		} // endtry
		catch (ParseException pe) {			
			if (log.isDebugEnabled()){
				log.debug("timeString=" + timeString, pe);
			}
			
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
		} // endcatch
    }

    /**
     * validateTwoStringFieldsRange
     * This  checks a string range and that the range is the in the correct order 
     */
    public static boolean validateTwoStringFieldsRange(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
                                                
        // The upper bound is the bean property named by the field's "toField" var.
        String dataFr = ValidatorUtil.getValueAsString(bean, field.getProperty());     
        String toField =  field.getVarValue("toField");
        String dataTo = ValidatorUtil.getValueAsString(bean, toField);	                
                       
        boolean rValid = false;
        // A compareToIgnoreCase result below 1 means less than or equal, so equal values pass. For
        // example, "abc" to "ABD" passes and "b" to "a" fails. A blank value on either side
        // passes.
        rValid = (GenericValidator.isBlankOrNull(dataFr) || GenericValidator.isBlankOrNull(dataTo) || (dataFr.compareToIgnoreCase(dataTo) < 1)); 
        
        if (!rValid) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
        }	
        
        return rValid;
    }

    /**
     * validateTwoDateFieldsRange
     * This  checks a date range and that the range is the in then correct order
     */
    public static boolean validateTwoDateFieldsRange(
                                                                Object bean, 
                                                                ValidatorAction va, 
                                                                Field field,
                                                                ActionMessages errors,
                                                                HttpServletRequest request) {
                                                                    
        String dateStringFr = ValidatorUtil.getValueAsString(bean, field.getProperty());
        String toField =  (String) field.getVarValue("toField");
        String dateStringTo = ValidatorUtil.getValueAsString(bean, toField);
        // When the "datePatternStrict" var is set, it becomes the SimpleDateFormat pattern;
        // otherwise Dates parses the text for the request.
        String datePattern = field.getVarValue("datePatternStrict");
        SimpleDateFormat inputFormat = null;
        Date dateFr = null;
        Date dateTo = null;
        boolean rValid = false;
   
        // If either end is blank there is no range to check, so the rule passes.
        if (GenericValidator.isBlankOrNull(dateStringFr) || GenericValidator.isBlankOrNull(dateStringTo)) {
            rValid = true; 
        } // if
        else {
            // A parse failure is only logged, so the decision below falls to the null checks.
            try {
                if ((datePattern != null) && (!datePattern.equals(""))) {
                    inputFormat = new SimpleDateFormat(datePattern); 
                    dateFr = inputFormat.parse(dateStringFr);
                    dateTo = inputFormat.parse(dateStringTo);
                } // if
                else {        
                    dateFr = Dates.parseDateOnly(request, dateStringFr);
                    dateTo = Dates.parseDateOnly(request, dateStringTo);             
                } // else
            } // try
            catch (ParseException pe) {
                // don't change this many pay for  other validators
                log.error("Invalid Date In Form");
            } // catch

            // A parse failure on either side leaves dateTo null, because the second parse is
            // skipped or throws. In that case the range passes and the bad text is left to a
            // format validator. Otherwise a compareTo result below 1 lets equal dates pass, for
            // example the same date on both sides.
            rValid = ((dateTo == null) || (dateFr != null && dateTo != null && dateFr.compareTo(dateTo) < 1));          
        } // else
        
        if (!rValid) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
        }
        
        return rValid;
    }

    /**
     * validateTimeIfDatePresent
     * This returns false if a date before today is entered without a time	
     */
    public static boolean validateTimeIfDatePresent(
                                               Object bean, 
                                               ValidatorAction va, 
                                               Field field,
                                               ActionMessages errors,
                                               HttpServletRequest request) {
                                                   
        // The time is this field's value; the date comes from the property named by the "toField"
        // var.
        String enteredTime = ValidatorUtil.getValueAsString(bean, field.getProperty());
        String toField =  field.getVarValue("toField");
        String enteredDate = ValidatorUtil.getValueAsString(bean, toField);
        GregorianCalendar currentDate = (GregorianCalendar)GregorianCalendar.getInstance();
        Date theEnteredDate = null;
        boolean rValid = false;
   
        // With no date entered there is nothing to check, so the rule passes.
        if (!GenericValidator.isBlankOrNull(enteredDate)) {
            try {  
                // compare against the start of the current day
                theEnteredDate = Dates.parseDateOnly(request, enteredDate); 
                // Clearing milliseconds, seconds, minutes, HOUR and AM_PM gives midnight at the
                // start of today. HOUR is the 12-hour field, so AM_PM must also be set to 0 to
                // reach midnight rather than noon.
                currentDate.set(Calendar.MILLISECOND , 0);
                currentDate.set(Calendar.SECOND, 0);
                currentDate.set(Calendar.MINUTE, 0);
                currentDate.set(Calendar.HOUR, 0);
                currentDate.set(Calendar.AM_PM, 0); 
                
                //  if a date is entered before  today - error
                GregorianCalendar timeCheck = (GregorianCalendar)GregorianCalendar.getInstance();
                timeCheck.setTime(theEnteredDate);
                
                // Only a date before today needs a time. Yesterday with a blank time fails,
                // yesterday with a time entered passes, and today or later passes whether or not a
                // time is given.
                if (theEnteredDate.before(currentDate.getTime())) {  
                    if (GenericValidator.isBlankOrNull(enteredTime)) {
                        rValid = false;
                    } // if                 	
                    else{
                        rValid = true;
                    } // else
                } // if                 
                else {
                    rValid = true;
                } // else
            } // try
            // invalid date  as set in  date check validator
            catch (ParseException pe) {
                // An unparseable date passes here and is left to the date format check.
                rValid = true;
            } // catch
        } // if
        else {
            rValid = true;
        } // else
        
        if (!rValid) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
        }			
        
        return rValid;
    } 
    
    /**
     * validateTwoIntegerFieldsRange
     * This  checks an integer range and that the range is the in then correct order
     * 	
     */
    public static boolean validateTwoIntegerFieldsRange(
                                                                Object bean, 
                                                                ValidatorAction va, 
                                                                Field field,
                                                                ActionMessages errors,
                                                                HttpServletRequest request) {
                                                                        
        String integerStringFr = ValidatorUtil.getValueAsString(bean, field.getProperty());	        
        // The upper bound is the bean property named by the "toField" var.
        String toField =  field.getVarValue("toField");
        String integerStringTo = ValidatorUtil.getValueAsString(bean, toField);	                
          
        boolean rValid = false;
        // If either end is blank, the values cannot be compared and the rule passes.
        if (GenericValidator.isBlankOrNull(integerStringFr) || GenericValidator.isBlankOrNull(integerStringTo)) {
                rValid = true; // if can't compare to invalid then always valid
        } // if
        else {  
                Integer integerFr =  null;
                Integer integerTo =  null;
                
                try {
                        // The Integer constructor throws NumberFormatException for non-numeric
                        // text or values outside the int range, such as "3000000000". That leaves
                        // one or both values null.
                        integerFr = new Integer(integerStringFr);	
                        integerTo = new Integer(integerStringTo);	
                } // try 
                catch (NumberFormatException ne) {
                        log.error("Data in form invalid, must be numeric");
                } // catch 

                // Both values must parse, both must be zero or more, and the lower bound must not
                // exceed the upper. "0" to "5" passes, "5" to "3" fails, "-1" to "2" fails and "x"
                // to "2" fails.
                rValid = integerFr != null && integerTo != null && 
                                integerFr.intValue() >= 0 && integerTo.intValue() >= 0 &&
                                integerFr.compareTo(integerTo) < 1;        
        } // else
        
        if (!rValid) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
        }
        
        return rValid;
    }
    
    /**
     *  Checks that the lengths of two strings are the same 
     */
    public static boolean  validateSameLength(		
                                                                Object bean, 
                                                                ValidatorAction va, 
                                                                Field field,
                                                                ActionMessages errors,
                                                                HttpServletRequest request) {
                                                                    
        String thisFieldString = ValidatorUtil.getValueAsString(bean, field.getProperty());     
        // The second value comes from the property named by the "otherField" var.
        String otherField = field.getVarValue("otherField");
        String otherFieldString = ValidatorUtil.getValueAsString(bean, otherField);	                
                                
        field.getVarValue("datePatternStrict");
        boolean thisNull =GenericValidator.isBlankOrNull(thisFieldString);
        boolean otherNull = GenericValidator.isBlankOrNull(otherFieldString);                   
        boolean result = false;
        
        // Both blank passes and exactly one blank fails. Otherwise the trimmed lengths are
        // compared, so " ab " and "cd" pass because both have length 2.
        if (thisNull && otherNull) {
            result = true; //can't compare two null/blank values
        } // if
        else {
            if (thisNull || otherNull) {
                result = false;
            } // if
            else {
                result = thisFieldString.trim().length() == otherFieldString.trim().length();
            } // else			
        } // else
        
        if (!result) {
            errors.add(field.getKey(), Resources.getActionError(request, va, field));
        }
        
        return result;
    }
    
    /**
     * Checks for a positive integer
     */
    public static boolean validatePositiveInteger(
                                                  Object bean, 
                                                  ValidatorAction va, 
                                                  Field field,
                                                  ActionMessages errors,
                                                  HttpServletRequest request) {
                                                    
        Integer result = null;
        String value = null;
        // When the bean is itself a String, it is the value to check. A null bean also counts as a
        // String here, which gives a null value that passes.
        if (isString(bean)) {
            value = (String) bean;
        } // if
        else {
            value = ValidatorUtil.getValueAsString(bean, field.getProperty());
        } // else
        
        if (!GenericValidator.isBlankOrNull(value)) {
            // formatInt gives null for text that is not an int. Null or anything below 1 fails, so
            // "0", "-3" and "abc" fail while "7" passes.
            result = GenericTypeValidator.formatInt(value);
            
            if ((result == null) || (result.intValue() < 1)){
                errors.add(field.getKey(), Resources.getActionError(request, va, field));
                return false;
            } // if
        } // if
        
        return true;
    }
    

    /**
     * Validate If Date field up to  today's date
     */
    public static boolean validateDateUptoToday(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
        String dateString = ValidatorUtil.getValueAsString(bean, field.getProperty());
        
        if (GenericValidator.isBlankOrNull(dateString)) {
	        return true;		
		} // if

		try	{
			// Try parsing the string as a date
			Date date = Dates.parseDateOnly(request, dateString);
			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString + " date=" + date);
			} // if

            // The parsed date passes when it is not after the start of today as computed by Dates.
            // A date at today's midnight passes, and tomorrow fails.
            java.util.Date today = Dates.setStartOfDay(Dates.now()); 
            
            if (!date.after(today)) {
                return true;
            } // if
            else {   
                errors.add(field.getKey(), Resources.getActionError(request, va, field));
                return false;
            } // else
		} // try
		catch (ParseException pe) {			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString, pe);
			}
			
			// Unparseable text fails, unlike the range checks, which let it pass.
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
		} // endcatch
    }
    

    /**
     * Validate If Date field is today's date or later
     */
    public static boolean validateDateTodayUpwards(
                                        Object bean, 
                                        ValidatorAction va, 
                                        Field field,
                                        ActionMessages errors,
                                        HttpServletRequest request) {
        String dateString = ValidatorUtil.getValueAsString(bean, field.getProperty());
        
        if (GenericValidator.isBlankOrNull(dateString)) {
	        return true;		
		} // endif

		try	{
			// Try parsing the string as a date
			Date date = Dates.parseDateOnly(request, dateString);
			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString + " date=" + date);
			}

			// The parsed date passes when it is not before the start of today, so today and later
			// pass and yesterday fails.
			java.util.Date today = Dates.setStartOfDay(Dates.now());
			if (!date.before(today)) {
                return true;
			}
			else {
				errors.add(field.getKey(), Resources.getActionError(request, va, field));
				return false;
			}
		} // endtry
		catch (ParseException pe) {			
			if (log.isDebugEnabled()){
				log.debug("dateString=" + dateString, pe);
			}
			
			// Unparseable text is reported against the field and fails the check.
			errors.add(field.getKey(), Resources.getActionError(request, va, field));
            return false;
		} // endcatch
    }
    
    
    /**
     * A null object is treated as a String, so callers take it as a null value rather than a bean.
     */
    protected static boolean isString(Object o)	{
		return (o == null ? true : String.class.isInstance(o));
	} // isString        
}
