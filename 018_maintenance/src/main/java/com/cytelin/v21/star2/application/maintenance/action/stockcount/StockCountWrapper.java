/*
 * Builds HTML fragments for display-tag table cells on stock count screens: a checkbox, a select
 * box and a text input per row, each reading the row object that the base wrapper exposes through
 * getCurrentRowObject. Row values placed in markup go through escapeHtml, or through
 * escapeJsAttribute when they sit inside a quoted script argument of an event handler. Each
 * control calls the page script function updateEntry with the row's key and a tag naming the
 * control type and field, so one handler can route every kind of edit. createNameValuePairs turns
 * the row's domain lists into value and text pairs for the select options.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Table decorator for the stock count display tables.
 */
public class StockCountWrapper extends BaseWrapper {

	/**
	 * Method to get data and display it in a checkbox
	 */
	public String getCheckbox(String field) throws ObjectLookupException {
	
		// Reads the named property of the row by bean lookup and turns it into text; only text
		// equal to "true", in any case, ticks the box in the check further down.
		String fieldValue = LookupUtil.getBeanProperty(
				getCurrentRowObject(), field).toString();

		StringBuffer sb = new StringBuffer();
		// Both start empty, so a row matching none of the four types yields an empty id in the
		// handler call and is never disabled.
		String id = "", entryLineStatus = "";
		
		// The type checks are separate ifs, not else-ifs: a row implementing more than one of
		// these types takes its id from the last one that matches, and its status from whichever
		// of the first two matched last.
		if (getCurrentRowObject() instanceof IStockCountSearchResultForm) {
			IStockCountSearchResultForm entryLine = (IStockCountSearchResultForm) getCurrentRowObject();
			id = entryLine.getFormID(); 
			entryLineStatus = entryLine.getStatus();
		}
		
		if (getCurrentRowObject() instanceof StockCountSearchResultDeviceSession) {
			StockCountSearchResultDeviceSession entryLine = (StockCountSearchResultDeviceSession) getCurrentRowObject();
			id = entryLine.getPrimaryKey().getStringRepresentation(); 
			entryLineStatus = entryLine.getCountStatus();
		}
		
		// Entry lines and forms set only the id, so their status stays empty and the disable
		// checks never fire for them.
		if (getCurrentRowObject() instanceof IStockCountFormEntryLine) {
			IStockCountFormEntryLine entryLine = (IStockCountFormEntryLine) getCurrentRowObject();
			id = entryLine.getUniqueKey();
		}
		
		if (getCurrentRowObject() instanceof IStockCountForm) {
			IStockCountForm stockCountForm = (IStockCountForm) getCurrentRowObject();
			id = stockCountForm.getId();
		}

		sb.append("<input type=\"checkbox\" name=\"row");
		// The name is built from the base wrapper's list index, such as row3 for index 3.
		sb.append(this.getListIndex());
		sb.append("\" onclick=\"updateEntry(this.checked, '");
		sb.append(escapeJsAttribute(id));
		sb.append("', 'checkbox_delete');\" ");
		if(Boolean.parseBoolean(fieldValue)) {
			sb.append("checked");
		}
		
		//Disable the checkbox if status is 'Deleted', 'Cancelled', 'Complete'
		if (entryLineStatus.equalsIgnoreCase("Cancelled")) {
			sb.append(" disabled");
		}
		if (entryLineStatus.equalsIgnoreCase("Complete")) {
			sb.append(" disabled");
		}
		if (entryLineStatus.equalsIgnoreCase("Deleted")) {
			sb.append(" disabled");
		}

		sb.append(" >");

		return sb.toString();
	}

