/*
 * Popup form of the currency display: an error takes the same Success forward as a result, through
 * getForward.
 */
package com.cytelin.v21.star.maintenance.application.role;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCurrencyFindDisplayPopupCtrl extends RoleCurrencyFindDisplayCtrl
{

    public ActionForward getErrorForward(ActionMapping aMapping)
    {
        return getForward(aMapping);
    }


}
