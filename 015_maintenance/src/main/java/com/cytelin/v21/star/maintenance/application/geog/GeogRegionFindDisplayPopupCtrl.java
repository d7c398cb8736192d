/*
 * Makes error results from the popup find page go to the same Success forward as normal results,
 * by returning getForward.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionFindDisplayPopupCtrl extends GeogRegionFindDisplayCtrl
{
   	public  ActionForward getErrorForward( ActionMapping mapping )
    {
        return getForward(mapping);
    }
}