	/**
	 * Method to get data and display it in a combo box
	 */
	public String getComboBox(String field) throws ObjectLookupException {
	
		// Defaults for a field name matching none of the checks below: the empty array gives a
		// select with no options, and the id falls back to a clock-based name.
		String[][] valueNamePair = new String[0][0];
		String fieldValue = "";
		// The clock value makes this id change between renders; only the area combo replaces it
		// with an id built from the product id.
		String nameSuffix = "select-"+System.currentTimeMillis();
		String onChange = "";

		// The cast requires the row to be an entry line; any other row type raises
		// ClassCastException here.
		IStockCountFormEntryLine entryLineJP = (IStockCountFormEntryLine) getCurrentRowObject();

		StringBuffer sb = new StringBuffer(500);

		//check which combo box we are building
		if(field.equalsIgnoreCase("area")){
			fieldValue = entryLineJP.getArea();
			valueNamePair = createNameValuePairs(entryLineJP.getListOfAreas());
			
			//id is tied to the product so the area combo of each row can be found
			nameSuffix = "form_select_area_"+entryLineJP.getProductId();
			
			//call to loadLocations.js
			onChange = "onchange=\"return changeActionArea(this, '"+escapeJsAttribute(nameSuffix)+"')\"";
		}
		if(field.equalsIgnoreCase("location")){
			fieldValue = entryLineJP.getLocation();
			valueNamePair = createNameValuePairs(entryLineJP.getListOfLocations());
			
			//call to stockCountLocation.js
			onChange = "onchange=\"return changeActionLocation(this, 'select_area_"+escapeJsAttribute(String.valueOf(entryLineJP.getProductId()))+"','stockCountDefaultStockLocation')\"";
		}
		if(field.equalsIgnoreCase("unitOfMeasureId")){
			fieldValue = entryLineJP.getUnitOfMeasureId();
			valueNamePair = createNameValuePairs(entryLineJP.getUnitsOfMeasure());
		}
		if(field.equalsIgnoreCase("category")){
			fieldValue = entryLineJP.getCategoryId();
			valueNamePair = createNameValuePairs(entryLineJP.getListOfCategories());
		}
		if(field.equalsIgnoreCase("condition")){
			fieldValue = entryLineJP.getConditionId();
			valueNamePair = createNameValuePairs(entryLineJP.getListOfConditions());
		}
		
		
		//Select a specific option based on the value from the list
		sb.append("<select  id=\"" + escapeHtml(nameSuffix) + "\"   style=\"width:150px\" onBlur=\"updateEntry(this.options[this.selectedIndex].value, '"+escapeJsAttribute(entryLineJP.getUniqueKey())+"', 'combobox_" + field + "')\" " + onChange + "  >");
		
		// Each option is written escaped, and the one whose value equals the current field value,
		// ignoring case, is marked SELECTED. A null current value matches nothing, so the browser
		// shows the first option.
		for(int i=0;i<valueNamePair.length;i++){
			
			String optionValue = escapeHtml(valueNamePair[i][0]);
			String optionText = escapeHtml(valueNamePair[i][1]);
			// Matching uses the unescaped value, so a stored A&B still selects the option even
			// though it is written as A&amp;B.
			if(valueNamePair[i][0].equalsIgnoreCase(fieldValue)){
				sb.append("<option value= '" + optionValue + "' name='" + optionValue + "' SELECTED >" + optionText + "</option>");
			}
			else{
				sb.append("<option value= '" + optionValue + "' name='" + optionValue + "'          >" + optionText + "</option>");
			}
		}

		sb.append("</select>");


		return sb.toString();
	}
	
	
	/**
	 * Converts a list of domain objects into rows of id and description for select options,
	 * keeping list order. Validation codes, locations and unit containers supply both; any other
	 * object leaves its row null, which the checks below turn into two empty strings. The list
	 * must not be null.
	 */
	private String[][] createNameValuePairs(List listOf) {

		//Build the table
		String[][] valueNamePair = new String[listOf.size()][2];
		int pointer = 0;
				
		Iterator iter = listOf.iterator();
		while (iter.hasNext()) {
			
			Object obj = iter.next();

			//check what type of object we are building
			if(obj instanceof IValidationCode){
				IValidationCode iValidationCode = (IValidationCode)obj;
				valueNamePair[pointer][0] = iValidationCode.getId();
				valueNamePair[pointer][1] = iValidationCode.getDescription();
			}
			else if(obj instanceof ILocation){
				ILocation iLocation = (ILocation)obj;
				valueNamePair[pointer][0] = iLocation.getId();
				valueNamePair[pointer][1] = iLocation.getDescription();				
			}
			else if(obj instanceof IUnitContainer){
				IUnitContainer iUnitContainer = (IUnitContainer)obj;
				valueNamePair[pointer][0] = iUnitContainer.getId();
				valueNamePair[pointer][1] = iUnitContainer.getDescription();				
			}
			
			// Null ids and descriptions become empty strings, so the length check, the escaping
			// and the option matching always get a string.
			if(valueNamePair[pointer][0] == null)
				valueNamePair[pointer][0] = "";
			
			if(valueNamePair[pointer][1] == null)
				valueNamePair[pointer][1] = "";
			
			//ensure the combo does not get stretched
			if(valueNamePair[pointer][1].length() > 40){
				valueNamePair[pointer][1] = valueNamePair[pointer][1].substring(0, 40);
				valueNamePair[pointer][1] = valueNamePair[pointer][1] + "...";
			}

			pointer++;
		}


		return valueNamePair;
	}	

	/****************************************************************
	 * 
	 * Returns a fixed select list of stock areas.
	 * 
	 ****************************************************************/
	public String getAreaSelectList(String area) throws ObjectLookupException {

		String html = "<select  id=\"select12345\" onBlur=\"updateEntry(this.options[this.selectedIndex].value, '5', 'combobox_area')\"><option value=\"\"></option> <option value=\"4\">Frozen - Meat</option><option value=\"5\">Frozen - Vegatables</option><option value=\"6\">Frozen - Deserts</option><option value=\"7\">Chilled - Dairy</option><option value=\"8\">Chilled - Meats</option><option value=\"9\">Ambient - Aisle 1</option><option value=\"10\">Ambient - Aisle 2</option><option value=\"11\">Electrical - White Goods</option><option value=\"12\">Electrical - Brown Goods</option><option value=\"13\">Electrical - Small Domestical</option><option value=\"14\">Mobile Phone - Handsets</option><option value=\"15\">Mobile Phone - Accessories</option>\t</select>";

		return html;
	}

