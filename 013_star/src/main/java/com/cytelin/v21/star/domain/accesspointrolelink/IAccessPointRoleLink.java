/*
 * Contract for the access point role link business object. It adds paged searches and
 * single-record fetches over access point sets, access points and their role links to the generic
 * data business object operations. Each int search-type argument pairs with the string just before
 * it.
 */
package com.cytelin.v21.star.domain.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;

import java.rmi.RemoteException;

public interface IAccessPointRoleLink extends IDataBusinessObject {

  RecordBlock searchByNameAndDescription(String name, int searchType, String description, int descSearchType, int start, int blockSize) throws BOException, RemoteException;
  RecordBlock searchByTokenOrDescription(String token, int tokenSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException;
  RecordBlock fetchByAccessPointSetNameAndRoleId(PrimaryKey roleId, String accessPointSetName, int start, int blockSize) throws BOException, RemoteException;
  
  /**
   * The only method here that takes a transaction context: the caller supplies and controls the
   * transaction. In the shown implementation, the other methods manage their own.
   */
  PersistenceEntity findByAccessPointPrimaryKey(ITransactionContext context, PrimaryKey primaryKey) throws BOException, RemoteException;
  
  RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(PrimaryKey accessPointSet, String token, int tokenSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException;
  
  /**
   * Returns one role link DTO, not a RecordBlock. Note that roleId comes before accessPointId.
   */
  AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId(PrimaryKey roleId, PrimaryKey accessPointId) throws BOException, RemoteException;
  
  RecordBlock searchByRoleCodeOrNameWithinAccessPoint(PrimaryKey accessPointId, String roleCode, int roleCodeSearch, String roleName,int roleNameSearch, int start, int blockSize) throws BOException, RemoteException;
}
