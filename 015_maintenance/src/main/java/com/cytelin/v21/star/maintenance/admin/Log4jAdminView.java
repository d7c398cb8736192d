/*
 * Form bean that carries the logger collection to the display page; the controller resets it first
 * and then sets the list.
 */
package com.cytelin.v21.star.maintenance.admin;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class Log4jAdminView extends BaseValidatorView
{

    private Collection list;
    
    /** 
     *  @return the list of loggers
     */
    public Collection getList()
    {
        return list;
    }
    
    /**
     *  Sets the list of loggers
     */
    public void setList(Collection l)
    {
        list = l;
    }
    
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
 
        // The list is cleared before the base reset, so a reused form holds no loggers until
        // setList is called again.
        setList(null);
        super.reset(mapping,request);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        String result = this.getClass().getName();
        result += " list=" + list;
        result += " saveButton=" + isSavePressed();
        return result;
    }
}
