/*
 * Product group popup that browses a hierarchy one level at a time. With no parent set, getOptions
 * searches the service with null criteria; otherwise it lists the children of that parent.
 * getGrandParent gives the level above the current parent, so the view can step back up. Every
 * lookup is scoped to the logged-on organisation, and the service is injected by setter and must
 * be set before any lookup.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.IProductGroupPopupService;

import java.util.List;

/**
 * Struts action which handles the loading list of ProductGroups used to maintain a parent/child relationship between ProductGroups
 */
public class ProductGroupPopupSearchAction extends BasePopupSearchAction
{
    private Integer levelOfTheProductGroupSearch;
    private String currentParentProductGroup;
    private IProductGroupPopupService productGroupLookupService;

    public List getOptions()
    {
        List results;
        // A whitespace-only parent such as "  " is treated the same as null.
        if (noSelectedGroup()) {
            results = productGroupLookupService.search(null, loggedInOrguCode());
        } else {
            results = productGroupLookupService.findChildren(currentParentProductGroup, loggedInOrguCode());
        }

        return results;
    }

    public int getDepartmentLevel()
    {
        return productGroupLookupService.getDepartmentLevel();
    }    

    private boolean noSelectedGroup()
    {
        return currentParentProductGroup == null || currentParentProductGroup.trim().length() == 0;
    }

    @SMDMethod
    public String getDescription(String selectedProductGroup)
    {
        String result;
        // A null or blank selection returns "" without calling the service.
        if (selectedNameIsNotEmpty(selectedProductGroup)) {
            String orgu = loggedInOrguCode();
            result = productGroupLookupService.findDescription(selectedProductGroup, orgu);
        } else {
            result = "";
        }
        return result;
    }    

    private boolean selectedNameIsNotEmpty(String selectedProductGroup)
    {
        return selectedProductGroup != null && selectedProductGroup.trim().length() > 0;
    }

    public Integer getLevel()
    {
        return levelOfTheProductGroupSearch;
    }

    public void setLevel(Integer level)
    {
        this.levelOfTheProductGroupSearch = level;
    }

    public String getParent()
    {
        return currentParentProductGroup;
    }

    public void setParent(String parent)
    {
        currentParentProductGroup = parent;
    }

    /**
     * Returns null when no parent is set or when the service throws IllegalArgumentException for
     * it.
     */
    public String getGrandParent()
    {
        String parent = null;
        if (hasCurrentParentProductGroup()) {
            try {
                parent = productGroupLookupService.getParent(getParent(), loggedInOrguCode());
            } catch (IllegalArgumentException e) {
                // no parent found for the current group
            }
        }
        return parent;
    }

    private boolean hasCurrentParentProductGroup()
    {
        return currentParentProductGroup != null && currentParentProductGroup.trim().length() > 0;
    }

    public void setProductGroupLookupService(IProductGroupPopupService productGroupLookupService)
    {
        this.productGroupLookupService = productGroupLookupService;
    }
}
