/*
 * Table decorator that renders the head-office banking rows as HTML. For each current row it uses
 * the row's auto-reconciliation flag and the payment media's declaration type constant to decide
 * how value and quantity appear. They show as plain text, as a link to a detail page carrying the
 * payment media id, or as an editable text input whose blur calls the page's update script.
 * getCheckbox serves tables whose rows are SessionEventDisplayer objects rather than media rows.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.PaymentMediaWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class HeadOfficeWrapper extends PaymentMediaWrapper {

    /**
     * A linkType of "Quantity", matched ignoring case, shows the row's quantity; any other type
     * shows the formatted value, or nothing when the value is null or empty.
     */
    protected String getLink(String url, String linkType) throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();
        final StringBuilder builder = new StringBuilder("");
        builder.append("<a style=\"text-align: right;\" href=\"" + url + "");
        builder.append("?paymentID=" + displayer.getPaymentMedia().getId() + "\">");
        builder.append("<U style=\"text-align: right;\">");
        if (linkType.equalsIgnoreCase("Quantity")) {
            builder.append(displayer.getQuantity());
        } else if (displayer.getValue() != null && !displayer.getValue().equals("")) {
            builder.append(formatMoney(displayer.getValue()));
        } else {
            builder.append("");
        }
        builder.append("</U>");
        builder.append("</a>");
        return builder.toString();

    }

    public String getCheckbox(final String field) throws ObjectLookupException {
        SessionEventDisplayer disp = (SessionEventDisplayer) getCurrentRowObject();
        // The event's sequence number identifies the row to the update script, so every event
        // shown needs a non-null sequence number.
        String uniqueId = disp.getSessionEvent().getSequenceNumber().toPlainString();

        // The checkbox state is read from the displayer property named by field, which must be a
        // boolean property.
        boolean checked = (Boolean) LookupUtil.getBeanProperty(disp, field);

        String checkedStr = "";
        if (checked) {

            checkedStr = "checked";
        }

        final StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"checkbox\"");
        sb.append(" onchange=\"javascript:update(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'").append(field).append("'");
        sb.append(",");
        sb.append("2");
        sb.append(")");
        sb.append("\" name=\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        return sb.toString();

    }

    public String getValueField(String url) throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();
        // Auto-reconciled media show the value as plain text. Otherwise, in banking mode,
        // declaration type 52005 gets a link and every other type an editable value field.
        if (displayer.isAutoReconciled()) {
            return displayer.getValue();
        } else if (displayer.isBankingMode()) {

            if (displayer.getPaymentMedia().getDeclarationTypeEntryConst() == 52005) {
                return getLink(url, "value");
            } else {
                return getValueTextField();
            }

        } else {
            switch (displayer.getPaymentMedia().getDeclarationTypeEntryConst()) {
                case 52001:
                case 52004:
                    return getValueTextField();
                case 52002:
                case 52003:
                case 52005:
                    return getLink(url, "value");
                default:
                    return displayer.getValue();
            }
        }
    }


    /**
     * Builds the editable value input for the current row. Its name is always value, so the
     * payment media id in the onblur call is what tells rows apart.
     */
    protected String getValueTextField() throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();

        String uniqueId = displayer.getPaymentMedia().getId();
        String money = "";
        // A null or empty value leaves the input blank; otherwise it shows formatMoney's
        // rendering.
        if (displayer.getValue() != null && !displayer.getValue().equals("")) {
            money = formatMoney(displayer.getValue());
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"text\" style=\"text-align: right;\"");
        // On blur, the input passes itself to update together with the payment media id and the
        // field name value.
        sb.append(" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'").append("value").append("'");
        sb.append(")");
        sb.append("\" name=\"");
        sb.append("value");
        sb.append("\" value=\"");
        sb.append(money);
        sb.append("\">");
        return sb.toString();
    }

    public String getQuantityField(String url) throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();
        // Auto-reconciled media show the plain quantity. Otherwise 52001 and 52003 show nothing,
        // 52002 and 52005 a link, 52004 an editable field, and other types the plain quantity.
        if (displayer.isAutoReconciled()) {
            return displayer.getQuantity();
        } else {
            switch (displayer.getPaymentMedia().getDeclarationTypeEntryConst()) {
                case 52001:
                case 52003:
                    return "";
                case 52002:
                case 52005:
                    return getLink(url, "quantity");
                case 52004:
                    return getQuantityTextField();
                default:
                    return displayer.getQuantity();
            }
        }
    }


    protected String getQuantityTextField() throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();

        String uniqueId = displayer.getPaymentMedia().getId();

        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"text\" style=\"text-align: right;\"");
        sb.append(" onkeyup=\"format(this, '-5');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'").append("quantity").append("'");
        sb.append(")");
        sb.append("\" name=\"");
        sb.append("quantity");
        sb.append("\" value=\"");
        // The quantity is written unformatted, unlike the value field.
        sb.append(displayer.getQuantity());
        sb.append("\">");
        return sb.toString();

    }


    /**
     * Returns the current row's raw quantity, which for most declaration types is the count of
     * selected events.
     */
    public String getQuantity() throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();
        return displayer.getQuantity();
    }

    public String getValue() throws ObjectLookupException {
        final HeadOfficeMediaDisplayer displayer = (HeadOfficeMediaDisplayer) getCurrentRowObject();
        return displayer.getValue();
    }


}
