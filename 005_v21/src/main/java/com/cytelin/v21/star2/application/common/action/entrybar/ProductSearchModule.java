/*
 * Searches products by the criteria's search string, condition and organisational unit, and wraps
 * each match in a displayer whose department text depends on the stock type.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductSearchModule implements ISearchModule {
    private IProductService productService;

    public ProductSearchModule(IProductService productService) {
        this.productService = productService;
    }

    public Collection search(SearchCriteria criteria) {
        // The fixed -1 and empty-string arguments are passed as given; only the condition, search
        // string and org unit come from the criteria.
        List<IProduct> results = productService.searchProducts(-1,
        		criteria.getSearchCondition(),-1,-1,
        		"", criteria.getSearchString(), "", "", criteria.getOrgUnit());
        // A null result becomes an empty list, so the caller sees zero matches.
        ArrayList<EntryBarProductDisplayer> displayers = new ArrayList<EntryBarProductDisplayer>(results == null ? 0 : results.size());
        if (results != null) {
            for (IProduct product : results) {
                EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);
                // Own brand shows just the product's unit name; otherwise the name of the group
                // from getProductGroup(25, company) is appended, so unit Food and group Bakery
                // give "Food/Bakery".
                if (criteria.isOwnBrand()) {
                    displayer.setDept(product.getOrganisationalUnit().getName());
                } else {
                    String concDept = product.getOrganisationalUnit().getName() + "/" +
                            product.getProductGroup(25, criteria.getTheCompany()).getName();  //TODO move the magic-number 25
                    displayer.setDept(concDept);
                }
                displayers.add(displayer);
            }
        }
        return displayers;
    }
}
