/*
 * Resolves suppliers for an organisational unit by handing DAO calls to OrguWalker. The single
 * fetches supply processOrganiastion and run walk, the type-and-code search supplies
 * processByOrganisation and runs walkAll, and findByCode calls the DAO directly with the given
 * unit and no walker. All methods share the supplierDao field, which must be set through
 * setSupplierDao before any lookup.
 */
package com.cytelin.v21.star2.domain.supplier;

import com.cytelin.v21.star2.common.OrguWalker;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierDAO;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;

import java.util.List;

public class SupplierManager implements ISupplierManager
{
    private ISupplierDAO supplierDao;

    public ISupplier fetchByPrimaryKey(final PrimaryKey simplePrimaryKey, IOrganisationalUnit orgu) 
    {
        // The anonymous walker captures the final key and reads supplierDao at call time, using
        // whatever unit the walker hands to processOrganiastion.
        OrguWalker<ISupplierPI> orguWalker = new OrguWalker<ISupplierPI>()
        {
            protected ISupplierPI processOrganiastion(IOrganisationalUnitPI currentOrgu) 
            {
                return supplierDao.fetchByPrimaryKey(simplePrimaryKey, currentOrgu);
            }
            protected List<ISupplierPI> processByOrganisation(IOrganisationalUnitPI currentOrgu) 
            {
                // Only walk is called below, so this list hook does no lookup and returns null.
                return null;
            }
        };

        // The walker's result is cast to ISupplier, so the DAO must return objects implementing
        // it, such as Supplier; a null result passes through the cast as null.
        return (ISupplier)orguWalker.walk(orgu);
    }

    public ISupplier fetchBySupplierCode(final String supplierCode, IOrganisationalUnit orgu) 
    {

        OrguWalker<ISupplierPI> orguWalker = new OrguWalker<ISupplierPI>()
        {

            protected ISupplierPI processOrganiastion(IOrganisationalUnitPI currentOrgu) 
            {
                return supplierDao.fetchBySupplierCode(supplierCode, currentOrgu);
            }

            protected List<ISupplierPI> processByOrganisation(IOrganisationalUnitPI currentOrgu) 
            {
                return null;
            }
        };

        return (ISupplier)orguWalker.walk(orgu);
    }

        
    public List findByCode(String code, IOrganisationalUnit organisation, int mode) 
    {
        // The domain unit is cast to IOrganisationalUnitPI, so callers must pass an object
        // implementing both interfaces or a ClassCastException follows.
        return supplierDao.findByCode(code, (IOrganisationalUnitPI)organisation, mode);
    }

    public ISupplierDAO getSupplierDao() {
        return supplierDao;
    }

    public void setSupplierDao(ISupplierDAO supplierDao) {
        this.supplierDao = supplierDao;
    }

    public List findByTypeAndCode(final String code, final String type, IOrganisationalUnit organisation, final int mode) 
    {
        OrguWalker<ISupplierPI> orguWalker = new OrguWalker<ISupplierPI>()
        {
            protected List processByOrganisation(IOrganisationalUnitPI currentOrgu) 
            {
                return supplierDao.findByTypeAndCode(code, type, currentOrgu, mode);
            }
            protected ISupplierPI processOrganiastion(IOrganisationalUnitPI currentOrgu)
            {
                return null;
            }
        };
        // walkAll is used here rather than walk, so the list hook carries the DAO query and the
        // single-result hook just returns null.
        return orguWalker.walkAll(organisation);
    }
}
