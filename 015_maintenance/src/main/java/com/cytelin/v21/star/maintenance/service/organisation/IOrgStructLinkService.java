/*
 * Contract for maintaining the links between organisation units and organisation structure types.
 * save and delete take a whole link DTO, and findByPrimaryKey returns a single link. The four
 * fetch methods return a RecordBlock of links selected by unit, by structure type with a unit, or
 * by type and unit with or without a parent unit key. Every fetch also takes recordPosition and
 * recordBlockSize, which the implementation passes on unchanged. OrgStructLinkServiceHome.create()
 * returns an implementation of this interface.
 */
package com.cytelin.v21.star.maintenance.service.organisation;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

public interface IOrgStructLinkService
{
    /**
     * The implementation hands the whole DTO to the domain object without changing it.
     */
    public void save(OrgUnitOrgStructTypeLinkDTO anOrgUnitOrgStructTypeLinkDTO)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    public void delete(OrgUnitOrgStructTypeLinkDTO anOrgUnitOrgStructTypeLinkDTO)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    public OrgUnitOrgStructTypeLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    /**
     * Selects links by organisation unit key alone.
     */
    public RecordBlock fetchByOrgUnit(PrimaryKey orgUnitPK, int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    /**
     * Unlike the other fetch methods, the structure type key here must be a SimplePrimaryKey, and
     * it is passed together with a unit key.
     */
    public RecordBlock fetchByOrgStructType(SimplePrimaryKey orgStructTypePK,
                                            PrimaryKey orgUnitPK, int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    /**
     * Takes a parent unit key in addition to the type and unit keys that fetchByTypeOrgUnit takes.
     */
    public RecordBlock fetchByTypeOrgUnitParent(PrimaryKey orgStructTypePK,
                                                      PrimaryKey orgUnitPK,
                                                      PrimaryKey parentOrgUnitPK,
                                                      int recordPosition,
                                                      int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    public RecordBlock fetchByTypeOrgUnit(PrimaryKey orgStructTypePK,
                                                      PrimaryKey orgUnitPK,
                                                      int recordPosition,
                                                      int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;
}
