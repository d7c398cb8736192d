/*
 * Struts form for the till overs/unders report. It holds till and operator bounds with their
 * descriptions, the reporting period and the state of a device lookup. The two till buttons record
 * a button id through the inherited selectButton, and the is-pressed checks compare the inherited
 * selectedButton with those ids; TillOversUndersCtrl uses these checks to start a lookup.
 * TILL_FROM and TILL_TO are the values placed in the inherited lookup return field, so the init
 * controller knows which bound a returned deviceKey fills. The controllers use the device fields,
 * not the tillShortDesc fields, for the till bounds.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

//O/U rpt
/**
 * Actionform bean for the Till Overs/Unders Report.<br>
 */
public class TillOversUndersView extends BaseReportView
{
    //-----------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //-----------------------------------------------------------------------------
    public TillOversUndersView()
    {
        super();
    }

    //-----------------------------------------------------------------------------
    //
    // ATTRIBUTES
    //
    //-----------------------------------------------------------------------------

    protected static int TILL_FROM_BUTTON = 100;
    /**
     * Button ids stored in selectedButton; they differ so the two pressed checks can tell the
     * buttons apart.
     */
    protected static int TILL_TO_BUTTON = 101;

    protected String tillShortDescFrom;
    protected String tillShortDescTo;
    protected String deviceFromDescription;
    protected String deviceToDescription;

    /**
     * Short descriptions of the tills picked in the lookup. TillOversUndersCtrl sends them as
     * till_short_desc_from and till_short_desc_to and uses open defaults when they are blank.
     */
    protected String deviceFrom;
    protected String deviceTo;
    protected String tillShortDescFromDescription;
    protected String tillShortDescToDescription;

    /**
     * Blank operator bounds are replaced with open defaults in the report parameters.
     */
    private String operatorFrom;
    private String operatorTo;

    private String operatorToDescription;
    private String operatorFromDescription;

    /**
     * The overriding reporting period accessors below read and write this field.
     */
    protected String  reportingPeriod;
    /**
     * Primary key of the device picked in the lookup. checkForReturnData reads it and sets it back
     * to null after use.
     */
    protected String deviceKey;

    /**
     * These are compared with equals against the lookup return field, so the string value matters,
     * not the instance.
     */
    public static String TILL_FROM = "tillFrom";
    public static String TILL_TO = "tillTo";

    /**
     * get report generation period
     */
    @Override
    public String getReportingPeriod() {
        return reportingPeriod;
    }

    @Override
    public void setReportingPeriod(String reportingPeriod) {
        this.reportingPeriod = reportingPeriod;
    }

    public String getTillShortDescFrom() {
        return tillShortDescFrom;
    }

    public void setTillShortDescFrom(String tillShortDescFrom) {
        this.tillShortDescFrom = tillShortDescFrom;
    }

    /**
     * get till description
     */
    public String getTillShortDescFromDescription() {
        return tillShortDescFromDescription;
    }

    public void setTillShortDescFromDescription(String tillShortDescFromDescription) {
        this.tillShortDescFromDescription = tillShortDescFromDescription;
    }


    public String getTillShortDescTo() {
        return tillShortDescTo;
    }

    public void setTillShortDescTo(String tillShortDescTo) {
        this.tillShortDescTo = tillShortDescTo;
    }

    /**
     * get till description
     */
    public String getTillShortDescToDescription() {
        return tillShortDescToDescription;
    }

    public void setTillShortDescToDescription(String tillShortDescToDescription) {
        this.tillShortDescToDescription = tillShortDescToDescription;
    }


    //-----------------------------------------------------------------------------
    //
    // VIEW
    //
    //-----------------------------------------------------------------------------

    /**
     * Clears the till and operator description fields.
     */
    @Override
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

        // Only the tillShortDesc fields and the operator descriptions are cleared. deviceFrom,
        // deviceTo, their descriptions, the operator bounds, deviceKey and reportingPeriod keep
        // their values across a full reset.
        tillShortDescFrom       = null;
        tillShortDescTo         = null;
        tillShortDescFromDescription       = null;
        tillShortDescToDescription         = null;
        operatorFromDescription = null;
        operatorToDescription   = null;
    }


    /**
     * Marks the till-from lookup button as pressed.
     * @param button
     */
    public void setTillFromButton(String button) {
        // The submitted value is ignored. Struts calls this setter when the button's request
        // parameter is present, so that presence alone marks the button.
        selectButton(TILL_FROM_BUTTON, false);
    }

    public boolean isTillFromButtonPressed() {
        return (selectedButton == TILL_FROM_BUTTON);
    }


    public void setTillToButton(String button) {
        // Works like setTillFromButton but marks the to-bound button.
        selectButton(TILL_TO_BUTTON, false);
    }

    public boolean isTillToButtonPressed() {
        return (selectedButton == TILL_TO_BUTTON);
    }


    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String tillKey) {
        this.deviceKey = tillKey;
    }

    public String getDeviceTo() {
        return deviceTo;
    }

    public void setDeviceTo(String deviceTo) {
        this.deviceTo = deviceTo;
    }

    public String getDeviceFromDescription() {
        return deviceFromDescription;
    }

    public void setDeviceFromDescription(String deviceFromDescription) {
        this.deviceFromDescription = deviceFromDescription;
    }

    public String getDeviceFrom() {
        return deviceFrom;
    }

    public void setDeviceFrom(String deviceFrom) {
        this.deviceFrom = deviceFrom;
    }

    public String getDeviceToDescription() {
        return deviceToDescription;
    }

    public void setDeviceToDescription(String deviceToDescription) {
        this.deviceToDescription = deviceToDescription;
    }


    /**
     * get operator description
     */
    public String getOperatorToDescription() {
        return operatorToDescription;
    }

    public void setOperatorToDescription(String operatorToDescription) {
        this.operatorToDescription = operatorToDescription;
    }

    public String getOperatorFromDescription() {
        return operatorFromDescription;
    }

    public void setOperatorFromDescription(String operatorFromDescription) {
        this.operatorFromDescription = operatorFromDescription;
    }


    @Override
    public String getOperatorFrom() {
        // The operator accessors override the base form's and keep their values in this class's
        // private fields.
        return operatorFrom;
    }

    @Override
    public void setOperatorFrom(String operatorFrom) {
        this.operatorFrom = operatorFrom;
    }

    @Override
    public String getOperatorTo() {
        return operatorTo;
    }

    @Override
    public void setOperatorTo(String operatorTo) {
        this.operatorTo = operatorTo;
    }
}
