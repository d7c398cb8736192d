/*
 * Decorates a cash session table with a selection checkbox for each row and a text label for each
 * session status. The checkbox state comes from two session values, SESSIONSLIST and TOGGLE, which
 * are read through SessionObject again for every row.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class TrialBalanceCashSessionsWrapper extends BaseWrapper
{	
	
	public String getCheckBox()
	{
		CashSessionDTO cashSessionDTO = (CashSessionDTO) getCurrentRowObject();
				
		// The unique key of the cash session
		String primaryKeyString = ""+cashSessionDTO.getSessionKey();
		
		// Whether the checkbox is visible
		String n = "";
		
		String checked="";
		
		Collection col = (Collection) SessionObject.retrieve("SESSIONSLIST",(HttpServletRequest) getPageContext().getRequest());
		
		String toggled = (String) SessionObject.retrieve("TOGGLE",(HttpServletRequest) getPageContext().getRequest());
		
		
		// TOGGLE set to true, in any letter case, ticks the box before the list is checked, and
		// when there is no list the toggle alone decides.
		if(toggled != null && toggled.equalsIgnoreCase("true"))
			checked="CHECKED";
		
				
		if(col != null)
		{
			
			boolean contains = col.contains(cashSessionDTO.getSessionKey().getStringRepresentation());
			
			// A list entry flips the toggle: toggled and listed gives unticked, listed only or
			// toggled only gives ticked, and neither gives unticked.
			if(checked.equalsIgnoreCase("CHECKED") && contains)
				checked = "";
			else if(contains)
				checked = "CHECKED";
			else if(checked.equalsIgnoreCase("CHECKED"))
				checked = "CHECKED";
			else
				checked = "";
		}
		
        return 
		    "<input type=checkBox "
		    + n
		    + " ID=\""
		    + primaryKeyString
		    + "\" name=\"cb"
		    + "\" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); updateChecked(this, this.name); \""
		    + checked
		    + ">";
	}
	
	public String getStatus()
	{
		
		CashSessionDTO dto = (CashSessionDTO) getCurrentRowObject();
		
		// Codes 0 to 5 map to fixed labels and any other code gives an empty cell; the status code
		// must be non-null because it is unboxed here.
		switch(dto.getStatusCode().intValue())
		{
		
			case 0:
				return "Dormant";
				
			case 1:
				return "Open";
				
			case 2:
				return "Closed";
				
			case 3:
				return "End Session";
				
			case 4:
				return "Reconciled";
				
			case 5:
				return "Banked";
				
			default:
				return "";
		}
		
	}
}
