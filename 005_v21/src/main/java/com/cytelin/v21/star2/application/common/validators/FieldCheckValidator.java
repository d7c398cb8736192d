package com.cytelin.v21.star2.application.common.validators;

import com.opensymphony.xwork2.validator.ValidationException;
import com.opensymphony.xwork2.validator.validators.FieldValidatorSupport;
import com.cytelin.v21.star2.application.common.util.Dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * Checks that the field contains a valid date or a valid HH:mm time,
 * depending on the validator type.
 */
public class FieldCheckValidator extends FieldValidatorSupport {

	/**
	 * Validates either validDateOnly or validTimeOnly
	 */
	public void validate(Object object) throws ValidationException {
		// The validator type chooses the check; any other type adds no error.
		if (getValidatorType().equals("validDateOnly")) {
			validDateOnly(object);
		}
		if (getValidatorType().equals("validTimeOnly")) {
			validTimeOnly(object);
		}
	}

	/**
	 * Validates a date only field to see if the date entered was valid in the first place: the string must
	 * parse and must be identical to the displayed form of the parsed date.
	 * 
	 * @param object
	 * @throws ValidationException
	 */
	public void validDateOnly(Object object) throws ValidationException {

		String fieldName = getFieldName();
		String dateString = (String) getFieldValue(fieldName, object);

		try {

			// Blank input passes. Input that does not parse fails.
			if (!GenericValidator.isBlankOrNull(dateString)  &&  (Dates.parseDateOnly(dateString) == null)) {
				addFieldError(fieldName, object);
			} else if (!GenericValidator.isBlankOrNull(dateString)) {
				// Now check if parsing was strict and the user entered the date
				// in the wrong format.
				Date date = Dates.parseDateOnly(dateString);
				// The parsed date is redisplayed and must match the input exactly. Text that
				// parses but reads differently from the display form fails, so only the exact
				// display format is accepted.
				String dateString2 = Dates.displayDateOnly(date);

				if (!dateString.equals(dateString2)) {
					addFieldError(fieldName, object);
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure while parsing or displaying counts as invalid input and is
			// logged.
			log.error("Unexpected error validating date string " + dateString, e);
			addFieldError(fieldName, object);
		}
	}

	public void validTimeOnly(Object object) throws ValidationException {

		String fieldName = getFieldName();
		String timeString = (String) getFieldValue(fieldName, object);

		if (GenericValidator.isBlankOrNull(timeString)) {
			return;
		}
		if (!(validateTimeHHMM(timeString))) {
			addFieldError(fieldName, object);
		}
	}

	/**
	 * Only the first five characters are parsed, so trailing text is ignored: "09:30xyz" passes.
	 */
	private boolean validateTimeHHMM(String timeString) {
		Date date = null;
		
		if (timeString == null) {
			return true;  // null field is OK
		}
		if (timeString.equals("")) {
			return true;  // blank field is OK
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

		simpleDateFormat.applyPattern("HH:mm");
		try {
			// Strings shorter than five characters would make substring throw, so they are
			// rejected here.
			if (timeString.length() < 5) {
				throw new ParseException("Time string less than 4 characters", timeString.length());
			}

			// A SimpleDateFormat is lenient by default and accepts "24:00" or "10:75", so the
			// range check below is still needed.
			date = new Date(simpleDateFormat.parse(timeString.substring(0, 5)).getTime());

			// Digits are read at fixed positions. "9:30x" parses as a time, but "9:" throws
			// NumberFormatException and returns false.
			int hour = Integer.valueOf(timeString.substring(0, 2)).intValue();
			int min = Integer.valueOf(timeString.substring(3, 5)).intValue();

			if (hour > 23 || min > 59) {
				return false;
			}

		} catch (ParseException pe) {
			return false;
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

}
