package com.cytelin.v21.star2.application.common.validators;

import com.opensymphony.xwork2.validator.ValidationException;
import com.opensymphony.xwork2.validator.validators.FieldValidatorSupport;
import com.cytelin.v21.star2.application.common.util.Dates;

import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * This class checks if the field value (date) from the form is after a specified date 
 * on the form. If the date is prior, will produce a validation error.
 *
 */
public class DateRangeValidator extends FieldValidatorSupport {

	/* To specify which field used to compare date */
	private String earlierDate;
	
	/**
	 * The validated field holds the later (to) date and earlierDate names the field with the from
	 * date. Blank or unparseable values pass, so another validator must report those.
	 */
	public void validate(Object object) throws ValidationException {
		String fieldName = getFieldName();
		
		String sToDate = (String)this.getFieldValue(fieldName, object);
		String sFromDate = (String)this.getFieldValue(earlierDate, object);
		
		// if either field is blank, there is not anything to validate
		if (GenericValidator.isBlankOrNull(sToDate) || GenericValidator.isBlankOrNull(sFromDate))	{
			return;
		}
		// Same Date Return correct
		if (sToDate.equals(sFromDate)) {
			return;
		}
		
		// parse dates
		Date toDate   = Dates.parseDateOnly(sToDate);
		Date fromDate = Dates.parseDateOnly(sFromDate);

		// If parsing failed do not carry out comparison
		if ((fromDate == null) || (toDate == null)) {
			return;
		}

		// fromDate should never be after toDate
		if (fromDate.compareTo(toDate) > 0) {
			addFieldError(fieldName, object);
		}
	
		return;
	}

	public String getEarlierDate() {
		return earlierDate;
	}

	public void setEarlierDate(String earlierDate) {
		this.earlierDate = earlierDate;
	}

	
}
