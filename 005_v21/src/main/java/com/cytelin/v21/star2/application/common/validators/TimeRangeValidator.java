package com.cytelin.v21.star2.application.common.validators;

import com.opensymphony.xwork2.validator.ValidationException;
import com.opensymphony.xwork2.validator.validators.FieldValidatorSupport;

import org.apache.commons.validator.GenericValidator;

/**
 * This class checks that the field value (time) from the form is not after the time
 * in a specified field on the form. If it is after, will produce a validation error.
 *
 */
public class TimeRangeValidator extends FieldValidatorSupport {

	/* To specify which field used to compare time */
	private String earlierTime;
	
	/**
	 * The validated field is the start time and the field named by earlierTime is the end time. An
	 * error is raised only when the start is later.
	 */
	public void validate(Object object) throws ValidationException {
		String fieldName = getFieldName();
		
		String sFromTime = (String)this.getFieldValue(fieldName, object);
		
		// if either field is blank, there is not anything to validate
		if (GenericValidator.isBlankOrNull(sFromTime) || GenericValidator.isBlankOrNull(getEarlierTime()))	{
			return;
		}
		String sToTime = (String) this.getFieldValue(getEarlierTime(), object);
		if (GenericValidator.isBlankOrNull(sToTime)) {
			return;
		}
		// Same Time Return correct
		if (sFromTime.equals(sToTime)) {
			return;
		}
		
		// convert times to seconds
		int fromTimeInSecs;
		int toTimeInSecs;
		try {
			fromTimeInSecs = getTimeInSeconds(sFromTime);
			toTimeInSecs = getTimeInSeconds(sToTime);
		} catch (NumberFormatException e) {
			addFieldError(fieldName, object);
			return;
		}

		// fromTime should never be after toTime
		if (fromTimeInSecs > toTimeInSecs) {
			addFieldError(fieldName, object);
		}
	
		return;
	}

	private int getTimeInSeconds(String time) {

		int retVal = 0;  // blank time returns 0
		// A value that is not exactly five characters scores 0 (midnight). As the start time it
		// therefore never raises an error.
		if ( time.length() != 5 || time == null || time.trim().equals("") ) {
		    return retVal;
		}
			
		retVal = Integer.valueOf(time.substring(0,2)).intValue() * 3600;
		retVal += Integer.valueOf(time.substring(3,5)).intValue() * 60;

		return retVal;
	}

	public String getEarlierTime() {
		return earlierTime;
	}

	public void setEarlierTime(String earlierTime) {
		this.earlierTime = earlierTime;
	}

	
}
