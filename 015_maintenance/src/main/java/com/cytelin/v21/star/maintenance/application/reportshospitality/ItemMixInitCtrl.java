package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 *       Item mix report Controller
 */
public class ItemMixInitCtrl extends BaseReportInitCtrl
{

    /**
     * Sets default values in form fields
     *
     * @param view             the view
     * @param hsr              the request
     * @throws RemoteException if a remote exception occurs
     * @throws BOException     if a business object exception occurs
     */

    protected void setDefaultValues(BaseReportView view, HttpServletRequest hsr) throws RemoteException, BOException
    {
        // Base defaults are set first, then sorting defaults to "1", SORT_BY_PRODUCT_NAME.
        super.setDefaultValues(view,hsr);
        ((ItemMixView)view).setSortValue("1");
    }

    /**
     * Sets the title to be used on the history trail mechanism.
     *
     * @param hsr      the request
     */
    protected void setHistory(HttpServletRequest hsr)
    {
        // The history entry returns to the item mix input action.
        history( "report.itemMix.title", "/processItemMixInputDoc.do", hsr);
    }
}
