/*
 * Supplies a numeric sort key and checkbox markup for the rows of a message table. Both methods
 * cast the current row to MessageDisplayer.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class MessageWrapper extends BaseWrapper {
	
	public long getSortNumber(){
		MessageDisplayer messageDisplayer = (MessageDisplayer) getCurrentRowObject();
		// Parsing as a long makes the numbers sort in numeric order, so 10 comes after 9 rather
		// than before it as a string would; a null or non-numeric message number throws
		// NumberFormatException.
		long msgNumber =Long.parseLong(messageDisplayer.getMessageNumber());
		return msgNumber;
	}

	
	@SuppressWarnings("unused")
	public String getCheckbox(String field) throws ObjectLookupException {
		MessageDisplayer disp = (MessageDisplayer) getCurrentRowObject();
		String uniqueId = disp.getRowId();
		
		StringBuffer sb = new StringBuffer();
		String enabledStr ="";
		
		// The property must hold a Boolean: null throws NullPointerException on unboxing and any
		// other type throws ClassCastException.
		boolean checked = (Boolean) LookupUtil.getBeanProperty( disp, field );
	
		String checkedStr = ""; 
		if (checked) checkedStr  = "checked";
		
		// The row id is written without quotes, so the script gets it as a literal expression, for
		// example the number 12 for row id 12.
		sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(field);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(field);
		sb.append("\"");
		sb.append(" ");
		sb.append(enabledStr);
		sb.append(" ");
		sb.append(checkedStr);
		sb.append(">");
		
		return sb.toString();	
		
	}

}
