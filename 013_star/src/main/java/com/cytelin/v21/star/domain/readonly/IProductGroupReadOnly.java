package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;

/**
 * Read-only product group queries. In the implementation, persistence failures surface as
 * BOException rather than as persistence-layer exceptions.
 */
public interface IProductGroupReadOnly extends IDataBusinessObject {

    public ProductGroupReadOnlyDTO findByCode(String code) throws BOException, RemoteException;
    public RecordBlock fetchTopLevelProductGroups(String groupTypeCode, String code, String desc, PrimaryKey orgUnitKey
            , int structureType) throws BOException, RemoteException;
    /**
     * Opens and closes its own transaction. Use the overload that takes a context to join one that
     * is already open.
     */
    public RecordBlock fetchChildProductGroups(PrimaryKey orgUnitKey, String parentCode, int structureType) throws BOException, RemoteException;
    /**
     * Runs inside the caller's transaction context. It neither begins, commits nor rolls back, so
     * the caller owns that context from start to finish.
     */
    public RecordBlock fetchChildProductGroups(ITransactionContext transactionContext, PrimaryKey orgUnitKey
            , String parentCode, int structureType) throws BOException, RemoteException;
    public RecordBlock fetchBottomLevelProductGroup(PrimaryKey orgUnitKey, String parentCode, String code, int structureType) throws BOException, RemoteException;
    public RecordBlock fetchDepartmentsByOrgu(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Returns the Product group in the structure and of the typeKey with the given code. The result contains the full
     * hierachy of Groups from the top of the tree to the leaf node. Each group will contain at most one child group as
     * only one branch of the structure will be returned.
     * Specify type "ALL" to ignore type.
     * @param structureConstant STRUCTURE_HIERARCHY or STRUCTURE_TREE
     * @param groupTypeId typeOfProductGroup.id or ALL
     * @param code product group code to find
     * @return product group
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupReadOnlyDTO fetchByStructureTypeCode(int structureConstant, PrimaryKey groupTypeId, String code) throws BOException, RemoteException;

    /**
     * Returns the top level Product group in the structure with the given code. The top level Product group is returned including
     * all child group linking hierarchy with the given code. Each group will contain at most one child group as
     * only one branch of the structure will be returned.
     * @param structureConstant STRUCTURE_HIERARCHY or STRUCTURE_TREE
     * @param code product group code to find
     * @return product group
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(int structureConstant, String code) throws BOException, RemoteException;

}
