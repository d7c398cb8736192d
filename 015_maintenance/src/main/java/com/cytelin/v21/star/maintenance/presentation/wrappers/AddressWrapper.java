/*
 * Builds the cells of an address list as links that open an address window. getLink chooses one of
 * four address properties by the field name and passes its text through ResponseUtils.filter,
 * which escapes HTML special characters. It then wraps that text in an anchor calling
 * openAddressWindow with the row's URL, primary key and legend title.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.ResponseUtils;

/**
 * 
 * This class provides a wrapper for display tag column logic.
 * 
 */

public class AddressWrapper extends BaseWrapper {
	
    /**
     * This method is for link creation
     * 
     * @param field  contains the property name of the bean on
     * which the property must be retrieved.
     * 
     */
    public String getLink(String field) {
        String retVal = "";
	    AddressDisplayer addressDisp = (AddressDisplayer)getCurrentRowObject();
		HttpServletRequest request = ((HttpServletRequest) getPageContext().getRequest());
                
		// Getting application context path
		String contextPath = request.getContextPath();
		// With context /app, URL addr.do, row id 7 and title Home the href is
		// javascript:openAddressWindow('/app/addr.do?primaryKey=7', 'Home').
		String linkLeft = "<a href=\"javascript:openAddressWindow('" +contextPath+"/"+addressDisp.getUrl()+"?primaryKey="+addressDisp.getRowId()+"', '"+addressDisp.getLegendTitle()+"')\">";
		String linkRight = "</a>";
		
        // Field names are matched exactly; "addressType" maps to the address sub type name.
        if("addressType".equals(field)){
        	if(addressDisp.getAddress().getSubTypeName() != null){
	        	retVal = linkLeft+ResponseUtils.filter(addressDisp.getAddress().getSubTypeName())+linkRight;
        	}
        	else{
        		retVal = "";
        	}
	    }
	    else if("contactRef".equals(field)){
        	if(addressDisp.getAddress().getContactRef() != null){
	        	retVal = linkLeft+ResponseUtils.filter(addressDisp.getAddress().getContactRef())+linkRight;
        	}
        	else{
        		retVal = "";
        	}       
	    }
	    else if("firstLine".equals(field)){
			if(addressDisp.getAddress().getLine1() != null){
		        retVal = linkLeft+ResponseUtils.filter(addressDisp.getAddress().getLine1())+linkRight;
			}
			else{
				retVal = "";
			}		            
        }
        else if("postCode".equals(field)){
			if(addressDisp.getAddress().getPostalCode() != null){
		        retVal = linkLeft+ResponseUtils.filter(addressDisp.getAddress().getPostalCode())+linkRight;
			}
			else{
				retVal = "";
			}		            
        }
        
        // A field outside the four names, or a null property value, yields an empty string with no
        // link.
        return retVal;
    }

}
