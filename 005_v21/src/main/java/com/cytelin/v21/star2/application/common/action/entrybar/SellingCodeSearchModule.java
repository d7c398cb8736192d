/*
 * Looks products up by the search string and condition, then wraps each result in an
 * EntryBarProductDisplayer whose department label depends on whether the search is own-brand.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SellingCodeSearchModule implements ISearchModule {
    private IProductService productService;

    public SellingCodeSearchModule(IProductService productService) {
        this.productService = productService;
    }

    @SuppressWarnings("unchecked")
    public Collection search(SearchCriteria searchCriteria) {
        // The condition goes in the first argument and the search string in the fifth; -1 and
        // empty strings fill the remaining positions.
        List<IProduct> searchResults = productService.searchProducts(searchCriteria.getSearchCondition(),
                -1, -1, -1, searchCriteria
                        .getSearchString(), "", "", "",
                searchCriteria.getOrgUnit());

        // Sized to the result count; a null result from the service gives an empty list, not null.
        Collection<EntryBarProductDisplayer> displayers = new ArrayList<EntryBarProductDisplayer>(
                searchResults == null ? 0 : searchResults.size());

        if (searchResults != null) {
            for (IProduct product : searchResults) {
                EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);

                // Non own-brand labels join the unit name and the product group name with a slash,
                // so unit "North" and group "Shoes" give "North/Shoes"; own-brand shows the unit
                // name alone.
                if (!searchCriteria.isOwnBrand()) {
                    String concDept = product.getOrganisationalUnit().getName()
                            + "/"
                            + product.getProductGroup(25,
                                    searchCriteria.getTheCompany()).getName();
                    displayer.setDept(concDept);
                } else {
                    displayer.setDept(product.getOrganisationalUnit().getName());
                }

                displayers.add(displayer);
            }
        }

        return displayers;
    }

}
