/*
 * Form bean for the optician search, adding an optician type and an include-left flag to the
 * fields of BaseFindView.
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class OpticianFindView extends BaseFindView
{
    /**
     * OpticianFindCtrl maps "0" to type code 0, while "1" and "2" select its other two codes.
     */
    private String opticianType         = "0";
    private boolean isIncludeLeft = false;          
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    { 
        // This only delegates, so opticianType and isIncludeLeft keep their values across reset.
        // resetView restores the type but not the flag, which OpticianFindDisplayCtrl clears
        // separately.
        super.reset(actionMapping, httpServletRequest);
    }
    
    public String getOpticianType()
    {
        return opticianType;
    }

    public void setOpticianType(String opticianType)
    {
        this.opticianType = opticianType;
    }        
    
    public boolean isIncludeLeft()
    {
        return isIncludeLeft;
    }

    public void setIncludeLeft(boolean isIncludeLeft)
    {
        this.isIncludeLeft = isIncludeLeft;
    }
    
    public void resetView()
    {
        opticianType         = "0";  
        setList (new ArrayList());
    }  
}
