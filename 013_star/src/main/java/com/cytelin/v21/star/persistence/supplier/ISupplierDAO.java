/*
 * Declares supplier reads run inside a caller's transaction, in two families: one scoped by an
 * orgu key and one, suffixed NoOrgu or otherwise lacking that key, without it. Single matches come
 * back as a SupplierDTO and searches as a RecordBlock page. The paging pairs differ: the orgu and
 * NoOrgu fetches and searches take startPos and bucketSize, while the code-or-name searches take
 * startPos and endPos.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ISupplierDAO extends IDbDAO {
    public RecordBlock fetchAllSuppliers(ITransactionContext tx, int startPos, int bucketSize) throws PersistenceException;
    public RecordBlock fetchSuppliers(ITransactionContext tx, PrimaryKey orguPK, int startPos, int bucketSize) throws PersistenceException;
    
    public SupplierDTO fetchBySupplierCode(ITransactionContext tx, PrimaryKey orguPK, String supplierCode) throws PersistenceException;
    /**
     * Scopes the code match by a valc key instead of an orgu key.
     */
    public SupplierDTO fetchByValcIdAndCodeNoOrgu(ITransactionContext tx, PrimaryKey valcPK, String code) throws PersistenceException;
    /**
     * caseSensitive is an int flag rather than a boolean, so the values it accepts are fixed by
     * the implementation.
     */
    public RecordBlock searchBySupplierCode(ITransactionContext tx, PrimaryKey orguPK, String supplierCode, int startPos, int bucketSize, int caseSensitive) throws PersistenceException;
    public RecordBlock searchByCodeOrguAndDesc(ITransactionContext tx, PrimaryKey orgPK, String code, String description, int startPos, int bucketSize) throws PersistenceException;
    
    public RecordBlock fetchSuppliersNoOrgu(ITransactionContext tx, int startPos, int bucketSize) throws PersistenceException;
    public SupplierDTO fetchBySupplierCodeNoOrgu(ITransactionContext tx, String supplierCode) throws PersistenceException;
    public RecordBlock searchBySupplierCodeNoOrgu(ITransactionContext tx, String supplierCode, int startPos, int bucketSize, int caseSensitive) throws PersistenceException;
    /**
     * Code and name each come with their own int relational operator chosen by the caller; the
     * three variants below add a status key, a BigDecimal type constant, or both a status key and
     * a type key.
     */
    public RecordBlock searchByCodeOrName(ITransactionContext tx, String code, int codeRelOp, String name, int nameRelOp, int startPos, int endPos) throws PersistenceException;
    public RecordBlock searchByCodeOrNameAndStatus(ITransactionContext tx, String code, int codeRelOp, String name, int nameRelOp, PrimaryKey statusID, int startPos, int endPos) throws PersistenceException;
    public RecordBlock searchByCodeOrNameAndTypeConst(ITransactionContext tx, String code, int codeRelOp, String name, int nameRelOp, BigDecimal typeConst, int startPos, int endPos) throws PersistenceException;
    public RecordBlock searchByCodeOrNameAndStatusAndType(ITransactionContext tx, String code, int codeRelOp, String name, int nameRelOp, PrimaryKey statusID, PrimaryKey typeID, int startPos, int endPos) throws PersistenceException;
    
    public SupplierDTO fetchPrefSuppByProdId(ITransactionContext tx,PrimaryKey productID) throws PersistenceException;
}
