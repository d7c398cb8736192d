/*
 * Overrides the checkbox column of ProductGroupSearchResultsWrapper for rows holding a
 * ProductDisplayer. The input it emits passes the SKU twice to addMember. A disabled product gets
 * the DISABLED attribute and is never rendered ticked, even when it is marked selected.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import org.displaytag.exception.ObjectLookupException;

public class AdvProductGroupSearchResultsWrapper extends ProductGroupSearchResultsWrapper
{

    @Override
    public String getCheckBox() throws ObjectLookupException
    {
        ProductDisplayer productDisplayer = (ProductDisplayer) getCurrentRowObject();
        String disabled = "";
        // The two branches differ only in the trailing CHECKED. For example, a product that is
        // both selected and disabled takes the second branch and yields "<input type='checkbox'
        // DISABLED  onClick=...", unticked.
        if (productDisplayer.isDisabled())
        {
            disabled = "DISABLED";
        }
        // 2 identifies a product member
        if (productDisplayer.isSelected() && !productDisplayer.isDisabled())
        {
            return new StringBuilder()
                    .append("<input type='checkbox' ").append(disabled)
                    .append(" onClick=\"addMember(this, '")
                    .append(productDisplayer.getSku()).append("', '")
                    .append(productDisplayer.getSku()).append("', ")
                    .append(2)
                    .append(");\" id='cb' name='cb' CHECKED/>").toString();
        }
        else
        {
            return new StringBuilder()
                    .append("<input type='checkbox' ").append(disabled)
                    .append("  onClick=\"addMember(this, '")
                    .append(productDisplayer.getSku()).append("', '")
                    .append(productDisplayer.getSku()).append("', ")
                    .append(2)
                    .append(");\" id='cb' name='cb'/>").toString();
        }
    }

}
