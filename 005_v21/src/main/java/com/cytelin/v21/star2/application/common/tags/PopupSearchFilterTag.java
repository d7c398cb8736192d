/*
 * Popup search tag whose open-window script picks the field to search with. It reads the selected
 * option of the element named by filterFieldName; when that value is non-empty, the filter field's
 * id and value go to openPopupSearchWindow instead of the input field's.
 */
package com.cytelin.v21.star2.application.common.tags;

public class PopupSearchFilterTag extends PopupSearchTag
{
	protected String filterFieldName;
	
	protected String filterFieldDefaultValue;
	
	public String getFilterFieldName()
	{
		return filterFieldName;
	}
	
	public void setFilterFieldName(String filterFieldName)
	{
		this.filterFieldName = filterFieldName;
	}
	
	public String getFilterFieldDefaultValue()
	{
		return filterFieldDefaultValue;
	}
	
	public void setFilterFieldDefaultValue(String filterFieldDefaultValue)
	{
		this.filterFieldDefaultValue = filterFieldDefaultValue;
	}
	
	/**
	 * filterFieldName must name a select element, because the script indexes it by selectedIndex;
	 * an empty option value falls back to inputFieldName.
	 */
	@Override
	protected String generateJavascriptOpenPopupWindowCall()
	{
		return 
		"var filterElement = document.getElementById('" + filterFieldName + "'); " +
		"var filterValue = filterElement[filterElement.selectedIndex].value;" +
		"var inputFieldUsed =  (filterValue != '') ? '" + filterFieldName + "' : '" + inputFieldName +"';" + 
		"openPopupSearchWindow(" + searchType + ",document.getElementById(inputFieldUsed).value, inputFieldUsed,'" + outputFieldName + "');";
	}
}
