package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.entrybar.BaseEntryBarAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntryBarProductGroupSearchAction extends BaseEntryBarAction implements IUserAware
{
    public static final String ENTRY_BAR_PARENT_HIERARCHY = "entryBarParentGroup";

    private String selectedGroup;
    private IProductGroupService productGroupService;
    private IProductService productService;
    private final Collection<EntryBarProductGroupDisplayer> groups = new ArrayList<EntryBarProductGroupDisplayer>();
    /**
     * Group rows and product rows are kept apart; execute's return value says which of them the
     * view shows.
     */
    private Collection<EntryBarProductDisplayer> products = new ArrayList<EntryBarProductDisplayer>();
    private String parentGroup;
    private IUser user;

    public void setUser(IUser user)
    {
        this.user = user;
    }

    public EntryBarProductGroupSearchAction(IProductGroupService productGroupService, IProductService productService)
    {
        this.productGroupService = productGroupService;
        this.productService = productService;
    }

    public String getSelectedGroup()
    {
        return selectedGroup;
    }

    public void setSelectedGroup(String selectedGroup)
    {
        this.selectedGroup = selectedGroup;
    }

    public String getParentGroup()
    {
        return parentGroup;
    }

    public void setParentGroup(String parentGroup)
    {
        this.parentGroup = parentGroup;
    }

    public Collection getGroups()
    {
        return groups;
    }

    public Collection<EntryBarProductDisplayer> getProducts()
    {
        return products;
    }

    public boolean hasProducts()
    {
        return products != null && !products.isEmpty();
    }

    /**
     * Same test as hasProducts, given a name that starts with "is" as a bean property.
     */
    public boolean isHasProducts()
    {
        return hasProducts();
    }

    public String execute()
    {
        List list = (List) getSessionStore().retrieve("ENTRY_BAR_SEARCH_RESULT", getScope());
        if (list != null && !list.isEmpty())
        {
            // Only the first element decides the kind of the whole cached list.
            if (list.get(0) instanceof EntryBarProductGroupDisplayer)
            {
                groups.addAll(list);
                // Cached groups are reused only when no group is selected or the selection matches
                // the criteria ignoring case. For example, criteria "ABC" with selection "abc"
                // returns the cached rows. Selection "XYZ" drops them and loads the group "XYZ".
                if (getSelectedGroup() != null && !getSelectedGroup().equalsIgnoreCase(getCriteria()))
                {
                    groups.clear();    // remove the displayers
                }
                else
                {
                    return "success";
                }
            }
            else
            {
                groups.clear();
            }

            // When the cached list held groups, this test is false, so the product rows are
            // cleared before the group is loaded.
            if (list.get(0) instanceof EntryBarProductDisplayer)
            {
                products.addAll(list);
                return "showProducts";
            }
            else
            {
                products.clear();
            }
        }
        else
        {
            groups.clear();
            products.clear();
        }

        IProductGroup group = null;
        // The session must hold "stockType" here, since equals is called on it directly.
        String stockType = (String) getSessionStore().retrieve("stockType", getScope());
        // TODO create a StockType Enumeration!!
        int structure = stockType.equals("1") ? 1 : 25;
        group = productGroupService.getByPrimaryKey(getSelectedGroup(), user.getLoggedOnOrganisation(), structure);
        // Without a group there are no children, so both the group list and the product list stay
        // empty.
        Collection<IProductGroup> results = group != null ? group.getChildProductGroups(structure) : null;

        if (group != null && group.getParentGroup() != null)
        {
            setParentGroup(group.getParentGroup().getId());
        }

        if (results != null)
        {
            for (IProductGroup current : results)
            {
                addGroup(current);
            }
        }

        // Products are fetched only for a group with no children at structure level 5. For
        // example, a level-5 group with no children shows its products, while a childless level-4
        // group shows an empty group list and returns "success".
        if (group != null && (results == null || results.isEmpty()) && group.getStructureLevel().intValue() == 5)
        {
            Collection<IProduct> productsForGroup = productService.searchProducts(group, user.getLoggedOnOrganisation());

            for (IProduct product : productsForGroup)
            {
                EntryBarProductDisplayer displayer = new EntryBarProductDisplayer(product, false);
                products.add(displayer);
            }
        }

        // The collection stored here is what the next execute reads back at the top.
        if (!hasProducts())
        {
            getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), groups);

            return "success";
        }
        else
        {
            getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), products);

            return "showProducts";
        }
    }

    private void addGroup(IProductGroup group)
    {
        if (group != null)
        {
            EntryBarProductGroupDisplayer displayer = new EntryBarProductGroupDisplayer(group);
            groups.add(displayer);
        }
    }
}
