/*
 * Renders the editable cells of a displaytag goods-received table: quantity and cost text boxes,
 * two case-size drop-downs, the discrepancy flag and an extended-cost span. Most cells read the
 * current row as an AdviceNoteLineDisplayer. Every control's id ends with the row's line number,
 * and its onChange handler passes that number and the ids to page script, so the browser can find
 * the other controls of the same row. For the Quantity column, getTextBox loads the linked
 * customer order through CustomerOrderManagerHome and puts a hover div built by getOrderHoverMsg
 * in front of the box. Most row values are escaped with toHtmlText for HTML and toJsText for
 * script literals.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderManagerHome;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrder;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrderLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.AdviceNoteLineDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class AdviceNoteLineWrapper extends TableDecorator {
	//	Create a log
	private static ILog log = LogFactory.getLog(AdviceNoteLineWrapper.class);

	/**
	 * Returns a String containing a text box
	 * 
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 * @throws RemoteException
	 * @throws BOException
	 */
	public String getTextBox(String field) throws ObjectLookupException, RemoteException, BOException {
		String display = "";
		// The current row must be an AdviceNoteLineDisplayer; any other row type throws
		// ClassCastException and the cell fails.
		AdviceNoteLineDisplayer displayer = (AdviceNoteLineDisplayer) getCurrentRowObject();
		IDeliveryNoteLine deliveryNoteLine = displayer.getDeliveryNoteLine();
		// The customer-order lookup runs for every column this method renders, but its result is
		// used only for the Quantity column. It can throw RemoteException or BOException from the
		// order manager.
		String orderLineDetails = prepareCustomerOrderLine(deliveryNoteLine);
		// String.valueOf turns a null property into the text "null", so the check also matches
		// NULL ignoring case. Blank or null values become "0", which makes an empty cost or
		// quantity show as zero.
		String displayValue = String.valueOf(LookupUtil.getBeanProperty(displayer, field));
		if (displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase("NULL")) {
			displayValue = "0";
		}
		//  Apply a action to be passed in as an attribute
		StringBuffer updateMethodName = new StringBuffer("update");
		// Builds the page-script handler name by capitalising the first letter of field:
		// "quantity" gives updateQuantity, and "AsDeliveredUnitCost" gives
		// updateAsDeliveredUnitCost. An empty field throws StringIndexOutOfBoundsException.
		updateMethodName.append(field.substring(0, 1).toUpperCase());
		updateMethodName.append(field.substring(1));
		// Field names are matched ignoring case. The three numeric columns get the same onkeyup
		// formatter with pattern '5.2', and any other field gets none.
		String format = "";
		String orderDetails = "";
		//If COL is Cost price then format the value to 2 decimal place
		if ( field.equalsIgnoreCase("AsDeliveredUnitCost")) {
			format = "onkeyup=\"format(this, '5.2')\"";
			// On a notional-margin line, the cost box is shown empty only when the raw value is
			// exactly "0.00". A "0" produced by the blank rule above is kept.
			if (displayer.isNotionalMargin() && displayValue.equals("0.00")) {
				displayValue = "";
			}
		} else if (field.equalsIgnoreCase("AsDeliveredQuantity")) {
			format = "onkeyup=\"format(this, '5.2')\" ";
		}
		else if(field.equalsIgnoreCase("Quantity")){
			format = "onkeyup=\"format(this, '5.2')\"";
			// The hover table is escaped with toJsText because it sits inside a single-quoted
			// script argument within an HTML attribute. When no order line matched, the hover
			// receives an empty string.
			orderDetails = "<div onmouseover=\"javascript:showOrderHover('"+toJsText(orderLineDetails)+"',200,150,event)\" onmouseout=\"javascript:hideHover()\"/>";
		}
		// From here on displayValue is HTML-escaped, because it is placed inside the single-quoted
		// value attribute.
		displayValue = toHtmlText(displayValue);
		String nameSuffix = "-" + displayer.getLineNumber();
		// orderDetails is non-empty only for the Quantity column, so only that box is preceded by
		// the hover div. Both branches otherwise emit the same input markup.
		if(orderDetails != null && !orderDetails.equalsIgnoreCase("")){
			display =
				orderDetails+	
				"<input class='blackText' " + "id='" + field + nameSuffix + "' " + "type='textbox' " + format
					+ "style='WIDTH: 75%' onChange=\"javascript:" + updateMethodName.toString() + "('"
					+ displayer.getLineNumber() + "', '" + field + nameSuffix + "', " + "'select" + nameSuffix
					+ "')\" " + "value='" + displayValue + "' " + "name='" + field + nameSuffix + "' />";
		}
		else{
			display =	
				"<input class='blackText' " + "id='" + field + nameSuffix + "' " + "type='textbox' " + format
					+ "style='WIDTH: 75%' onChange=\"javascript:" + updateMethodName.toString() + "('"
					+ displayer.getLineNumber() + "', '" + field + nameSuffix + "', " + "'select" + nameSuffix
					+ "')\" " + "value='" + displayValue + "' " + "name='" + field + nameSuffix + "' />";
		}
		return display;
	}
	/**
	 * Displays the UnitCaseSize selection box. *
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getSelectCaseSizeBox(String field) throws ObjectLookupException {
		// Lists the row's UnitContainer options and preselects the one whose full comma-delimited
		// key equals that of the as-delivered case size. When no case size is set, no option is
		// marked SELECTED.
		AdviceNoteLineDisplayer displayer = (AdviceNoteLineDisplayer) getCurrentRowObject();
		// UnitContainer collection contains list of Unit Container objects like(BX,PK,MT)
		Collection unitContainer = displayer.getUnitContainer();

		// The id select-<line> is the value the row's text boxes pass as their third handler
		// argument.
		String nameSuffix = "select-" + displayer.getLineNumber();
		StringBuffer sb = new StringBuffer(500);
		sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=" + "\"javascript:updateCaseSize('"
			+ displayer.getLineNumber() + "','" + toJsText(displayer.getProductCode()) + "','" + nameSuffix + "')\">");
		// A null collection gives an empty select element instead of an exception.
		Iterator unitContainerIt = (unitContainer == null ? null : unitContainer.iterator());
		while (unitContainerIt != null && unitContainerIt.hasNext()) {
			UnitContainer uc = (UnitContainer) unitContainerIt.next();
			String uomDescription = uc.getExtendedDescription();
			String ucKey = uc.getFullCommaDelimitedKey();
			if (displayer.getAsDeliveredCaseSize() != null
				&& displayer.getAsDeliveredCaseSize().getFullCommaDelimitedKey().equals(ucKey)) {
				sb.append("<option SELECTED value= '" + toHtmlText(ucKey) + "' name='" + toHtmlText(ucKey) + "'>" + toHtmlText(uomDescription) + "</option>");
			} else {
				sb.append("<option value= '" + toHtmlText(ucKey) + "' name='" + toHtmlText(ucKey) + "'>" + toHtmlText(uomDescription) + "</option>");
			}
		}
		sb.append("</select>");
		return sb.toString();
	}
	/**
	 * Displays the ordered case size selection box. *
	 * @param deliveryNoteCaseSize
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getSelectCaseBox(String deliveryNoteCaseSize) throws ObjectLookupException {
		// Builds the same drop-down as getSelectCaseSizeBox, but the preselected option follows
		// the ordered case size and changes are reported to updateDeliveryNoteCaseSize.
		AdviceNoteLineDisplayer displayer = (AdviceNoteLineDisplayer) getCurrentRowObject();
		// UnitContainer collection contains list of Unit Container objects like(BX,PK,MT)
		Collection unitContainer = displayer.getUnitContainer();
		String nameSuffix = deliveryNoteCaseSize + "-" + displayer.getLineNumber();
		StringBuffer sb = new StringBuffer(500);
		sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=" + "\"javascript:updateDeliveryNoteCaseSize('"
			+ displayer.getLineNumber() + "','" + toJsText(displayer.getProductCode()) + "','" + nameSuffix + "')\">");
		Iterator unitContainerIt = (unitContainer == null ? null : unitContainer.iterator());
		while (unitContainerIt != null && unitContainerIt.hasNext()) {
			UnitContainer uc = (UnitContainer) unitContainerIt.next();
			String uomDescription = uc.getExtendedDescription();
			String ucKey = uc.getFullCommaDelimitedKey();
			if (displayer.getOrderedCaseSize() != null
				&& displayer.getOrderedCaseSize().getFullCommaDelimitedKey().equals(ucKey)) {
				sb.append("<option SELECTED value= '" + toHtmlText(ucKey) + "' name='" + toHtmlText(ucKey) + "'>" + toHtmlText(uomDescription) + "</option>");
			} else {
				sb.append("<option value= '" + toHtmlText(ucKey) + "' name='" + toHtmlText(ucKey) + "'>" + toHtmlText(uomDescription) + "</option>");
			}
		}
		sb.append("</select>");
		return sb.toString();
	}
	/**
	 * Get the value 
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getFormatDisplay(String field) throws ObjectLookupException {
		// Unlike the other cells, this one expects a PurchaseOrderLineDisplayer row. The span id
		// lineExtendedCost-<line> lets page script rewrite the value in place, and a null property
		// shows as the text null.
		PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer) getCurrentRowObject();
		String linkText = "" + LookupUtil.getBeanProperty(displayer, field);
		return "<span id='lineExtendedCost-" + displayer.getLineNumber() + "'>" + toHtmlText(linkText) + "</span>";
	}
	/**
	 * Renders the discrepancy flag of the current line.
	 * @return
	 * @throws ObjectLookupException
	 * @throws BOException
	 */
	public String getFormatDiscrepancyFlag() throws BOException, ObjectLookupException {
		// The span id lineDiscrepancyFlag-<line> lets page script replace the flag. The red-cross
		// or no-cross markup comes from the displayer and is appended as HTML.
		AdviceNoteLineDisplayer displayer = (AdviceNoteLineDisplayer) getCurrentRowObject();
		String spanId = "<span id='lineDiscrepancyFlag-" + displayer.getLineNumber() + "'>";
		if (displayer.isDiscrepancyFlag()) {
			return spanId.concat(displayer.getRedCross());
		}
		return spanId.concat(displayer.getNoCross());
	}

	/**
	 * Delegates to getTextBox, so the ordered quantity appears as the same editable box, with the
	 * hover div when field is Quantity.
	 */
	public String getOrderedQuantity(String field) throws ObjectLookupException, BOException, RemoteException {
		return getTextBox ( field );
	}
	
	
	/**
	 * Returns the hover table for the customer order line that the delivery note line references.
	 * It returns an empty string when the note line, order number or line number is null, or when
	 * no line matches. Lines are compared by the text of getLineNo ignoring case; the loop does
	 * not stop at a match, so the last matching line wins.
	 */
	private String prepareCustomerOrderLine(IDeliveryNoteLine deliveryNoteLine) throws BOException, RemoteException{
		String val ="";
		if(deliveryNoteLine != null){
			String customerOrderNumber = deliveryNoteLine.getCoNumber();
			String customerOrderLineNumber = deliveryNoteLine.getCoLineNumber();
			if(customerOrderLineNumber != null && customerOrderNumber != null){
				// Each call creates a manager and loads the whole order, so every text box
				// rendered on a line with an order reference costs one order lookup.
				ICustomerOrder customerOrder = CustomerOrderManagerHome.create().getByOrderNumber(customerOrderNumber);
				Collection customerOrderLines = customerOrder.getAllOrderLines();
				ICustomerOrderLine customerOrderLine =null;
				Iterator cIterator = customerOrderLines.iterator();
				while(cIterator.hasNext()){
					customerOrderLine = (ICustomerOrderLine) cIterator.next();
					if(customerOrder!=null&& customerOrderLine!=null && customerOrderLineNumber.equalsIgnoreCase(customerOrderLine.getLineNo().toString())){
						val = this.getOrderHoverMsg(customerOrderLine, deliveryNoteLine);
					}
				}
			}
		}
		return val;
	}
	
	/**
	 * Builds a fixed-width table of label and value rows. The order number and line number come
	 * from the delivery note line, followed by a spacer row and an empty Bal row. Then come
	 * sphere, cylinder, axis, two add and two prism values from the order line, each left blank
	 * when null. Values are HTML-escaped here, and prepareCustomerOrderLine's caller escapes the
	 * whole table again with toJsText.
	 */
	public String getOrderHoverMsg(ICustomerOrderLine customerOrderLine, IDeliveryNoteLine deliveryNoteLine){
		StringBuffer sb = new StringBuffer();
		sb.append("<table border=0 cellspacing=0 cellpadding=0 width=170>");
		//	 First row of hover table	
		
		sb.append("<tr><td width=20%  nowrap class=smallBlackText>Cust Ord No" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
	 
		sb.append(toHtmlText(deliveryNoteLine.getCoNumber()));
		sb.append("</td></tr>");			
		sb.append("<tr><td width=20% nowrap class=smallBlackText>Line" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
	
		// Integer.equals returns false for a null eye constant, so such lines get the plain line
		// number. The value 81201 appends OS(L) and 81202 appends OD(R).
		if( new Integer(81201).equals(customerOrderLine.getValcIdEyeConst()) ){
			sb.append(toHtmlText(deliveryNoteLine.getCoLineNumber())+"&nbsp;&nbsp;OS(L)");
		} else if ( new Integer(81202).equals(customerOrderLine.getValcIdEyeConst()) ){
			sb.append(toHtmlText(deliveryNoteLine.getCoLineNumber())+"&nbsp;&nbsp;OD(R)");
		}else{
			sb.append(toHtmlText(deliveryNoteLine.getCoLineNumber()));
		}
			
		sb.append("</td></tr>");
		// Second row	of hover table	
		sb.append("<tr><td width=20% nowrap class=smallBlackText>");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("</td>");
		sb.append("</tr>");
		
		// Third row
		sb.append("<tr><td width=20% nowrap class=smallBlackText>Bal" );
		sb.append("</td>");
		sb.append("<td>");
		sb.append("");
		sb.append("</td>");
		sb.append("</tr>");
		
		// Fourth row
		
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Sph" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlSphereDiop() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlSphereDiop()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Fifth row
		sb.append("<tr><td width=20% nowrap class=smallBlackText>Cyl" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlCylDiop()  != null){
			sb.append(toHtmlText(customerOrderLine.getOrdlCylDiop()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Sixth row
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Axis" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlAxisDeg() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlAxisDeg()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Seventh row
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Add1" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlDiopAdd1() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlDiopAdd1()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Eighth row
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Add2" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlDiopAdd2() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlDiopAdd2()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Ninth row
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Prism1" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlPrismDiopV1() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlPrismDiopV1()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		// Tenth row
		sb.append("<tr><td  width=20% nowrap class=smallBlackText>Prism2" );
		sb.append("</td>");
		sb.append("<td align=right width=40%>");
		if ( customerOrderLine.getOrdlPrismDiopV2() != null ){
			sb.append(toHtmlText(customerOrderLine.getOrdlPrismDiopV2()));
		}
		sb.append("</td>");
		sb.append("</tr>");
		
		sb.append("\t</table>");
		return sb.toString();
	}

	/**
	 * Escapes the five characters that can start markup or end a quoted attribute, and renders
	 * null as the text null. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String toHtmlText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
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

	private static String toJsText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == ' ' || c == '.' || c == ',' || c == '-' || c == '_') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				// Pads the hex digits to four. A char has 16 bits, so toHexString never returns
				// more than four digits.
				for (int j = hex.length(); j < 4; j++) {
					out.append('0');
				}
				out.append(hex);
			}
		}
		return out.toString();
	}

	
}
