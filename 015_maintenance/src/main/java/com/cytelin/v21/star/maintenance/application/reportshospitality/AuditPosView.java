/*
 * Holds the criteria for an audit report on top of the base report view: user, device and
 * transaction-number ranges plus a transaction type, each with a companion name, description or
 * key string. Lookup buttons on the screen arrive as setter calls whose argument is ignored. Each
 * such setter records one of five button codes through selectButton, and the matching is...Pressed
 * method compares selectedButton with that code so that a controller can decide where to route the
 * request. fullReset empties the criteria before the screen is shown again.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class AuditPosView extends BaseReportView {
    /**
     * Lower end of the user range; userFromName holds the text shown beside it, and userTo and
     * userToName do the same for the upper end.
     */
    private String userFrom;
    private String userFromName;
    private String userTo;
    private String userToName;
    private String userDetailKey;
    /**
     * Device range bounds, each paired with a description string; deviceKey is a separate value
     * kept alongside them.
     */
    private String deviceFrom;
    private String deviceFromDescription;
    private String deviceKey;
    private String deviceTo;
    private String deviceToDescription;
    /**
     * Transaction-number bounds are kept as unparsed strings, so any numeric check has to happen
     * where they are read.
     */
    private String txnNumberFrom;
    private String txnNumberTo;
    private String txnType;
    private String txnTypeDescription;
    private String txnTypeKey;

    /**
     * Runs the base reset first, then nulls the user, device and transaction-number ranges, their
     * names and descriptions, the user and device keys and txnType.
     */
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        super.fullReset(mapping, request);
        this.userFrom = null;
        this.userTo = null;
        this.userFromName = null;
        this.userToName = null;
        this.userDetailKey = null;
        this.deviceFrom = null;
        this.deviceTo = null;
        this.deviceFromDescription = null;
        this.deviceToDescription = null;
        this.deviceKey = null;
        this.txnNumberFrom = null;
        this.txnNumberTo = null;
        this.txnType = null;
    }

    /**
     * The user from button has been pressed
     *
     * @param operatorFromButton
     */
    public void setOperatorFromButton(String operatorFromButton) {
        // Struts populates a form by calling the setter that matches each request parameter, so
        // posting this button calls this method; the value is discarded and only the recorded code
        // 100 matters.
        selectButton(OPERATOR_FROM_BUTTON, false);
    }

    public boolean isOperatorFromButtonPressed() {
        // True only when the recorded button code is OPERATOR_FROM_BUTTON, which is 100.
        return selectedButton == OPERATOR_FROM_BUTTON;
    }

    /**
     * The user to button has been pressed
     *
     * @param operatorToButton
     */
    public void setOperatorToButton(String operatorToButton) {
        // Records code 101 whenever the user-to button is posted.
        selectButton(OPERATOR_TO_BUTTON, false);
    }

    public boolean isOperatorToButtonPressed() {
        return selectedButton == OPERATOR_TO_BUTTON;
    }

    /**
     * The device from button has been pressed
     *
     * @param deviceFromButton
     */
    public void setDeviceFromButton(String deviceFromButton) {
        // Records code 102 whenever the device-from button is posted.
        selectButton(DEVICE_FROM_BUTTON, false);
    }

    public boolean isDeviceFromButtonPressed() {
        return selectedButton == DEVICE_FROM_BUTTON;
    }


    /**
     * The device to button has been pressed
     *
     * @param deviceToButton
     */
    public void setDeviceToButton(String deviceToButton) {
        // Records code 103 whenever the device-to button is posted.
        selectButton(DEVICE_TO_BUTTON, false);
    }

    /**
     * Checks for code 104, the transaction-type button, even though it sits between the device-to
     * setter and the device-to check.
     */
    public boolean isTxnTypeButtonPressed() {
        return selectedButton == TXN_TYPE_BUTTON;
    }


    /**
     * The transaction type button has been pressed
     *
     * @param txnTypeButton
     */
    public void setTxnTypeButton(String txnTypeButton) {
        // Records code 104 whenever the transaction-type button is posted.
        selectButton(TXN_TYPE_BUTTON, false);
    }

    public boolean isDeviceToButtonPressed() {
        return selectedButton == DEVICE_TO_BUTTON;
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

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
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

    public String getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public String getUserTo() {
        return userTo;
    }

    public void setUserTo(String userTo) {
        this.userTo = userTo;
    }

    public String getUserFromName() {
        return userFromName;
    }

    public void setUserFromName(String userFromName) {
        this.userFromName = userFromName;
    }

    public String getUserToName() {
        return userToName;
    }

    public void setUserToName(String userToName) {
        this.userToName = userToName;
    }

    public String getTxnNumberFrom() {
        return txnNumberFrom;
    }

    public void setTxnNumberFrom(String txnNumberFrom) {
        this.txnNumberFrom = txnNumberFrom;
    }

    public String getTxnNumberTo() {
        return txnNumberTo;
    }

    public void setTxnNumberTo(String txnNumberTo) {
        this.txnNumberTo = txnNumberTo;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getTxnTypeKey() {
        return txnTypeKey;
    }

    public void setTxnTypeKey(String txnTypeKey) {
        this.txnTypeKey = txnTypeKey;
    }

    public String getUserDetailKey() {
        return userDetailKey;
    }

    public void setUserDetailKey(String userDetailKey) {
        this.userDetailKey = userDetailKey;
    }

    public String getTxnTypeDescription() {
        return txnTypeDescription;
    }

    public void setTxnTypeDescription(String txnTypeDescription) {
        this.txnTypeDescription = txnTypeDescription;
    }

    /**
     * Button codes start at 100 and each one is the previous plus one, giving 100, 101, 102, 103
     * and 104. Static fields initialise in textual order, so each line must stay below the one it
     * is derived from.
     */
    public static int OPERATOR_FROM_BUTTON = 100;
    public static int OPERATOR_TO_BUTTON = OPERATOR_FROM_BUTTON + 1;
    public static int DEVICE_FROM_BUTTON = OPERATOR_TO_BUTTON + 1;
    public static int DEVICE_TO_BUTTON = DEVICE_FROM_BUTTON + 1;
    public static int TXN_TYPE_BUTTON = DEVICE_TO_BUTTON + 1;

    /**
     * Transaction-type bounds are held as the strings "1" and "76" rather than as ints.
     */
    public static String START_TXN_TYPES = "1";
    public static String END_TXN_TYPES = "76";
}
