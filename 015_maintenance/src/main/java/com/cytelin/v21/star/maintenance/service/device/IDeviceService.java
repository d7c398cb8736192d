/*
 * Declares the contract for device maintenance. It covers saving and deleting devices, paged
 * searches and fetches that return RecordBlocks, single-device lookups by key, hardware id, org
 * unit or description, and managing a device's personality links. In the search methods each text
 * filter comes with an int search type, and most RecordBlock methods take a start record and block
 * size. Every method except the two personality lookups declares BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IDeviceService {
  // ------- Device Management Services -------
  public void save(DeviceDTO device) throws BOException, RemoteException;

  public void delete(DeviceDTO device) throws BOException, RemoteException;

  /**
   * Each of the five text filters is followed by its own int search type, and the last two ints
   * are the paging start and size.
   */
  public RecordBlock searchByTypeCodeHardwareIdOrgUnit(String deviceTypeCode,
      int deviceTypeCodeSearchType, String hardwareId, int hardwareIdSearchType,
      String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
      int orgUnitDescriptionSearchType, String deviceName, int deviceNameSearchType,
      String deviceDescription, int deviceDescriptionSearchType, int startRecord, int blockSize)
      throws BOException, RemoteException;

  /**
   * Takes the same filter and paging parameters as searchByTypeCodeHardwareIdOrgUnit, with an
   * extra sharingOrgUnitId key placed just before the paging pair.
   */
  public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(String deviceTypeCode,
      int deviceTypeCodeSearchType, String hardwareId, int hardwareIdSearchType,
      String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
      int orgUnitDescriptionSearchType, String deviceName, int deviceNameSearchType,
      String deviceDescription, int deviceDescriptionSearchType, PrimaryKey sharingOrgUnitId,
      int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Declared with exactly the same parameters as searchTillsByTypeCodeHardwareIdOrgUnit.
   */
  public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(String deviceTypeCode,
      int deviceTypeCodeSearchType, String hardwareId, int hardwareIdSearchType,
      String orgUnitCode, int orgUnitCodeSearchType, String orgUnitDescription,
      int orgUnitDescriptionSearchType, String deviceName, int deviceNameSearchType,
      String deviceDescription, int deviceDescriptionSearchType, PrimaryKey sharingOrgUnitId,
      int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Filters by a type key plus a code and a description, each with its own search type.
   */
  public RecordBlock searchDevicesByTypeCodeandName(PrimaryKey type, String entityCode,
      int entityCodeSearchType, String entityDescription, int entityDescriptionSearchType,
      int startRecord, int blockSize) throws BOException, RemoteException;

  public DeviceDTO findByOrgUnitDeviceTypeAndDescription(PrimaryKey orgUnitId,
      PrimaryKey deviceTypeId, String description) throws BOException, RemoteException;

  public RecordBlock fetchByType(PrimaryKey type, int startRecord, int blockSize)
      throws BOException, RemoteException;

  public DeviceDTO fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  public DeviceDTO findTillByHardwareId(String hardwareId) throws BOException, RemoteException;

  public DeviceDTO findTerminalByHardwareId(String terminalHardwareId) throws BOException,
      RemoteException;

  public RecordBlock fetchByOrgUnitId(PrimaryKey orgUnitId, int startRecord, int blockSize)
      throws BOException, RemoteException;

  public DeviceDTO findByOrgUnitAndDescription(PrimaryKey ouPrimaryKey, String description)
      throws BOException, RemoteException;

  /**
   * starRecord sits where the other paged fetches put their start record, ahead of blockSize.
   */
  public RecordBlock fetchTillsByLocation(PrimaryKey locationId, PrimaryKey orgUnitId,
      int starRecord, int blockSize) throws BOException, RemoteException;

  /**
   * This lookup and the list lookup below declare no checked exceptions, so an implementation must
   * handle or wrap any BOException or RemoteException itself.
   */
  public DevicePersonalityDTO findDevicePersonality(DeviceDTO key);

  /**
   * Returns a raw List, so its element type is not declared here.
   */
  public List findDevicePersonalies(DeviceDTO key);

  /**
   * Links one personality by its key; savePersonalityLinks below takes a typed list of personality
   * DTOs instead.
   */
  public void savePersonalityLink(DeviceDTO td, PrimaryKey personalityId) throws BOException,
      RemoteException;

  public void savePersonalityLinks(DeviceDTO td, List<DevicePersonalityDTO> devicePersonalities)
      throws BOException, RemoteException;

  /**
   * Takes only the device and no personality key.
   */
  public void deletePersonalityLink(DeviceDTO td) throws BOException, RemoteException;

  /**
   * Has no paging arguments; fetchTills is the only other RecordBlock method without them.
   */
  public RecordBlock fetchUsableTills(PrimaryKey orgUnitId) throws BOException, RemoteException;

  /**
   * Combines the org unit and type keys with a single code filter and its search type.
   */
  public RecordBlock searchByOrguIdTypeIdCode(PrimaryKey orgUnitId, PrimaryKey typeId,
      String code, int codeSearchType, int start, int blockSize) throws BOException,
      RemoteException;

  public RecordBlock fetchTills(PrimaryKey orgUnitId) throws BOException, RemoteException;

}