	/*******************************************************************
	 * Method to Populate Input fields in Editable state.
	 *******************************************************************/
	public String getInput(String field) throws ObjectLookupException {

		// As in the combo box, the row must be an entry line or the cast fails.
		IStockCountFormEntryLine entryLineJP = (IStockCountFormEntryLine) getCurrentRowObject();

		String fieldValue = "";

		// prepare method name using property name
		try {
			// The getter name is built from the field name, e.g. quantityCounted becomes
			// getQuantityCounted, and is called by reflection. Any failure, such as a missing
			// getter, an empty field name or a non-String return, is printed and leaves the value
			// empty.
			String methodName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
			Method method = entryLineJP.getClass().getMethod(methodName);
			fieldValue = (String) method.invoke(entryLineJP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A getter that returns null also yields an empty value attribute.
		if (fieldValue == null) {
			fieldValue = "";
		}

		StringBuffer sb = new StringBuffer(500);

		// Product handling 20 or 30 passes '3.3' to the page's format function on each key
		// release; every other value passes '5'. Both inputs otherwise match: at most 20
		// characters, and an updateEntry call on blur tagged input_ plus the field name.
		if(entryLineJP.getProductHandling() == 20 || entryLineJP.getProductHandling() == 30){
			sb.append(" <input type=\"text\" id=\"form_" + System.currentTimeMillis() + "\"  name=\"" + field + "\"  ");
			sb.append(" value=\"" + escapeHtml(fieldValue) + "\" maxlength=\"20\" size=\"20\"  onkeyup=\"format(this, '3.3');\"  onBlur=\"updateEntry(this.value, '"+escapeJsAttribute(entryLineJP.getUniqueKey())+"', 'input_"+field+"')   \" />");
		}else{
			sb.append(" <input type=\"text\" id=\"form_" + System.currentTimeMillis() + "\"  name=\"" + field + "\"  ");
			sb.append(" value=\"" + escapeHtml(fieldValue) + "\" maxlength=\"20\" size=\"20\"  onkeyup=\"format(this, '5');\"  onBlur=\"updateEntry(this.value, '"+escapeJsAttribute(entryLineJP.getUniqueKey())+"', 'input_"+field+"')   \" />");
		}

		
		
		return sb.toString();
	}

	/**
	 * Replaces the five characters that are special in HTML text and quoted attributes with
	 * entities, e.g. a<b becomes a&lt;b; null passes through as null. Both quote marks are escaped
	 * because values land in both single- and double-quoted attributes.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * JavaScript escaping comes first, then HTML escaping, because the browser decodes the
	 * attribute before running the script. Worked example: O'Neil becomes O\'Neil, then
	 * O\&#39;Neil, and the script sees O'Neil. In the reverse order the decoded quote would end
	 * the string.
	 */
	private static String escapeJsAttribute(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				// Backslash is escaped along with the quotes, so a trailing backslash in the value
				// stays a literal character instead of joining the closing quote of the script
				// string.
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\'"); break;
				case '"': out.append("\\\""); break;
				// Line breaks become \n and \r escapes, since a raw line break cannot appear
				// inside a quoted script string.
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				default: out.append(c);
			}
		}
		return escapeHtml(out.toString());
	}

	private String[][] createNameValuePairsUoM(List<IUnitContainer> listOfUoM,
			Iterator<IUnitContainer> iterator) {

		// size down the combo box value and display only the first 40 characters
		String[][] valueNamePair = new String[listOfUoM.size()][2];
		int pointer = 0;

		Iterator<IUnitContainer> iter = iterator;
		while (iter.hasNext()) {

			IUnitContainer unitContainer = iter.next();

			valueNamePair[pointer][0] = unitContainer.getId();
			valueNamePair[pointer][1] = unitContainer.getDescription();

			if (valueNamePair[pointer][1].length() > 40) {
				valueNamePair[pointer][1] = valueNamePair[pointer][1].substring(0, 40);
				valueNamePair[pointer][1] = valueNamePair[pointer][1] + "...";
			}

			pointer++;
		}

		return valueNamePair;
	}

	private String[][] createNameValuePairsValCode(List<IValidationCode> listOfCategories, Iterator<IValidationCode> iterator) {

		// size down the combo box value and display only the first 40 characters
		String[][] valueNamePair = new String[listOfCategories.size()][2];
		int pointer = 0;

		Iterator<IValidationCode> iter = iterator;
		while (iter.hasNext()) {

			IValidationCode validationCode = iter.next();

			valueNamePair[pointer][0] = validationCode.getId();
			valueNamePair[pointer][1] = validationCode.getDescription();

			
			if (valueNamePair[pointer][1].length() > 40) {
				valueNamePair[pointer][1] = valueNamePair[pointer][1].substring(0, 40);
				valueNamePair[pointer][1] = valueNamePair[pointer][1] + "...";
			}


			pointer++;
		}


		return valueNamePair;
	}

}
