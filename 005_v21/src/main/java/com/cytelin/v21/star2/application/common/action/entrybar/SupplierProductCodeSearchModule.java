/*
 * Looks products up using the search string and condition, and wraps every result in an
 * EntryBarProductDisplayer without setting a department label.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SupplierProductCodeSearchModule implements ISearchModule {
    private IProductService productService;

    public SupplierProductCodeSearchModule(IProductService productService) {
        this.productService = productService;
    }

    @SuppressWarnings("unchecked")
    public Collection search(SearchCriteria searchCriteria) {
        // Unlike SellingCodeSearchModule, the condition goes in the fourth argument and the search
        // string in the eighth, with -1 and empty strings elsewhere.
        List<IProduct> searchResults = productService.searchProducts(-1,
                -1, -1, searchCriteria.getSearchCondition(), "", "",
                "", searchCriteria.getSearchString(), searchCriteria.getOrgUnit());

        // A null result from the service yields an empty list, never null.
        Collection<EntryBarProductDisplayer> displayers = new ArrayList<EntryBarProductDisplayer>(
                searchResults == null ? 0 : searchResults.size());

        if (searchResults != null) {
            for (IProduct product : searchResults) {
                EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);
                displayers.add(displayer);
            }
        }

        return displayers;

    }

}
