package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for the discount sales report. It holds the selected discount type, the reason from/to
 * codes with descriptions, and the reasonKey carried back from the reason lookup.
 */
public class DiscountSalesView extends BaseReportView
{
    /**
     * SUMMARY "1" or DAILY "2". DiscountSalesCtrl runs the summary report for any value other than
     * DAILY.
     */
    protected String        reportType;

    /**
     * Either DISCOUNT_TYPE_PARAM_DEFAULT or one discount type constant as a string, e.g. "3".
     */
    protected String        discountTypeIndex;
    /**
     * DiscountTypeDTO objects. The report range is read from the first and last entries.
     */
    protected Collection    discountTypes;

    protected String        reasonFrom;
    protected String        reasonFromDescription;
    protected String        reasonTo;
    protected String        reasonToDescription;

    protected String        reasonKey;


    public static final String SUMMARY      = "1";
    public static final String DAILY        = "2";


    /**
     * Set the fact that the reason from button press is selected.
     * @param  button    The submitted button value (not used)
     */
    public void setReasonFromButton(String button)
    {
        // The submitted value is ignored. Struts calls this setter only when the button is in the
        // request, so the call itself marks the press.
        selectButton(Constants.REASON_FROM_BUTTON, false);
    }


    /**
     * Get the fact that the reason from button press is selected.
     * @return boolean value of whether the reason from button has been selected
     */
    public boolean isReasonFromButtonPressed()
    {
        // Compared by reference with ==, so selectedButton must hold the Constants value itself.
        return ( selectedButton == Constants.REASON_FROM_BUTTON );
    }



    /**
     * Set the fact that the reason to button press is selected.
     * @param  button    The submitted button value (not used)
     */
    public void setReasonToButton(String button)
    {
        selectButton(Constants.REASON_TO_BUTTON, false);
    }


    /**
     * Get the fact that the reason to button press is selected.
     * @return boolean value of whether the Reason to button has been selected
     */
    public boolean isReasonToButtonPressed()
    {
        // Same reference comparison as the from button, against REASON_TO_BUTTON.
        return ( selectedButton == Constants.REASON_TO_BUTTON );
    }

    /**
     * Resets the view to its initial state
     *
     * @param actionMapping
     * @param httpServletRequest
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // reportType is not cleared here, so it keeps its value across a full reset.
        discountTypes = null;
        discountTypeIndex = null;
        reasonFrom = null;
        reasonFromDescription = null;
        reasonKey = null;
        reasonTo = null;
        reasonToDescription = null;
        super.fullReset(actionMapping, httpServletRequest);
    }


    /**
     * Gets the discount types.
     *
     * @return Collection of discount types.
     */
    public Collection getDiscountTypes() {
        return discountTypes;
    }

    /**
     * Sets the discount types.
     */
    public void setDiscountTypes(Collection discountType)
    {
        this.discountTypes = discountType;
    }

    /**
     * The from reason code.
     */
    public String getReasonFrom()
    {
        return reasonFrom;
    }

    /**
     * The from reason code.
     */
    public void setReasonFrom(String reasonFrom)
    {
        this.reasonFrom= reasonFrom;
    }

    /**
     * The from reason description.
     */
    public String getReasonFromDescription()
    {
        return reasonFromDescription;
    }

    /**
     * The from reason description.
     */
    public void setReasonFromDescription(String reasonFromDescription)
    {
        this.reasonFromDescription= reasonFromDescription;
    }

    /**
     * The reasonKey
     * The reasonKey is used as a reminder of the reason key between
     * this page and the find reason search page.  The search page
     * sets the reasonKey and then sends this controller and action off to fill the other
     * fields on the reason.
     */
    public String getReasonKey()
    {
        return reasonKey;
    }

    /**
     * The reasonKey
     * The reasonKey is used as a reminder of the reason key between
     * this page and the find reason search page.  The search page
     * sets the reasonKey and then sends this controller and action off to fill the other
     * fields on the reason.
     */
    public void setReasonKey(String key)
    {
        this.reasonKey = key;
    }

    /**
     * The to reason code.
     */
    public String getReasonTo()
    {
        return reasonTo;
    }

    /**
     * The to reason code.
     */
    public void setReasonTo(String reasonTo)
    {
        this.reasonTo= reasonTo;
    }

    /**
     * The to reason description.
     */
    public String getReasonToDescription()
    {
        return reasonToDescription;
    }

    /**
     * The to reason description.
     */
    public void setReasonToDescription(String reasonToDescription)
    {
        this.reasonToDescription= reasonToDescription;
    }



    /**
     * The report type (summary or daily).
     */
    public String getReportType()
{
        return reportType;
    }

    /**
     * The report type (summary or daily).
     */
    public void setReportType(String reportType)
    {
        this.reportType = reportType;
    }

    /**
     * The selected discount type
     */
    public String getDiscountTypeIndex()
    {
        return discountTypeIndex;
    }


    /**
     * The selected discount type
     */
    public void setDiscountTypeIndex(String discountTypeIndex)
    {
        this.discountTypeIndex = discountTypeIndex;

    }
}
