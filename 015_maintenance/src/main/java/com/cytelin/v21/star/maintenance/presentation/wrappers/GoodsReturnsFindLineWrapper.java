/*
 * Renders cells of a goods returns search table. These are a link to each return's detail page, an
 * order number made from prefix and number, a print selection checkbox, and a hidden primary key
 * input. The checkbox and link are keyed by the returns number.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsFindLineDisplayer;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Decorates a Goods Returns table
 *
 */
public class GoodsReturnsFindLineWrapper extends BaseWrapper {

    /**
     * With no current row the cell is left empty.
     */
    public String getLink(String field) throws ObjectLookupException {
        if (getCurrentRowObject() != null) {
            GoodsReturnsFindLineDisplayer dto = ((GoodsReturnsFindLineDisplayer) getCurrentRowObject());

            Object property = LookupUtil.getBeanProperty(dto, field);
            String linkText = null;
            if (property != null) {
                linkText = property.toString();
            } else {
                linkText = "";
            }

            // The context path is prefixed so the detail link resolves to wherever the application
            // is deployed.
            String cPath = ((HttpServletRequest) this.getPageContext().getRequest()).getContextPath();

            return "<a href=\"" + cPath + "/viewGoodsReturnsDetails.do?goodsReturnsNumber="
                + dto.getReturnsNo() + "\">"
                + linkText + "</a>";
        }
        return "";
    }

    /**
     * Joins the prefix and the order number and skips null parts. An empty string is returned when
     * there is no current row.
     */
    public String getFormatedOrderNumber() {
        if (getCurrentRowObject() != null) {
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
        return "";
    }

    /**
     * Both the id and the name are cb plus the returns number. The click handler receives the
     * returns number and that id, for example 42 and cb42.
     */
    public String getCheckBox(String initialCheckBoxChecked) throws ObjectLookupException {
        GoodsReturnsFindLineDisplayer dto = ((GoodsReturnsFindLineDisplayer) getCurrentRowObject());

        StringBuffer sb = new StringBuffer(255);
        sb.append("<input type=\"checkbox\" id=\"cb");
        sb.append(dto.getReturnsNo());
        sb.append("\" onclick=\"javascript:printLineCheck('");
        sb.append(dto.getReturnsNo());
        sb.append("','cb" + dto.getReturnsNo());
        sb.append("')\" name=\"cb");
        sb.append(dto.getReturnsNo());
        sb.append("\"");
        // The box starts checked when the row is already selected for print.
        if (dto.isSelectForPrint()) {
            sb.append("checked='checked'");
        }
        // Rows that cannot be printed get a disabled checkbox.
        if (!dto.isCanPrint()) {
            sb.append(" ").append("DISABLED ");
        }
        sb.append(">");
        return sb.toString();
    }

    /**
     * Emits the returns number as a hidden primaryKey input for this row.
     */
    public String getHidden() {
        GoodsReturnsFindLineDisplayer object = (GoodsReturnsFindLineDisplayer) getCurrentRowObject();
        String primaryKey = object.getReturnsNo().toString();

        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
    }
}
