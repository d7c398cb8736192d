package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

/**
 * Wrapper for the order line division in Quick Order.
 *
 */
public class OrderLineWrapper extends TableDecorator {

    /**
     * Accessor for text box.
     *
     * @param field	The variable name to be concatenated with the row index.
     * @return			The appropriate field, as a String.
     * @throws ObjectLookupException
     */
    public String getTextBox(String field) throws ObjectLookupException {
        int lineNumber = this.getListIndex();
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer) this.getCurrentRowObject();
        return "<input type='text' onChange=\"javascript:editOrderLine('" + displayer.getProductCode() + "', '" + field + lineNumber + "');\" size='6' maxlength='6' style='WIDTH: 100px' name='" + field + lineNumber + "' value='" + displayer.getQuantity() + "'/>";
    }

    /**
     * Accessor for checkboxes.
     *
     * @param field	Not used; the id is the product code.
     * @return			The appropriate field, as a String.
     * @throws ObjectLookupException
     */
    public String getCheckBox(String field) throws ObjectLookupException {
        PurchaseOrderLineDisplayer purchaseOrderLineDisplayer = (PurchaseOrderLineDisplayer) this.getCurrentRowObject();
        return "<input type='checkbox' id='" + purchaseOrderLineDisplayer.getProductCode() + "' name='productLine'/>";
    }


}
