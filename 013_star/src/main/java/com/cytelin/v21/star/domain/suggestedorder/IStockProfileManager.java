/*
 * Declares stock profile lookups by key or code, a search, saving and deleting, and lookups of the
 * product entries for a product, a profile, or a supplier within an org unit. Single lookups
 * answer with a SingleRecordBlock and multi-row lookups with a RecordBlock; each method throws
 * BOException and RemoteException.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

import java.rmi.RemoteException;

public interface IStockProfileManager
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
    public SingleRecordBlock findByCode(String code) throws BOException, RemoteException;
    /**
     * searchField picks which field searchCriteria is matched against, and activeDate with
     * excludeInactive restricts the result by activity.
     */
    public RecordBlock searchStockProfiles(String searchCriteria, int searchField, DateOnly activeDate,
            boolean excludeInactive) throws BOException, RemoteException;
    public void save(IStockProfile stockProfile) throws BOException, RemoteException;
    public void delete(IStockProfile stockProfile) throws BOException, RemoteException;
    /**
     * Looks up the product stock profile entry by product rather than by its own key.
     */
    public SingleRecordBlock findProductStockProfileByProduct(IProduct product) throws BOException, RemoteException;
    public RecordBlock findProductStockProfiles(IStockProfile stockProfile) throws BOException, RemoteException;
	public RecordBlock findProductStockProfilesBySupplier(INewSupplier supp, IOrganisationalUnitBE org)
		throws BOException, RemoteException;
}
