/*
 * Service contract for saving, deleting and looking up reasons. Every lookup is scoped to an
 * organisational unit, while save, delete and fetchActions take the reason itself. Most lookups
 * come in three overloads that name the reason type by object, by numeric id or by code. Multi-row
 * results come back as a RecordBlock, and the search methods take a maxRows cap. These methods
 * declare the BOException from the imported bo package, not the framework BOException that entity
 * getters such as IReason's declare, plus RemoteException.
 */
package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IReasonManager
{
    public void save(IReason reason)
        throws BOException, RemoteException;

    public void delete(IReason reason)
        throws BOException, RemoteException;

    public IReason findByPrimaryKey(IOrganisationalUnitBE orgUnit, PrimaryKey primaryKey)
        throws BOException, RemoteException;

    /**
     * Search overloads cap their rows; the findByReasonCode overloads below return a single
     * IReason instead of a block.
     */
    public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit, String reasonTypeCode, String reasonCode,
                                          int maxRows)
        throws BOException, RemoteException;

    public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit, int reasonTypeId, String reasonCode, int maxRows)
        throws BOException, RemoteException;

    public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit, IReasonType reasonType, String reasonCode,
                                          int maxRows)
        throws BOException, RemoteException;

    public IReason findByReasonCode(IOrganisationalUnitBE orgUnit, IReasonType reasonType, String reasonCode)
        throws BOException, RemoteException;

    public IReason findByReasonCode(IOrganisationalUnitBE orgUnit, String reasonTypeCode, String reasonCode)
        throws BOException, RemoteException;

    public IReason findByReasonCode(IOrganisationalUnitBE orgUnit, int reasonTypeId, String reasonCode)
        throws BOException, RemoteException;

    /**
     * Fetch overloads take no row cap, unlike the search methods.
     */
    public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit, int reasonTypeId)
        throws BOException, RemoteException;

    public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit, String reasonTypeCode)
        throws BOException, RemoteException;

    public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit, IReasonType reasonType)
        throws BOException, RemoteException;


    public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit, IReasonType reasonType,
                                                 String reasonDesc, int maxRows)
        throws BOException, RemoteException;

    public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit, int reasonType, String reasonDesc,
                                                 int maxRows)
        throws BOException, RemoteException;

    public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit, String reasonType, String reasonDesc,
                                                 int maxRows)
        throws BOException, RemoteException;


    /**
     * The only overload that also narrows by group constant, the value IReason exposes through
     * getGroupConst.
     */
    public RecordBlock fetchByReasonTypeAndGroupConst(IOrganisationalUnitBE orgUnit, IReasonType reasonType,
                                                      int groupConst)
        throws BOException, RemoteException;

    /**
     * Returns the actions of one reason as a RecordBlock, whereas IReason.getActions exposes them
     * as a Hashtable.
     */
    public RecordBlock fetchActions(IReason reason)
        throws BOException, RemoteException;

}
