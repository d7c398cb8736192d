package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.validator.Resources;
import org.displaytag.decorator.TableDecorator;

/***
 * Class to manipulate columns in system status find
 */
public class SystemStatusFindWrapper extends TableDecorator
{
   
    /**
     * Get the till name, flagged when the till is in training
     * @return String till name
     */
    public String getTillName()
    {
       
        // Get the bean 
        final SystemStatusDTO systemStatus = (SystemStatusDTO)getCurrentRowObject();
        String s = systemStatus.getTillName();
        
        if (systemStatus.getTillInTraining())
        {
            final HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
            final String status = Resources.getMessage( request, "systemStatus.T");
            
            s += " <font class='redText'>" + status + "</font>";
        } 
        
        //Return the till name
        return s;
    }

    /**
     * Get the till status as online or offline
     * @return String till status
     */
    public String getTillStatus()
    {
       
        // Get the bean 
        final SystemStatusDTO systemStatus = (SystemStatusDTO)getCurrentRowObject();
        boolean offLine = false;
        
        String s = "";
        // Check if something is stored in table 
        final HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        
        if (GenericValidator.isBlankOrNull(systemStatus.getTillStatus())
                || !systemStatus.getTillStatus().equals("1")) 
        {
            // Flag the till as offline
            offLine = true;
        }
          
        final String status = Resources.getMessage(request, 
                                                   offLine ? "systemStatus.tillOffline" 
                                                           : "systemStatus.tillOnline");
        s = " <font class=" + (offLine ? "'redText'" : " 'greenText'") + ">" + status + "</font>";
        
        //Return the till status
        return s;
    }
    
    
    /**
     * Get the tills operator
     * @return String operator
     */
    public String getTillOperator()
    {
       
        // Get the bean 
        final SystemStatusDTO systemStatus = (SystemStatusDTO)getCurrentRowObject();
        
        String s = "";
        
        // Check if something is stored in table 
        final HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        if (GenericValidator.isBlankOrNull(systemStatus.getTillOperator())) 
        {
            // Set till operator
            s = Resources.getMessage(request, "systemStatus.tillClosed");
            
        }
        else
        {
            s = systemStatus.getTillOperator();
        }
        
        return s;
    }
    
    
    /**
     * Get the tills last transaction
     * @return String last transaction
     */
    public String getLastTransaction()
    {
        // Get the bean 
        final SystemStatusDTO systemStatus = (SystemStatusDTO)getCurrentRowObject();
        
        String s = "";
        
        // Check if something is stored in table
        if (GenericValidator.isBlankOrNull(systemStatus.getLastTransaction()))
        {
            // Set last transaction as blank
            s = "";
        }
        else
        {
            s = systemStatus.getLastTransaction();
        }
        
        return s;
    }
}
