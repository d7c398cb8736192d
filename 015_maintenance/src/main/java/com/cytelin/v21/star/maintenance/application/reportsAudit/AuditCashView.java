/*
 * Holds the from/to criteria of the cash audit report as strings exactly as typed on the screen.
 * AuditCashInitCtrl blanks it through fullReset, the user fills it in, and AuditCashCtrl validates
 * it and turns it into report parameters, replacing each blank bound with a wide default.
 * AuditCashCtrl reads most pairs independently, but the reason pair is resolved under the type
 * held in reasonTypeFrom. Validation can also write back: when a reason is given and no error was
 * found, reasonTypeTo is overwritten with reasonTypeFrom.
 */
package com.cytelin.v21.star.maintenance.application.reportsAudit;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: AuditCashView.java</p>
 * <p>Description: AuditReportForm</p>
 */
public class AuditCashView extends BaseReportView {

	/**
	 * A blank sessionFrom becomes "0" and a blank sessionTo becomes "9999999999" in the report
	 * parameters, leaving that end of the range open.
	 */
	private String sessionFrom; 	//the session from which an audit report will be run
	private String sessionTo;     //the session to which an audit report will be run
	

	/**
	 * Passed to the report as typed, with "0000000000000000" and "zzzzzzzzzzzzzzzz" substituted
	 * for a blank from and to.
	 */
	private String deviceFrom;
	private String deviceTo;
	private String deviceFromDescription;
	private String deviceToDescription;
		
	/**
	 * When both operator bounds are blank, AuditCashCtrl also sets allow_null_operators to 1 so
	 * rows without an operator are included; otherwise it is 0.
	 */
	private String operatorFrom;  //If left blank the report will cover ALL operators
	private String operatorTo;
	private String operatorFromDescription;
	private String operatorToDescription;
	
	/**
	 * Each type code is looked up with findByType, and the found record's primary key, not the
	 * typed code, is what goes to the report; an unknown code adds
	 * errors.lookup.reasonType.doesNotExist.
	 */
	private String reasonTypeFrom; //The reason type will be required when the reason is entered.
	private String reasonTypeTo;
	private String reasonTypeFromDescription;
	private String reasonTypeToDescription;

	/**
	 * Both reason codes are looked up under the primary key of reasonTypeFrom, so a reason entered
	 * without a from type adds errors.audit.reasonTypeBlank.
	 */
	private String reasonFrom;  //If left blank the report will cover ALL reasons
	private String reasonTo;
	private String reasonFromDescription;
	private String reasonToDescription;
	
	/**
	 * Sent as typed, with -9999999999 and 9999999999 as the blank defaults; when both are blank
	 * allow_null_media is set to 1.
	 */
	private String mediaValueFrom;
	private String mediaValueTo;

	private String dateFrom;     //The date from which the report will be run
	private String dateTo;       //The date to which the report will be run

	public String getDeviceFrom() {
		return deviceFrom;
	}

	public void setDeviceFrom(String deviceFrom) {
		this.deviceFrom = deviceFrom;
	}

	public String getDeviceFromDescription() {
		return deviceFromDescription;
	}

	public void setDeviceFromDescription(String deviceFromDescription) {
		this.deviceFromDescription = deviceFromDescription;
	}

	public String getDeviceTo() {
		return deviceTo;
	}

	public void setDeviceTo(String deviceTo) {
		this.deviceTo = deviceTo;
	}

	public String getDeviceToDescription() {
		return deviceToDescription;
	}

	public void setDeviceToDescription(String deviceToDescription) {
		this.deviceToDescription = deviceToDescription;
	}

	public String getMediaValueFrom() {
		return mediaValueFrom;
	}

	public void setMediaValueFrom(String mediaValueFrom) {
		this.mediaValueFrom = mediaValueFrom;
	}

	public String getMediaValueTo() {
		return mediaValueTo;
	}

	public void setMediaValueTo(String mediaValueTo) {
		this.mediaValueTo = mediaValueTo;
	}

	@Override
	public String getOperatorFrom() {
		return operatorFrom;
	}

	@Override
	public void setOperatorFrom(String operatorFrom) {
		this.operatorFrom = operatorFrom;
	}

	public String getOperatorFromDescription() {
		return operatorFromDescription;
	}

	public void setOperatorFromDescription(String operatorFromDescription) {
		this.operatorFromDescription = operatorFromDescription;
	}

	@Override
	public String getOperatorTo() {
		return operatorTo;
	}

	@Override
	public void setOperatorTo(String operatorTo) {
		this.operatorTo = operatorTo;
	}

