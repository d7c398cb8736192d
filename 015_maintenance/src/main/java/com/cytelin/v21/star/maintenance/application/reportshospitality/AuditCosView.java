/*
 * Holds the audit COS report form: paired From/To range bounds for session, device, user, event
 * type, reason type, reason and media value. Device, user, event type, reason type and reason each
 * also carry display descriptions and a key field. A lookup stores its selection in the key.
 * AuditCosInitCtrl.checkForReturnData reads device, reason type, reason and user keys, copies the
 * fetched code and description into the bound named by the lookup return field, and nulls the key.
 * Each lookup button setter records a numeric code, and the matching isPressed method compares
 * selectedButton with that same code. fullReset nulls every field declared here.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the audit COS report.
 */
@SuppressWarnings("serial")
public class AuditCosView extends BaseReportView {

    /**
     * Session bounds are plain text entries with no lookup, description or key.
     */
    private String sessionFrom;
    private String sessionTo;

    /**
     * deviceFrom and deviceTo receive a device short description. The two Description fields
     * receive the device name for display. deviceKey holds a lookup selection until
     * checkForReturnData consumes it.
     */
    private String deviceFrom;
    private String deviceFromDescription;
    private String deviceTo;
    private String deviceToDescription;
    private String deviceKey;

    /**
     * userFromName and userToName receive a surname from an operator lookup. userDetailKey holds
     * the selected person key and is the last key checkForReturnData looks at.
     */
    private String userFrom;
    private String userFromName;
    private String userTo;
    private String userToName;
    private String userDetailKey;

    /**
     * Event type bounds follow the same pattern of value, description and pending key as the other
     * looked-up ranges.
     */
    private String eventTypeFrom;
    private String eventTypeFromDescription;
    private String eventTypeTo;
    private String eventTypeToDescription;
    private String eventTypeKey;

    /**
     * The reason type bounds take a type code, and the description fields take its description.
     */
    private String reasonTypeFrom;
    private String reasonTypeFromDescription;
    private String reasonTypeTo;
    private String reasonTypeToDescription;
    private String reasonTypeKey;

    /**
     * The reason bounds take a reason code, and the description fields take the reason
     * description.
     */
    private String reasonFrom;
    private String reasonFromDescription;
    private String reasonTo;
    private String reasonToDescription;
    private String reasonKey;

    /**
     * Media value bounds are free entries with no lookup key.
     */
    private String mediaValueFrom;
    private String mediaValueTo;

    // lookup button handlers

    public void setDeviceFromButton(String value) {
        // Struts calls these setters when the request carries a parameter of the matching name.
        // The submitted value is ignored; only the code handed to selectButton records which
        // button was used.
        selectButton(101, false);
    }

    public boolean isDeviceFromButtonPressed() {
        // Must test the same code its setter passes (101 for the device From button here). If
        // either side changes alone, the press is no longer detected.
        return (selectedButton == 101);
    }
    
    public void setDeviceToButton(String value) {
        selectButton(102, false);
    }
    public boolean isDeviceToButtonPressed() {
        return (selectedButton == 102);
    }

    public void setEventTypeFromButton(String value) {
        // Event type buttons use their own codes, 109 and 110, set apart from the device, operator
        // and reason codes.
        selectButton(109, false);
    }

    public boolean isEventTypeFromButtonPressed() {
        return (selectedButton == 109);
    }

    public void setEventTypeToButton(String value) {
        selectButton(110, false);
    }

    public boolean isEventTypeToButtonPressed() {
        return (selectedButton == 110);
    }

    public void setOperatorFromButton(String value) {
        selectButton(103, false);
    }

    public boolean isOperatorFromButtonPressed() {
        return (selectedButton == 103);
    }

    public void setOperatorToButton(String value) {
        selectButton(104, false);
    }

    public boolean isOperatorToButtonPressed() {
        return (selectedButton == 104);
    }

    public void setReasonTypeToButton(String value) {
        // The reason type To button uses 106 and From uses 105. The order of declaration does not
        // matter; only the pairing of setter and check does.
        selectButton(106, false);
    }

