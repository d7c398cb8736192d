/*
 * Contract for listing the products a suggested order should cover, selected by order group,
 * supplier and store.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;

import java.util.List;

/**
 * Suggested Order manager interface
 * 
 * 
 */
public interface ISuggestedOrderManager {

    @SuppressWarnings("unchecked")
    public List getProductsForSuggestedOrder(String group, ISupplier supplier, IOrganisationalUnit store);

}
