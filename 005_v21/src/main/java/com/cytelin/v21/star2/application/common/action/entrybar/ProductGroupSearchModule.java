/*
 * Finds product groups for the entry bar in three ways: by code for add or when a search string is
 * given, as children of the company's root group when nothing is typed and every level is wanted,
 * or by level alone otherwise. Every lookup is limited to the criteria's company and group
 * structure, and the groups found are wrapped in displayers.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

public class ProductGroupSearchModule implements ISearchModule {
    private IProductGroupService productGroupService;
    private IProductService productService;
    /**
     * Level value meaning no level filter; it becomes a null level before the service is called.
     */
    private static final int ALL_PRODUCT_GROUPS = -1;

    public ProductGroupSearchModule(IProductGroupService productGroupService, IProductService productService) {
        this.productGroupService = productGroupService;
        this.productService = productService;
    }

    public Collection search(SearchCriteria criteria) {
        Collection<IProductGroup> productGroups = null;
        Collection<EntryBarProductGroupDisplayer> groups = new ArrayList<EntryBarProductGroupDisplayer>();
        // Example: level 2 is passed as 2, while -1 becomes null.
        Integer level = criteria.getProdGroupLevel() == ALL_PRODUCT_GROUPS ? null : Integer.valueOf(criteria.getProdGroupLevel());
        // In add mode the code is looked up as given, even when it is blank.
        if (criteria.getActionType().equals("add")) {
            productGroups = productGroupService.getByCode(criteria.getSearchString(),
                    criteria.getTheCompany(),
                    level,
                    criteria.getProductGroupStructure()
            );
            addGroups(productGroups, groups);
        } else {
            // Entered search criteria.
            if (!GenericValidator.isBlankOrNull(criteria.getSearchString())) {
                productGroups = productGroupService.getByCode(criteria.getSearchString(),
                        criteria.getTheCompany(),
                        level,
                        criteria.getProductGroupStructure()
                );
                addGroups(productGroups, groups);
            }
            // nothing entered. If
            // prodgrouplevel = ALL, no level is provided as search criteria.
            // otherwise, user is only requesting product groups for a specific level.
            else {
                // With no text and every level wanted, the result is the root group's children for
                // the criteria's structure.
                if (criteria.getProdGroupLevel() == ALL_PRODUCT_GROUPS) {
                    IProductGroup topLevel = productGroupService.getRoot(criteria.getTheCompany());
                    productGroups = topLevel.getChildProductGroups(criteria.getProductGroupStructure());
                } else {
                    // With no text but a specific level, getByCode is called with a null code and
                    // that level.
                    productGroups = productGroupService.getByCode(null,
                            criteria.getTheCompany(),
                            level,
                            criteria.getProductGroupStructure()
                    );
                }
                addGroups(productGroups, groups);
            }
        }
        return groups;
    }

    private void addGroups(Collection<IProductGroup> prodGroups, Collection<EntryBarProductGroupDisplayer> displayers) {
        // prodGroups must not be null, as isEmpty is called on it; displayers are appended to the
        // caller's collection in the order the service returned.
        if (!prodGroups.isEmpty()) {
            for (IProductGroup prodGroup : prodGroups) {
                EntryBarProductGroupDisplayer disp = new EntryBarProductGroupDisplayer(prodGroup);
                displayers.add(disp);
            }
        }
    }
}
