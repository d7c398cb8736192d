/*
 * Renders cells of a goods received search table. The link column writes the row's order number,
 * advice note number, delivery note key, dispatch note flag and supplier into hidden inputs around
 * its text, so a form submit carries the chosen row's identifiers.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Decorates a Goods Received table
 *
 */
public class GoodsReceivedFindLineWrapper extends BaseWrapper {

    public String getLink(String field) throws ObjectLookupException {

        GoodsReceivedHeaderDisplayer dto = ((GoodsReceivedHeaderDisplayer) getCurrentRowObject());

        // A null property value becomes empty link text instead of the word null.
        Object property = LookupUtil.getBeanProperty(dto, field);
        String linkText = null;
        if (property != null) {
            linkText = property.toString();
        } else {
            linkText = "";
        }
        // A null advice note number is written as an empty hidden value.
        String adviceNoteNumber = (dto.getAdviceNoteNumber() == null ? "" : (dto.getAdviceNoteNumber()));

        return "<input type=hidden name='selectedOrderNumber' value='" + dto.getOrderNumber()
            + "'> " + "<input type=hidden name='adviceNoteNumber' value='" + adviceNoteNumber
            + "'> " + linkText + "<input type=hidden name='key' value='"
            + dto.getDeliveryNotePrimaryKey() + "'>"
            + "<input type=hidden name='dispatchNoteType' value='" + dto.isDispatchNoteType() + "'>"
            + "<input type=hidden name='suppCode' value='" + dto.getSupplier() + "'> ";
    }

    /**
     * Joins the order number prefix and the order number and skips whichever is null. For example,
     * prefix PO and number 123 give PO123, and both null give an empty string.
     */
    public String getFormatedOrderNumber() {

        GoodsReceivedHeaderDisplayer dto = ((GoodsReceivedHeaderDisplayer) getCurrentRowObject());
        String orderNumber = "";
        if (dto.getOrderNumberPrefix() != null) {
            orderNumber = orderNumber.concat(dto.getOrderNumberPrefix());
        }
        if (dto.getOrderNumber() != null) {
            orderNumber = orderNumber.concat(dto.getOrderNumber());
        }
        return orderNumber;
    }

}
