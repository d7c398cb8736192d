/*
 * Concrete product item selection whose equality is by primary key, which lets the manager drop
 * duplicate search hits. toString joins the key, structure, category and sub-category.
 */
package com.cytelin.v21.star.domain.productItemSelection;

public class ProductItemSelection extends ProductItemSelectionBase implements IProductItemSelection {
    public ProductItemSelection() {
        super();
    }

    public boolean equals(Object o) {
        if (o instanceof ProductItemSelection && ((ProductItemSelection) o).getPrimaryKey().equals(getPrimaryKey())) {
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return "ProductItemSelection[" + getPrimaryKey() + "] - " + getStructureName() + " - " + getCategory() + " - " + getSubCategory();
    }
}
