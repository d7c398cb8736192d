/*
 * Decorates two kinds of lookup rows. getLink renders a product group structure row, while
 * getLinkCode and getLinkName render a supplier row, so the row type a table must hold depends on
 * which of these it uses. Group rows pass the group name and description for orderGroup and
 * orderGroupDescription. Supplier rows call selectSearchValues with a leading-quote flag, the code
 * and the name for supplierFrom and supplierFromName.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/*
    Used as part of the lookup criteria for order group and supplier from.
*/
public class PopupLookupOrderGroupWrapper extends TableDecorator
{
    private static final ILog log = LogFactory.getLog(PopupLookupOrderGroupWrapper.class);

    public PopupLookupOrderGroupWrapper()
    {
    }

    /**
     * Reads the property named fieldName from the current ProductGroupStructureDTO through
     * displaytag's LookupUtil, so a property that cannot be read raises ObjectLookupException. The
     * row's primary key must be non-null, because toString is called on it even for columns that
     * never write it.
     */
    public String getLink(String fieldName)
    throws ObjectLookupException
    {
        String retval = null;

        ProductGroupStructureDTO pgsDTO = (ProductGroupStructureDTO)getCurrentRowObject();
        String forcePK = pgsDTO.getPrimaryKey().toString();
        // Appending to a builder turns the property into text, so a null property is shown as
        // null.
        String fieldValue = (new StringBuilder()).append("").append(LookupUtil.getBeanProperty(pgsDTO, fieldName)).toString();
        String label = pgsDTO.getDescription();
        // Only the name column writes the hidden primaryKey input ahead of the link and calls
        // selectSupplierSearchValues. Every other column calls selectSearchValue with the same
        // name and description.
        if(fieldName.equals("name"))
        {
        	retval =(new StringBuilder()).append("<input type=hidden name='primaryKey' value='").append(forcePK).append("'>").append("<a href=\"").append("javascript:selectSupplierSearchValues('").append(escapeJS(pgsDTO.getName())).append("','").append(escapeJS(pgsDTO.getDescription())).append("','orderGroup','orderGroupDescription')\">").append(StringEscapeUtils.escapeHtml(fieldValue)).append("</a>").toString();
        }		
        else
        {
        	retval = "<a href=\"javascript:selectSearchValue('"+ escapeJS(pgsDTO.getName()) + "','" + escapeJS(pgsDTO.getDescription()) + "','orderGroup','orderGroupDescription')\">" + StringEscapeUtils.escapeHtml(fieldValue) + "</a>";
        }
        return retval;
    }

    public String getLinkCode()
    {
        String retValue;
        SupplierDTO supplierDTO = (SupplierDTO)getCurrentRowObject();
        String sCode = PopupLookupOrderGroupWrapper.escapeJS(supplierDTO.getSupplierCode());
        String sName = supplierDTO.getSupplierName();
        // Set to 1 only when the raw name starts with a double quote, and tested before escapeJS
        // strips that quote. For example, "Best Foods gives 1 and passes Best Foods.
        int remove = 0;
        if(sName != null && sName.startsWith("\""))
            remove = 1;
        sName = PopupLookupOrderGroupWrapper.escapeJS(sName);
        // The link text uses the unstripped code, HTML-escaped, while the argument went through
        // escapeJS.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValues(")
            .append(remove)
            .append(", '")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'supplierFrom', 'supplierFromName')\">")
            .append(StringEscapeUtils.escapeHtml(supplierDTO.getSupplierCode()))
            .append("</a>")
            .toString();

        return retValue;
    }

    /**
     * Same call as getLinkCode; the link text is the full supplier name.
     */
    public String getLinkName()
    {
        String retValue;
        SupplierDTO supplierDTO = (SupplierDTO)getCurrentRowObject();
        String sCode = PopupLookupOrderGroupWrapper.escapeJS(supplierDTO.getSupplierCode());
        String sName = supplierDTO.getSupplierName();
        int remove = 0;
        if(sName != null && sName.startsWith("\""))
            remove = 1;
        sName = PopupLookupOrderGroupWrapper.escapeJS(sName);
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValues(")
            .append(remove)
            .append(", '")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'supplierFrom', 'supplierFromName')\">")
            .append(StringEscapeUtils.escapeHtml(supplierDTO.getSupplierName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Drops everything up to and including the first double quote, then escapes for JavaScript and
     * then HTML; null is returned unchanged. For example, Acme "Ltd" becomes Ltd\&quot;.
     */
    private static String escapeJS(String escapeThis)
    {
        if(escapeThis == null)
            return escapeThis;
        int index = escapeThis.indexOf("\"");
        String value = index < 0 ? escapeThis : escapeThis.substring(index + 1, escapeThis.length());
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
    }
}
