/*
 * Finds the products for a suggested order. It first collects the order groups that match the
 * given group code for the store's org unit ids. It then descends through child groups level by
 * level with the DAO. Finally it asks the DAO for the products across all collected groups,
 * filtered by supplier and store.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.suggestedorder.ISuggestedOrderDAO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SuggestedOrderManager implements ISuggestedOrderManager {

    /**
     * Injected through the setter; it must be set before getProductsForSuggestedOrder runs.
     */
    private ISuggestedOrderDAO suggestedOrderDao;

    @SuppressWarnings("unchecked")
    public List getProductsForSuggestedOrder(String orderGroup, ISupplier supplier, IOrganisationalUnit store) {
        IOrganisationalUnitPI orgu = (IOrganisationalUnitPI) store;
        // The store must be an IOrganisationalUnitPI for this cast to succeed. getAllIds supplies
        // the ids used to scope every group query.
        List orguIds = (orgu).getAllIds();

        // Collect the initial groups, then up to six levels of their child groups
        List parents = suggestedOrderDao.getInitialGroups(orderGroup, orguIds);
        Set groups = new HashSet();
        groups.addAll(parents);

        // parents is replaced on each pass, so each DAO call asks only for the children of the
        // previous level. The set drops groups reached more than once. Example: with initial group
        // A whose only child is B, and B having none, pass 1 adds B and pass 2 breaks, leaving {A,
        // B}.
        for (int i = 1; i < 7; i++) {
            parents = suggestedOrderDao.getChildGroups(parents, orguIds);
            if (parents == null || parents.isEmpty()) {
                break;
            }
            groups.addAll(parents);
        }

        List products = suggestedOrderDao.getProducts(new ArrayList(groups), supplier, store);
        return products;
    }

    public ISuggestedOrderDAO getSuggestedOrderDao() {
        return suggestedOrderDao;
    }

    public void setSuggestedOrderDao(ISuggestedOrderDAO suggestedOrderDao) {
        this.suggestedOrderDao = suggestedOrderDao;
    }

}
