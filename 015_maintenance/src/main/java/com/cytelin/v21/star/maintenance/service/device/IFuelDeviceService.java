package com.cytelin.v21.star.maintenance.service.device;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;

import java.util.List;
import java.util.Set;

/**
 * Service for fuel devices (pumps and the POS devices that authorise them).
 */
public interface IFuelDeviceService {
  /**
   * Devices here are identified by plain int ids, not PrimaryKey. No method in this interface
   * declares checked exceptions.
   */
  DeviceBean deviceById(int id);

  /**
   * @return the pumps under the given {@link IOrganisationalUnitBE}, with the
   *         <code>authorised</code> flag set to <code>true</code> for pumps that are authorised
   *         for the given POS.
   * 
   * @param posId - the unique identifier of the POS (till) device
   * @param siteOrgUnit - the site under which we look for pumps
   */
  List pumpsForPOS(int posId, IOrganisationalUnitBE siteOrgUnit);

  /**
   * The Set is raw, and its element type is not declared here.
   */
  void setPumpsAuthorisableAtPos(int posId, Set pumps);

}
