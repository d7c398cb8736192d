/*
 * Decorates product rows of the product stop search with an On Stop marker. Each property cell
 * carries hidden inputs with the product key, the fuel flag and the stop id ahead of its text.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.productstop.ProductStopDisplayer;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductStopProductFindWrapper extends TableDecorator {

    public String getStoppedCount() {
        ProductStopDisplayer record = (ProductStopDisplayer) getCurrentRowObject();
        int stopped = record.getStoppedCount();
        // Any stopped count above zero shows On Stop; zero or a negative count shows nothing.
        String stoppedStr = (stopped > 0) ? "On Stop" : "";
        return stoppedStr;
    }

    public String getNullValue() {
        return null;
    }

    public String getLink(String property) throws ObjectLookupException {
        ProductStopDisplayer record = (ProductStopDisplayer) getCurrentRowObject();
        Object o = LookupUtil.getBeanProperty(record, property);
        // A null property renders as empty text, and a null stop id gives an empty hidden value.
        String linkText = (o != null) ? o.toString() : "";

        String rStr = "<input type=hidden name='paramProductKey' value='" + record.getPrimaryKey() + "'>"
                + "<input type=hidden name='paramFuelKey' value='" + record.getIsFuelProduct() + "'>"
                + "<input type=hidden name='paramProductStopKey' value='" + ((record.getProductStopId() == null) ? "" : record.getProductStopId().toString()) + "'>"
                + linkText;

        return rStr;

    }
}
