/*
 * Form bean for the automatic price update search. It holds the date range and product group
 * criteria as entered, plus the group's description for display. The search button setter records
 * the button press through the base view's button selection and switches validation on. validate
 * adds no checks beyond the base class.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class AutoPriceUpdateProductFindView extends BaseFindView
{
    /**
     * The dates are kept as entered and parsed later by the controller. A blank value marks an
     * open end of the range.
     */
    private String dateFrom;
    private String dateTo;
    private String productGroupFrom;
    /**
     * Description of productGroupFrom, filled in by the controller after it looks the group up.
     */
    private String productGroupFromName;

    /**
     * Id passed to selectButton and compared with selectedButton to tell whether the search button
     * was pressed.
     */
    public static final int SEARCH_PRICES_BUTTON = 100;


    public AutoPriceUpdateProductFindView()
    {
    }

    public String getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(String newDate)
    {
        dateFrom = newDate;
    }

    public String getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(String newDate)
    {
        dateTo = newDate;
    }

    public String getProductGroupFrom()
    {
        return productGroupFrom;
    }

    public void setProductGroupFrom(String productGroupFrom)
    {
        this.productGroupFrom = productGroupFrom;
    }

    public String getProductGroupFromName()
    {
        return productGroupFromName;
    }

    public void setProductGroupFromName( String productGroupFromName )
    {
        this.productGroupFromName = productGroupFromName;
    }

    public void setSearchPricesButton(String button)
    {
        // The submitted value is not used; calling this setter is what marks the button as
        // pressed.
        selectButton(SEARCH_PRICES_BUTTON, false);
        setValidate(true);
    }

    public boolean isSearchPricesButtonPressed()
    {
        return selectedButton == SEARCH_PRICES_BUTTON;
    }

    /**
     * Here to support custom "button" behaviour.
     * @param mapping  The mapping used to select this instance.
     * @param request  The servlet request we are processing.
     * @return The set of errors that were found for this form.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        return super.validate(mapping, request);
    }
}
