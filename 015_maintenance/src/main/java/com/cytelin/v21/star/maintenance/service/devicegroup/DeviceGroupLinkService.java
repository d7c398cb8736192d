/*
 * Offers device-group link persistence and queries as service methods; each call gets a new
 * IDeviceGroupLink from DeviceGroupLinkHome.create() and delegates to it. The tag blocks declare a
 * stateless EJB whose methods run with Required transactions. Every failure is logged at error
 * level before it is thrown on. Save and delete, and every RemoteException path, rethrow the same
 * exception, while the four lookups wrap a BOException in a new one with a fixed message and the
 * original as cause. With debug on, the three RecordBlock queries also log the result size and
 * each DTO.
 */
package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.devicegroup.DeviceGroupLinkHome;
import com.cytelin.v21.star.domain.devicegroup.IDeviceGroupLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @ejb.bean name="DeviceGroupLinkService" extends="com.itellium.jack.bo.AbstractBOEJB2Bean"
 *           display-name="DeviceGroupLinkService" jndi-name="ejb/service/DeviceGroupLinkService"
 *           type="Stateless" local-jndi-name="ejb/localService/DeviceGroupLinkService"
 * @ejb.transaction type="Required"
 * @ejb.util generate="physical"
 * @ejb.home impl-class-name="com.itellium.jack.bo.AbstractBOEJB2Home"
 *           remote-class="com.itellium.jack.bo.IBOHomeEJB2" extends="javax.ejb.EJBHome" local-class="com.itellium.jack.bo.LIBOHomeEJB2"
 *           extends="javax.ejb.EJBLocalHome"
 */
public class DeviceGroupLinkService extends BusinessObject implements IDeviceGroupLinkService {

  protected DeviceGroupLinkService() throws BOException, RemoteException {
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public void save(DeviceGroupLinkDTO dto) throws BOException, RemoteException {
    // A BOException or RemoteException from the domain object is logged and rethrown unchanged, so
    // the caller sees its original type and message.
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      DeviceGroupLink.save(dto);
    }
    catch (BOException boe) {
      if(log.isErrorEnabled()){
        log.error("Error saving DeviceGroupLink", boe);
      }
      throw boe;
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled()) {
          log.error("Error saving DeviceGroupLink", re);
      }
      throw re;
    }
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public void delete(DeviceGroupLinkDTO dto) throws BOException, RemoteException {
    // The message is built from the DTO's toString only when debug logging is enabled.
    if (log.isDebugEnabled()) {
      log.debug("DeviceGroupLinkService.delete dto=" + dto);
    }
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      // Failures are handled exactly as in save: logged, then rethrown unchanged.
      DeviceGroupLink.delete(dto);
    }
    catch (BOException boe) {
      if(log.isErrorEnabled()) {
        log.error("Error deleting DeviceGroupLink", boe);
      }
      throw boe;
    }
    catch (RemoteException re) {
      if(log.isErrorEnabled()) {
        log.error("Error deleting DeviceGroupLink", re);
      }
      throw re;
    }
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public RecordBlock fetchByGroupAndDevice(PrimaryKey deviceGroupId, PrimaryKey deviceId, int start, int blockSize)
          throws BOException, RemoteException {
    RecordBlock records = null;
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      // With debug off, the block is returned as received, null included; with debug on, it is
      // read for its size and records before being returned.
      records = DeviceGroupLink.fetchByGroupAndDevice(deviceGroupId, deviceId, start, blockSize);
      if (log.isDebugEnabled()) {
        log.debug("deviceGroupId: " + deviceGroupId + " deviceId: " + deviceId + " records: " + records.getSize());
        Iterator i = records.getRecords().iterator();
        while (i.hasNext()) {
          DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO)i.next();
          log.debug("dto: " + dto);
        }
      }
      return records;
    }
    catch (BOException boe) {
      if(log.isErrorEnabled()){
        log.error("Error finding DeviceGroupLinks", boe);
      }
      // Replaces the BOException with a new one carrying this message and the original as cause,
      // unlike save and delete, which rethrow theirs.
      throw new BOException("Error finding DeviceGroupLinks", boe);
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding DeviceGroupLinks", re);
      }
      // A RemoteException is not wrapped and reaches the caller as thrown.
      throw re;
    }
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public RecordBlock searchByDeviceGroup(PrimaryKey deviceGroupId, String deviceCode,
                  int deviceCodeSearchType, String deviceName,
                  int deviceNameSearchType, int start, int blockSize)
          throws BOException, RemoteException {
    RecordBlock records = null;
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      // All filter and paging arguments are passed through in the same order, so their meaning is
      // whatever the domain object gives them.
      records = DeviceGroupLink.searchByDeviceGroup(deviceGroupId, deviceCode, deviceCodeSearchType,
              deviceName, deviceNameSearchType, start, blockSize);
      if (log.isDebugEnabled()) {
          // Only the code filter, its search type and the size are logged; the name filter is left
          // out.
          log.debug("code: " + deviceCode + " searchType: " + deviceCodeSearchType + " records: " + records.getSize());
          Iterator i = records.getRecords().iterator();
          while (i.hasNext()) {
              DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO) i.next();
              log.debug("dto: " + dto);
          }
      }
      return records;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
          log.error("Error finding DeviceGroupLink", boe);
      }
      throw new BOException("Error finding DeviceGroupLink", boe);
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled()) {
          log.error("Error finding DeviceGroupLink", re);
      }
      throw re;
    }
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public RecordBlock searchByDevice(PrimaryKey deviceId, String deviceGroupCode,
                  int deviceGroupCodeSearchType, String deviceGroupDescription,
                  int deviceGroupDescriptionSearchType, int start, int blockSize)
          throws BOException, RemoteException {
    RecordBlock records = null;
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      // Mirrors searchByDeviceGroup, filtering by device and group code or description instead of
      // by group and device code or name.
      records = DeviceGroupLink.searchByDevice(deviceId, deviceGroupCode, deviceGroupCodeSearchType,
              deviceGroupDescription, deviceGroupDescriptionSearchType, start, blockSize);
      if (log.isDebugEnabled()) {
          log.debug("name: " + deviceGroupCode + " searchType: " + deviceGroupCodeSearchType + " records: " + records.getSize());
          Iterator i = records.getRecords().iterator();
          while (i.hasNext()) {
              DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO) i.next();
              log.debug("dto: " + dto);
          }
      }
      return records;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
          log.error("Error finding DeviceGroupLink", boe);
      }
      // A BOException is wrapped here too, with the original as cause.
      throw new BOException("Error finding DeviceGroupLink", boe);
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled()) {
          log.error("Error finding DeviceGroupLink", re);
      }
      throw re;
    }
  }

  /**
   * @ejb.interface-method
   * @ejb.transaction type="Required"
   */
  public DeviceGroupLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    try {
      IDeviceGroupLink DeviceGroupLink = DeviceGroupLinkHome.create();
      // The result is cast to DeviceGroupLinkDTO, so a null result is returned as null, while an
      // object of another type would raise ClassCastException.
      DeviceGroupLinkDTO link = (DeviceGroupLinkDTO)DeviceGroupLink.findByPrimaryKey(primaryKey);
      return link;
    }
    catch (BOException boe) {
      if(log.isErrorEnabled()) {
          log.error("Error finding DeviceGroupLink", boe);
      }
      throw new BOException("Error finding DeviceGroupLink", boe);
    }
    catch (RemoteException re) {
      if(log.isErrorEnabled()) {
        log.error("Error finding DeviceGroupLink", re);
      }
      throw re;
    }
  }

}
