/*
 * Holds the Item Mix report form state, a sort choice on top of the base report view. Both reset
 * paths call resetCheckBoxes, empty here: reset calls it after the base reset, fullReset before
 * it.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ItemMixView extends BaseReportView
{
    /**
     * Holds one of the SORT_BY values; ItemMixInitCtrl defaults it to "1" and ItemMixCtrl sends it
     * as the sort_order report parameter.
     */
    protected String sortValue;

    public static final String SORT_BY_PRODUCT_NAME = "1";
    public static final String SORT_BY_PRODUCT_GROUP  = "2";
    public static final String SORT_BY_SALES_VOLUME   = "3";


    /**
     * Resets the view
     */

    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

    /**
     * Resets the view
     */

    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        resetCheckBoxes(httpServletRequest);
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * Does nothing here, so an override runs on both reset paths.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
    {
    }

    public String getSortValue()
    {
        return sortValue;
    }

    public void setSortValue(String sortValue)
    {
        this.sortValue = sortValue;
    }
}
