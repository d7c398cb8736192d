/*
 * Declares the location maintenance operations, most of them scoped to an organisational unit.
 * They cover saving a location together with its property object, searches by reference, and
 * lookups by key, reference or type. Every method declares BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ILocationService {

  void save(ILocation location, ILocationProperty locationProperty)
    throws BOException, RemoteException;

  RecordBlock searchByReference(IOrganisationalUnitBE orgUnit, String reference, int searchType)
    throws BOException, RemoteException;

  RecordBlock searchByReferenceAndTypeCategory(IOrganisationalUnitBE orgUnit, String reference,
      int searchType, int locationType, int locationCategory)
    throws BOException, RemoteException;

  /**
   * Returns the domain ILocation itself rather than a DTO, unlike the language and loyalty
   * parameter services.
   */
  ILocation fetchByPrimaryKey(PrimaryKey locationId)
    throws BOException, RemoteException;

  /**
   * Takes no type argument, because LocationService supplies a fixed type value when it resolves
   * the reference.
   */
  ILocation fetchStockLocation(IOrganisationalUnitBE orgUnit, String reference)
    throws BOException, RemoteException;

  RecordBlock fetchLocationPropertiesByType(int locationType)
      throws BOException, RemoteException;

  RecordBlock fetchLocationPropertiesByLocation(PrimaryKey locationID)
      throws BOException, RemoteException;

  RecordBlock fetchByType(IOrganisationalUnitBE orgUnit, int locationType)
      throws BOException, RemoteException;

}
