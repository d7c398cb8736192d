/*
 * Declares the contract for storing and querying links between devices and product groups. Save
 * and delete take a link DTO, lookup by primary key returns one link, and the three query methods
 * return a RecordBlock page chosen by a start position and block size. Every method declares
 * BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceProductGroupLinkDTO;

import java.rmi.RemoteException;

public interface IDeviceProductGroupLinkService {
  public void save(DeviceProductGroupLinkDTO link) throws BOException, RemoteException;

  public void delete(DeviceProductGroupLinkDTO link) throws BOException, RemoteException;

  public DeviceProductGroupLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,
      RemoteException;

  public RecordBlock fetchByGroupAndDevice(PrimaryKey prodGroupId, PrimaryKey deviceId, int start,
      int blockSize) throws BOException, RemoteException;

  /**
   * Each text filter comes with an int search type that selects how the string is matched; this
   * interface does not fix the meaning of those ints.
   */
  public RecordBlock searchByProductGroup(PrimaryKey productGroupId, String productGroupCode,
      int codeSearchType, String productGroupDescription, int descriptionSearchType, int start,
      int blockSize) throws BOException, RemoteException;

  public RecordBlock searchByDevice(PrimaryKey deviceId, String deviceGroupCode,
      int deviceGroupCodeSearchType, String deviceGroupDescription,
      int deviceGroupDescriptionSearchType, int start, int blockSize) throws BOException,
      RemoteException;

}
