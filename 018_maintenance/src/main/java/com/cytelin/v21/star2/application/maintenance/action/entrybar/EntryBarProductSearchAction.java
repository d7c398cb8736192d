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

public class EntryBarProductSearchAction extends BaseEntryBarAction implements IUserAware
{
    private IUser appUser;
    private IProductService productService;
    private final ArrayList<EntryBarProductDisplayer> displayers = new ArrayList<EntryBarProductDisplayer>();

    public EntryBarProductSearchAction(IProductService productService)
    {
        this.productService = productService;
    }

    public void setUser(IUser user)
    {
        this.appUser = user;
    }

    public String execute()
    {
        String result = "success";
        int searchType;
        // The search type goes in the second argument slot below; type "add" uses 0 and every
        // other type uses 3.
        if (isTypeAdd())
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
            // With a cached list, no search runs and the add-mode check below is skipped.
            displayers.addAll(resultsFromSession);
        }
        else
        {
            displayers.clear();    // remove the displayers

            // Here the criteria go in the sixth slot and the search type in the second, with -1 or
            // "" in the remaining slots. The sibling selling-code and supplier-code actions use
            // other slots.
            List<IProduct> results =
                    productService.searchProducts(-1,
                                                  searchType,
                                                  -1,
                                                  -1,
                                                  "",
                                                  getCriteria(),
                                                  "",
                                                  "",
                                                  appUser.getLoggedOnOrganisation());

            if (results != null)
            {
                for (IProduct product : results)
                {
                    EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);
                    if (isTypeAdd())
                    {
                        displayer.setSelected(true);
                    }
                    displayers.add(displayer);
                }
            }

            if (isTypeAdd())
            {
                // Add mode needs exactly one match, otherwise the not-found message is stored for
                // the next step.
                if (displayers.size() == 0 || displayers.size() > 1)
                {
                    setEntryBarErrorMessage(getText("entrybar.error.notFound"));
                    getSessionStore().store("errorMessage", getScope(), getEntryBarErrorMessage());
                }
                result = "save";
            }
            // Stored only after a new search; a reused cached list is not written back.
            getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), displayers);

        }

        return result;
    }

    public Collection getProducts()
    {
        return displayers;
    }
}
