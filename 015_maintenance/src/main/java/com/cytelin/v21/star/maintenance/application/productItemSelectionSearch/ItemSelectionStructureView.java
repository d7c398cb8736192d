/*
 * Form bean that extends ProductItemSelectionView with the collection of item-selection structures
 * the user chooses from. PopItemSelectionStructureCtrl fills it from session and casts it to List
 * to search it.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.maintenance.application.productItemSelection.ProductItemSelectionView;

import java.util.Collection;

public class ItemSelectionStructureView extends ProductItemSelectionView
{
    private Collection itemSelectionList;

    public Collection getItemSelectionList()
    {
        return itemSelectionList;
    }

    public void setItemSelectionList(Collection itemSelectionList)
    {
        this.itemSelectionList = itemSelectionList;
    }
}