	public String getOperatorToDescription() {
		return operatorToDescription;
	}

	public void setOperatorToDescription(String operatorToDescription) {
		this.operatorToDescription = operatorToDescription;
	}

	@Override
	public String getReasonFrom() {
		return reasonFrom;
	}

	@Override
	public void setReasonFrom(String reasonFrom) {
		this.reasonFrom = reasonFrom;
	}

	public String getReasonFromDescription() {
		return reasonFromDescription;
	}

	public void setReasonFromDescription(String reasonFromDescription) {
		this.reasonFromDescription = reasonFromDescription;
	}

	@Override
	public String getReasonTo() {
		return reasonTo;
	}

	@Override
	public void setReasonTo(String reasonTo) {
		this.reasonTo = reasonTo;
	}

	public String getReasonToDescription() {
		return reasonToDescription;
	}

	public void setReasonToDescription(String reasonToDescription) {
		this.reasonToDescription = reasonToDescription;
	}

	public String getReasonTypeFrom() {
		return reasonTypeFrom;
	}

	public void setReasonTypeFrom(String reasonTypeFrom) {
		this.reasonTypeFrom = reasonTypeFrom;
	}

	public String getReasonTypeFromDescription() {
		return reasonTypeFromDescription;
	}

	public void setReasonTypeFromDescription(String reasonTypeFromDescription) {
		this.reasonTypeFromDescription = reasonTypeFromDescription;
	}

	public String getReasonTypeTo() {
		return reasonTypeTo;
	}

	/**
	 * AuditCashCtrl.validate also calls this to copy reasonTypeFrom into this field once reasons
	 * pass validation, so both type bounds then name the same type.
	 */
	public void setReasonTypeTo(String reasonTypeTo) {
		this.reasonTypeTo = reasonTypeTo;
	}

	public String getReasonTypeToDescription() {
		return reasonTypeToDescription;
	}

	public void setReasonTypeToDescription(String reasonTypeToDescription) {
		this.reasonTypeToDescription = reasonTypeToDescription;
	}

	public String getSessionFrom() {
		return sessionFrom;
	}

	public void setSessionFrom(String sessionFrom) {
		this.sessionFrom = sessionFrom;
	}

	public String getSessionTo() {
		return sessionTo;
	}

	public void setSessionTo(String sessionTo) {
		this.sessionTo = sessionTo;
	}

	private String deviceKey;
	private String reasonKey;
	private String reasonTypeKey;
	private String userDetailKey;
	
	public String getDeviceKey() {
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public String getReasonKey() {
		return reasonKey;
	}

	public void setReasonKey(String reasonKey) {
		this.reasonKey = reasonKey;
	}

	public String getReasonTypeKey() {
		return reasonTypeKey;
	}

	public void setReasonTypeKey(String reasonTypeKey) {
		this.reasonTypeKey = reasonTypeKey;
	}

	public String getUserDetailKey() {
		return userDetailKey;
	}

	public void setUserDetailKey(String userDetailsKey) {
		this.userDetailKey = userDetailsKey;
	}

	/**
	 * Nulls each of the fields declared in this class, including descriptions and keys; it does
	 * not call the superclass version, so anything held in BaseReportView is left as it was.
	 */
	@Override
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		
		deviceFrom = null;
		deviceFromDescription = null;
		deviceKey = null;
		deviceTo = null;
		deviceToDescription = null;
		mediaValueFrom = null;
		mediaValueTo = null;
		operatorFrom = null;
		operatorFromDescription = null;
		operatorTo = null;
		operatorToDescription = null;
		reasonFrom = null;
		reasonFromDescription = null;
		reasonKey = null;
		reasonTo = null;
		reasonToDescription = null;
		reasonTypeFrom = null;
		reasonTypeFromDescription = null;
		reasonTypeKey = null;
		reasonTypeTo = null;
		reasonTypeToDescription = null;
		sessionFrom = null;
		sessionTo = null;
		userDetailKey = null;
		dateFrom = null;
		dateTo = null;
	}

	/**
	 * Parsed with the pattern from the format.date message, falling back to MM/dd/yyyy, and sent
	 * to the report reformatted as yyyyMMdd.
	 */
	@Override
	public String getDateFrom() {
		return dateFrom;
	}

	@Override
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * A blank date is not parsed and becomes 00/00/0000 (from) or 99/99/9999 (to); text that fails
	 * to parse adds errors.invalid and the report is not run.
	 */
	@Override
	public void setDateFrom(String string) {
		dateFrom = string;
	}

	@Override
	public void setDateTo(String string) {
		dateTo = string;
	}
}
