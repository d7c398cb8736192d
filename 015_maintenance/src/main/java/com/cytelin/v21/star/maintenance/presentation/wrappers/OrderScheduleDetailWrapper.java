/*
 * Renders the HTML for each row of an order schedule detail table, using the row's
 * OrderScheduleDetailDisplayer obtained from getCurrentRowObject. Element ids are built from the
 * row's line number or order day. The event handlers pass the line number to page scripts
 * (updateSelect, updateGenerationTime, updateLeadTime, updateField, updateOrderDay), so an edit
 * can be traced back to its row. A row flagged as deleted gets disabled inputs, spans and select,
 * so it still shows but cannot be edited. Day names come from OrderScheduleHelper.getDayOfWeek,
 * called with the current request.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.orderschedule.OrderScheduleDetailDisplayer;
import com.cytelin.v21.star.maintenance.application.orderschedule.OrderScheduleHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class OrderScheduleDetailWrapper extends BaseWrapper {
    /**
     * Returns a checkbox followed by a hidden input that holds the selection as the text true or
     * false. Both ids end with the order day, for example selected3 and hidden_selected3 for day
     * 3, while the click handler receives the line number instead.
     */
    public String getSelected() {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) getCurrentRowObject();
        // The two branches differ only in the checked attribute and in the hidden value.
        if (displayer.isSelected()) {
            return "<input styleClass='form_data' type='checkbox' onclick=\"javascript:updateSelect(this,'" + displayer.getLineNumber() + "');\" id='selected" + displayer.getOrderDay() + "' checked='checked'/>"
                    + "<input type='hidden' id='hidden_selected" + displayer.getOrderDay() + "' value='true'/>";
        } else
            return "<input styleClass='form_data' type='checkbox' onclick=\"javascript:updateSelect(this,'" + displayer.getLineNumber() + "');\" id='selected" + displayer.getOrderDay() + "'/>"
                    + "<input type='hidden' id='hidden_selected" + displayer.getOrderDay() + "' value='false'/>";
    }

    /**
     * Builds an editable text input for one of four field names. The time fields allow five
     * characters and are reformatted by formatTime on each key up, while the numeric fields call
     * format with 3.
     */
    public String getTextBox(String field) throws ObjectLookupException {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) getCurrentRowObject();
        String disabled = "";
        // A deleted row gets the disabled attribute; otherwise the empty string leaves the tag as
        // it is.
        if (displayer.isDeleted()) {
            disabled = " disabled=\"true\" ";
        }
        if ("orderGenTime".equals(field)) {
            return "<input " + disabled + " onblur=\"updateGenerationTime('" + displayer.getLineNumber() + "','" +
                    "orderGenTime-" + displayer.getLineNumber() + "')\"" +
                    " type='text' onkeyup='formatTime(this);' styleClass='form_data' size='5' maxlength='5' value='" +
                    displayer.getOrderGenTime() + "' id='orderGenTime-" + displayer.getLineNumber() + "'/>";
        } else if ("leadTime".equals(field))
            return "<input " + disabled + " onblur=\"updateLeadTime('" + displayer.getLineNumber() + "','" +
                    "leadTime-" + displayer.getLineNumber() +
                    "')\" type='text' onkeyup='format(this, \"" + 3 + "\");'" +
                    " size='4' maxlength='4' styleClass='form_data' value='" + displayer.getLeadTime() + "' id='leadTime-" +
                    displayer.getLineNumber() + "'/>";
        else if ("daysCover".equals(field))
            return "<input " + disabled + " onblur=\"updateField(this,'" +
                    displayer.getLineNumber() + "')\" type='text' onkeyup='format(this, \"" + 3 + "\");' size='3' maxlength='3' styleClass='form_data' value='" +
                    displayer.getDaysCover() + "' id='daysCover" + displayer.getLineNumber() + "'/>";
        else if ("orderConfirmationTime".equals(field)) {
            // The daysCover and orderConfirmationTime ids have no hyphen (daysCover4,
            // orderConfirmationTime4), unlike orderGenTime-4 and leadTime-4. Their blur handler is
            // updateField, which receives the input element itself plus the line number.
            return "<input " + disabled + " onblur=\"updateField(this,'" + displayer.getLineNumber() + "')\" type='text' onkeyup='formatTime(this);' styleClass='form_data' size='5' maxlength='5' value='" +
                    displayer.getOrderConfirmationTime() + "' id='orderConfirmationTime" + displayer.getLineNumber() + "'/>";
        } else {
            // A field name that matches none of the four renders nothing instead of throwing.
            return "";
        }

    }

    public String getText(String field) throws ObjectLookupException {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) getCurrentRowObject();
        String value = "";
        // A null property leaves value as the empty string, so the span is rendered empty.
        if (LookupUtil.getBeanProperty(displayer, field) != null)
            value = StringEscapeUtils.escapeHtml((String) LookupUtil.getBeanProperty(displayer, field));
        if (displayer.isDeleted()) {
            return "<span id='" + field + "-" + displayer.getLineNumber() + "' disabled='true'>" + value + "</span>";
        } else {
            return	"<span id='" + field + "-" + displayer.getLineNumber() + "'>" + value + "</span>";
        }
    }
    
    /**
     * Builds a select holding the seven day names, with option values 1 to 7, and marks the row's
     * order day as SELECTED.
     */
    public String getDayDropDown(String field) {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) getCurrentRowObject();
        StringBuffer sb = new StringBuffer(500);
        // The same id, select-<line>, is the select's id and the second argument to
        // updateOrderDay, so the script can find the select and read the chosen value.
        String nameSuffix = "select-" + displayer.getLineNumber();
        // A deleted row gets a disabled select with no onChange handler, so it cannot trigger
        // updates.
        if (displayer.isDeleted()) {
            sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\"  disabled=\"true\">");
        } else {
            sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=\"javascript:updateOrderDay('" + displayer.getLineNumber() + "','" + nameSuffix + "')\">");
        }
        String dayName;
        // Covers days 1 to 7 inclusive. An order day outside that range marks no option as
        // SELECTED.
        for (int day = 1; day <= 7; day++) {
            dayName = OrderScheduleHelper.getDayOfWeek(day, (HttpServletRequest) getPageContext().getRequest());
            if (displayer.getOrderDay() == day) {
                sb.append("<option SELECTED value= '" + day + "' name='" + day + "'>" + dayName + "  </option>");
            } else {
                sb.append("<option value= '" + day + "' name='" + day + "'>" + dayName + "</option>");
            }
        }
        sb.append("</select>");

        return sb.toString();
    }

    /**
     * Returns a day name for orderDay as plain text, and for deliveryDay wrapped in a span with id
     * deliveryDay-<line> so the cell can be addressed by id. Any other field name returns an empty
     * string.
     */
    public String getDay(String field) {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) getCurrentRowObject();
        int day = -1;
        if ("orderDay".equals(field)) {
            day = displayer.getOrderDay();
            return OrderScheduleHelper.getDayOfWeek(day, (HttpServletRequest) getPageContext().getRequest());
        } else if ("deliveryDay".equals(field)) {
            day = displayer.getDeliveryDay();
            String dayName = OrderScheduleHelper.getDayOfWeek(day, (HttpServletRequest) getPageContext().getRequest());
            return "<span id='deliveryDay-" + displayer.getLineNumber() + "'>" + dayName + "</span>";
        } else {
            return "";
        }

    }

    /**
     * Returns a fixed cross image under /maintenance. It does not depend on the row or on the
     * request's context path.
     */
    public String getRedCross() {
        return "<img src=\"/maintenance/jsp/images/cross.jpg\" name=\"cross\" align=\"center\">";
    }
}
