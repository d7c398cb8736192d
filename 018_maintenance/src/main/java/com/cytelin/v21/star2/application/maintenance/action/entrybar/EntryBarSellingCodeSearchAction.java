package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.entrybar.BaseEntryBarAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntryBarSellingCodeSearchAction extends BaseEntryBarAction implements IUserAware
{
    private IUser appUser;
    private IProductService productService;
    private final ArrayList<EntryBarProductDisplayer> products = new ArrayList<EntryBarProductDisplayer>();

    public EntryBarSellingCodeSearchAction(IProductService productService)
    {
        this.productService = productService;
    }

    public void setUser(IUser user)
    {
        this.appUser = user;
    }


    public String execute()
    {
        int searchType;
        // Type "add" searches with 0 and every other type with 3.
        if ("add".equals(getType()))
        {
            searchType = 0;
        }
        else
        {
            searchType = 3;
        }

        ArrayList<EntryBarProductDisplayer> resultsFromSession =
            (ArrayList<EntryBarProductDisplayer>) getSessionStore().retrieve("ENTRY_BAR_SEARCH_RESULT", getScope());

        if (resultsFromSession != null)
        {
            // Reusing the cached rows skips the search and the add-mode check, even when the type
            // is "add".
            products.addAll(resultsFromSession);

            return "success";
        }
        else
        {
            // The search type fills the first slot and the criteria the fifth; the other slots get
            // -1 or "".
            List<IProduct> results =
                    productService.searchProducts(searchType,
                                                  -1,
                                                  -1,
                                                  -1,
                                                  getCriteria(),
                                                  "",
                                                  "",
                                                  "",
                                                  appUser.getLoggedOnOrganisation());

            // Cleared after the search and before filling, so only this search's matches are kept.
            products.clear();
            if (results != null)
            {
                for (IProduct product : results)
                {
                    EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);
                    if ("add".equals(getType()))
                    {
                        displayer.setSelected(true);
                    }
                    products.add(displayer);
                }
            }
            // The list is stored before the add check, so it is saved even when the not-found
            // message follows.
            getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), products);

            if ("add".equals(getType()))
            {
                // Exactly one match is needed in add mode; zero or several still lead to "save",
                // with the error message stored.
                if (products.isEmpty() || products.size() > 1)
                {
                    setEntryBarErrorMessage(getText("entrybar.error.notFound"));
                    getSessionStore().store("errorMessage", getScope(), getEntryBarErrorMessage());
                }
                return "save";
            }
            else
            {
                return "success";
            }
        }
    }

    public Collection getProducts()
    {
        return products;
    }

}
