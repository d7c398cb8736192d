/*
 * Reads product unit-of-purchase data: the record for a product and unit of measure, the ordering
 * multiple for a product in an organisational unit and company, and a store's case size. Each
 * fetch wraps a ProdUnitOfPurchDAOHome call in a TransactionContextPatternBody. It passes the
 * pattern's transaction context and primary keys taken from its arguments, then casts what
 * TransactionPattern.invokeTransactionPattern returns to the expected type. getDAO gives the
 * DataBusinessObject base the same DAO class.
 */
package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.supplier.ProdUnitOfPurchDAOHome;
import com.cytelin.v21.star.persistence.supplier.ProdUnitOfPurchDTO;

import java.math.BigInteger;
import java.rmi.RemoteException;

/**
 * Product Unit of purchase business entity
 */
public class ProdUnitOfPurch extends DataBusinessObject implements IProdUnitOfPurch
{
    public ProdUnitOfPurch() throws BOException, RemoteException
    {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        // The fetch methods below call ProdUnitOfPurchDAOHome.create themselves rather than going
        // through this method.
        return ProdUnitOfPurchDAOHome.create();
    }

    /**
     * Gets the product unit of purchase for the given product and unit of measure
     * @param productDTO Product
     * @param unomDTO Unit of measure
     * @return Product Unit Of Purchase DTO
     * @throws RemoteException on remoting error
     * @throws BOException on error
     */
    public ProdUnitOfPurchDTO fetchByProductUnitOfMeasure(final DeprecatedProductDTO productDTO, final DeprecatedUnitOfMeasureDTO unomDTO)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException
            {
                // Only the primary keys of the two DTOs reach the DAO, along with the pattern's
                // transaction context; a null DTO throws NullPointerException inside the body.
                return ProdUnitOfPurchDAOHome.create().fetchByProductUnitOfMeasure(transactionContext, productDTO.getPrimaryKey(), unomDTO.getPrimaryKey());
            }
        };
        // Casting null is allowed, so a missing record comes back as null, while any other result
        // type throws ClassCastException.
        return (ProdUnitOfPurchDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Looks up the ordering multiple from three keys: the organisational unit, the company and the
     * product. All three DTOs must be non-null because their keys are read inside the transaction
     * body.
     */
    public BigInteger fetchOrderingMultiple(final OrganisationalUnitDTO orgu, final OrganisationalUnitDTO company, final DeprecatedProductDTO productDTO)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException
            {
                return ProdUnitOfPurchDAOHome.create().fetchOrderingMultiple(transactionContext, orgu.getPrimaryKey(),
                    company.getPrimaryKey(), productDTO.getPrimaryKey());
            }
        };
        return (BigInteger) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Unlike fetchOrderingMultiple, the company key is taken from the store unit through
     * getCompany rather than passed in. A store whose getCompany returns null therefore fails with
     * NullPointerException inside the body.
     */
    public String fetchCaseSize(final IOrganisationalUnitBE storeOu, final DeprecatedProductDTO productDTO)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException
            {
                return ProdUnitOfPurchDAOHome.create().fetchCaseSize(transactionContext, storeOu.getPrimaryKey(),
                    storeOu.getCompany().getPrimaryKey(), productDTO.getPrimaryKey());
            }
        };
        // The case size is returned as the String the DAO produced, not as a number, and is null
        // if the DAO returns null.
        return (String) TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
