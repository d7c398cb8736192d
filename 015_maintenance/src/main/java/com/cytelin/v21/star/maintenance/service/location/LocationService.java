/*
 * Implements the location operations by getting an ILocationManager from
 * LocationManagerHome.create() on every call and delegating to it. Most methods follow one
 * pattern: they log a failure at error level, wrap a BOException in a new one with a fixed message
 * and the cause, and rethrow a RemoteException unchanged. Save rethrows its BOException without
 * wrapping. fetchByType has no handler at all, so its exceptions pass through unlogged.
 * fetchStockLocation is the only method that adds a value of its own, a fixed type code.
 */
package com.cytelin.v21.star.maintenance.service.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationManager;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class LocationService
    extends BusinessObject
    implements ILocationService {

  /**
   * Protected, so construction from outside this package and its subclasses goes through
   * LocationServiceHome.
   */
  protected LocationService() throws BOException, RemoteException {

  }

  public void save(ILocation location,
                   ILocationProperty property) throws BOException, RemoteException {

    try {

      ILocationManager locationManager = LocationManagerHome.create();
      // Both objects are passed in a single call, so this service never splits them into separate
      // saves.
      locationManager.save(location, property);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Location", boe);

      }

      // Rethrown as is, so callers get the manager's own BOException rather than a wrapped one.
      throw boe;

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Location", re);

      }

      throw re;

    }

  }

  public RecordBlock searchByReference(IOrganisationalUnitBE orgUnit, String name,
                                       int nameSearchType) throws
      BOException, RemoteException {

    // Starts as null, but each path either assigns it or throws, so null is returned only if the
    // manager itself returns null.
    RecordBlock rb = null;

    try {

      rb = LocationManagerHome.create().searchByReference(orgUnit, name, nameSearchType);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error searching Location", boe);

      }

      // The new BOException keeps the caught one as its cause, so the detail stays in the chain
      // while the message becomes generic.
      throw new BOException("Error searching Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error searching Location", re);

      }

      throw re;

    }

    return rb;

  }

  public RecordBlock searchByReferenceAndTypeCategory(IOrganisationalUnitBE orgUnit,
      String name, int nameSearchType, int locationType, int locationCategory) throws
      BOException, RemoteException {

    RecordBlock rb = null;

    try {

      // All five arguments pass through unchanged, and the type and category filters are not
      // checked here.
      rb = LocationManagerHome.create().searchByReferenceAndTypeCategory(orgUnit, name, nameSearchType, locationType, locationCategory);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error searching Location", boe);

      }

      throw new BOException("Error searching Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error searching Location", re);

      }

      throw re;

    }

    return rb;

  }

  public ILocation fetchByPrimaryKey(PrimaryKey locationId) throws BOException, RemoteException {

    ILocation location;

    try {

      ILocationManager locationManager = LocationManagerHome.create();
      location = locationManager.fetchByPrimaryKey(locationId);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", boe);

      }

      throw new BOException("Error finding Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", re);

      }

      throw re;

    }

    return location;

  }

  public ILocation fetchStockLocation(IOrganisationalUnitBE orgUnit, String reference) throws BOException, RemoteException {
    ILocation location;
    try {

      ILocationManager locationManager = LocationManagerHome.create();
      // The caller supplies only orgUnit and reference. The type argument is fixed at 33002, so
      // every call asks the manager for that one type.
      location = locationManager.fetchByReferenceAndType(orgUnit, reference, 33002);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", boe);

      }

      throw new BOException("Error finding Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", re);

      }

      throw re;

    }

    return location;
  }

  public RecordBlock fetchLocationPropertiesByType(int locationType) throws BOException, RemoteException {

    RecordBlock recordBlock;

    try {

      ILocationManager locationManager = LocationManagerHome.create();
      // Looks up properties by location type alone, with no organisational unit involved.
      recordBlock = locationManager.fetchLocationPropertiesByType(locationType);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", boe);

      }

      throw new BOException("Error finding Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", re);

      }

      throw re;

    }

    return recordBlock;

  }

  public RecordBlock fetchLocationPropertiesByLocation(PrimaryKey locationID) throws BOException, RemoteException {

    RecordBlock recordBlock;

    try {

      ILocationManager locationManager = LocationManagerHome.create();
      // Wraps errors the same way as fetchLocationPropertiesByType, but is keyed by a single
      // location's primary key.
      recordBlock = locationManager.fetchLocationPropertiesByLocation(locationID);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", boe);

      }

      throw new BOException("Error finding Location", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Location", re);

      }

      throw re;

    }

    return recordBlock;

  }
  public RecordBlock fetchByType(IOrganisationalUnitBE orgUnit, int locationType) throws BOException, RemoteException {

    // There is no try block here, so a BOException or RemoteException from create() or fetchByType
    // reaches the caller unlogged and unwrapped.
    return LocationManagerHome.create().fetchByType(orgUnit, locationType);

  }
}
