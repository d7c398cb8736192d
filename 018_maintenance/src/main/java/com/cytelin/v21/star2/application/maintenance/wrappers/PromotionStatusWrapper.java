/*
 * Builds a status dropdown for each promotion row. Options come from the row's getNewStatusList,
 * using each entry's key as the value and its value as the label. The option whose key equals
 * getNewStatus is marked selected, and a change calls updatePromotionStatus(this, rowId).
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;

import java.util.Collection;

import org.apache.struts2.util.ListEntry;
import org.displaytag.exception.ObjectLookupException;

public class PromotionStatusWrapper extends BaseWrapper{

	
	public String getDropdown()throws ObjectLookupException{
		BasicPromotionDisplayer displayer=(BasicPromotionDisplayer)getCurrentRowObject();
		Collection<ListEntry> newStatusList=displayer.getNewStatusList();
		int newStatus=displayer.getNewStatus();
		StringBuffer sb = new StringBuffer();
		
		// A null or empty list yields an empty cell with no select.
		if (newStatusList != null && !newStatusList.isEmpty()) {
			sb.append("<select onchange=\"javascript:updatePromotionStatus(this");
			sb.append(",'");
			sb.append(displayer.getRowId());
			sb.append("')\">");
			for (ListEntry entry : newStatusList) {
				// Keys must be Integer and labels String, or the casts throw; a null key fails
				// when it is unboxed.
				int status = (Integer) entry.getKey();
				String statusText = (String) entry.getValue();
				sb.append("<option ");
				sb.append(" value=\"");
				sb.append(status);
				sb.append("\" ");
				// With new status 3 and entries keyed 1 and 3, only the second option gets
				// selected.
				if (newStatus == status) {
					sb.append("selected");
				}
				sb.append(">");
				sb.append(statusText);
				sb.append("</option>");
			}
			sb.append("</select>");
		}
		return sb.toString();
	}
	

}
