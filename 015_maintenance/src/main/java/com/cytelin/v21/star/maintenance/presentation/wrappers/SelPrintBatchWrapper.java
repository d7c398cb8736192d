package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * final class that uses the custom tag library decorator classes.
 */
public final class SelPrintBatchWrapper extends BaseWrapper
{

	/**
	 * Return null value.
	 * 
	 * @return null value
	 */
	public String getNullValue()
	{
		//TODO: Check if null value needs to be returned. 
		return null;
	}

	public String getFormattedDateAndTime(String fieldName) throws ObjectLookupException
	{
		Date date = (Date) LookupUtil.getBeanProperty(getCurrentRowObject(), fieldName);
		if (date == null) 
		{
			return "";
		} 
		else 
		{
			return getFormattedDateTime(date);
		}
	}
	
	/**
	 * The check box HTML content for each row
	 * 
	 * @return html
	 */
	public String getCheckBox()
	{
 		SelPrintBatchDTO selPrintBatchDTO = (SelPrintBatchDTO) getCurrentRowObject();
		String checkedString = "";
		String primaryKey = selPrintBatchDTO.getPrimaryKey().toString();
		String disabledString = "";
		String onClick = "onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); " +
						 "updateChecked(this, this.name); \"";
		int action = selPrintBatchDTO.getAction();
		if(action == 1){
			checkedString="checked";	
		} 
		
		return  "<input type=checkBox " + 
				disabledString + " " + 
				"ID=" + primaryKey +
				" name=\"checkBox" + primaryKey + "\" " +
				onClick + checkedString + 
				">";
	}
	/**
	 * The hidden HTML content for each line, holding the PK of the line
	 * 
	 * @return html
	 */
	public String getHidden()
	{
		SelPrintBatchDTO selPrintBatchDTO = (SelPrintBatchDTO) getCurrentRowObject();
		String primaryKey = selPrintBatchDTO.getPrimaryKey().toString();
		return  "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
	}
}