    public boolean isReasonTypeToButtonPressed() {
        return (selectedButton == 106);
    }

    public void setReasonTypeFromButton(String value) {
        selectButton(105, false);
    }

    public boolean isReasonTypeFromButtonPressed() {
        return (selectedButton == 105);
    }

    public void setReasonFromButton(String value) {
        // Reason buttons use 107 for From and 108 for To.
        selectButton(107, false);
    }

    public boolean isReasonFromButtonPressed() {
        return (selectedButton == 107);
    }

    public void setReasonToButton(String value) {
        selectButton(108, false);
    }

    public boolean isReasonToButtonPressed() {
        return (selectedButton == 108);
    }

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

    public String getEventTypeFrom() {
        return eventTypeFrom;
    }

    public void setEventTypeFrom(String eventFrom) {
        this.eventTypeFrom = eventFrom;
    }

    public String getEventTypeTo() {
        return eventTypeTo;
    }

    public void setEventTypeTo(String eventTo) {
        this.eventTypeTo = eventTo;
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

    public String getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public String getUserFromName() {
        return userFromName;
    }

    public void setUserFromName(String userFromName) {
        this.userFromName = userFromName;
    }

    public String getUserTo() {
        return userTo;
    }

    public void setUserTo(String userTo) {
        this.userTo = userTo;
    }

    public String getUserToName() {
        return userToName;
    }

    public void setUserToName(String userToName) {
        this.userToName = userToName;
    }


    public String getReasonFrom() {
        return reasonFrom;
    }

    public void setReasonFrom(String reasonFrom) {
        this.reasonFrom = reasonFrom;
    }

    public String getReasonFromDescription() {
        return reasonFromDescription;
    }

    public void setReasonFromDescription(String reasonFromDescription) {
        this.reasonFromDescription = reasonFromDescription;
    }

    public String getReasonTo() {
        return reasonTo;
    }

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

    /**
     * A non-null device key makes checkForReturnData take the device branch ahead of every other
     * key.
     */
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

    /**
     * The reason type key is checked before the reason key. So if both are set, only the reason
     * type is applied on that call.
     */
    public String getReasonTypeKey() {
        return reasonTypeKey;
    }

    public void setReasonTypeKey(String reasonTypeKey) {
        this.reasonTypeKey = reasonTypeKey;
    }

    public String getUserDetailKey() {
        return userDetailKey;
    }

    /**
     * Stores the person key picked by an operator lookup. checkForReturnData fetches the user by
     * this key and then nulls it.
     */
    public void setUserDetailKey(String userDetailsKey) {
        this.userDetailKey = userDetailsKey;
    }

    public String getEventTypeKey() {
        return eventTypeKey;
    }

    public void setEventTypeKey(String eventTypeKey) {
        this.eventTypeKey = eventTypeKey;
    }

    public String getEventTypeFromDescription() {
        return eventTypeFromDescription;
    }

    public void setEventTypeFromDescription(String eventFromDescription) {
        this.eventTypeFromDescription = eventFromDescription;
    }

    public String getEventTypeToDescription() {
        return eventTypeToDescription;
    }

    public void setEventTypeToDescription(String eventToDescription) {
        this.eventTypeToDescription = eventToDescription;
    }

    /**
     * All members are nulled on a full reset.
     */
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {

        // The method does not call the base class. Fields declared there, such as the date range,
        // the lookup return field and the selected button, keep their values.
        deviceFrom = null;
        deviceFromDescription = null;
        deviceKey = null;
        deviceTo = null;
        deviceToDescription = null;
        eventTypeFrom = null;
        eventTypeFromDescription = null;
        eventTypeKey = null;
        eventTypeTo = null;
        eventTypeToDescription = null;
        mediaValueFrom = null;
        mediaValueTo = null;
        userFrom = null;
        userFromName = null;
        userTo = null;
        userToName = null;

        // Reason and reason type groups are cleared as whole groups: value, description and
        // pending key together.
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
        // Clearing userDetailKey last still leaves every pending key null. So a later
        // checkForReturnData on this form applies no lookup.
        userDetailKey = null;

    }
}
