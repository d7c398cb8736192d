/*
 * Declares the device lookups of the business layer. Paged queries return a RecordBlock and end
 * with start and blockSize, while single-record finds return one DeviceDTO. Most search criteria
 * arrive as a string followed by its own int argument, whose values are defined by
 * implementations.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.rmi.RemoteException;

public interface IDevice extends IDataBusinessObject
{
    /**
     * Callers must keep the six string-and-int pairs in this exact order (type code, device code,
     * hardware id, org unit, variant code, version). Every string has the same type, so a
     * misplaced pair still compiles.
     */
    RecordBlock searchByTypeCodeHardwareIdOrgUnit(
            String typeCodeSearchStr, int typeCodesearchOp,
            String deviceCodeSearchStr, int deviceCodesearchOp,
            String hardwareIdSearchStr, int hardwareIdsearchOp,
            String orgUnitSearchStr, int orgUnitSearchOp,
            String variantCodeSearchStr, int variantCodesearchOp,
            String versionSearchStr, int versionSearchOp,
            int start, int blockSize) throws BOException, RemoteException;

    /**
     * Takes the same six pairs as searchByTypeCodeHardwareIdOrgUnit, plus an orgUnitKey before the
     * paging arguments.
     */
    RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(String typeCode, int typeCodeSearchFacility,
                                                       String code, int codeSearchFacility,
                                                       String hardwareId, int hardwareIdSearchFacility,
                                                       String orgUnit, int orgUnitSearchFacility,
                                                       String variant, int variantSearchFacility,
                                                       String version, int versionSearchFacility,
                                                       PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Shares the till search's parameter list exactly and differs only in name.
     */
    RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(String typeCode, int typeCodeSearchFacility,
                                                        String code, int codeSearchFacility,
                                                        String hardwareId, int hardwareIdSearchFacility,
                                                        String orgUnit, int orgUnitSearchFacility,
                                                        String variant, int variantSearchFacility,
                                                        String version, int versionSearchFacility,
                                                        PrimaryKey orgUnitKey, int start, int blockSize)
            throws BOException, RemoteException;

    /**
     * Narrows by a device type key and takes code and name strings, each with its own int
     * argument.
     */
    RecordBlock searchDevicesByTypeCodeandName(
            PrimaryKey deviceTypeKey,
            String deviceCodeSearchStr, int deviceCodesearchOp,
            String deviceNameSearchStr, int deviceNamesearchOp,
            int start, int blockSize)
            throws BOException, RemoteException;

    public DeviceDTO findByOrgUnitDeviceTypeAndDescription(PrimaryKey orgUnitKey, PrimaryKey deviceTypeKey, String description) throws BOException, java.rmi.RemoteException;

    /**
     * A paged listing by device type key, with no string criteria.
     */
    public RecordBlock fetchByType(PrimaryKey deviceType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * This and findTerminalByHardwareId take the same single hardware id string and return one
     * DeviceDTO.
     */
    public DeviceDTO findTillByHardwareId(String hardwareId) throws BOException, java.rmi.RemoteException;

    public DeviceDTO findTerminalByHardwareId(String hardwareId) throws BOException, java.rmi.RemoteException;

    public RecordBlock fetchByOrgUnitId(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, java.rmi.RemoteException;

    /**
     * Unlike fetchTillsByLocation and fetchByOrgUnitId, this method and fetchUsableTills take no
     * start or blockSize, so the caller cannot page their result.
     */
    public RecordBlock fetchTills(PrimaryKey orgUnitKey) throws BOException, RemoteException;

    public RecordBlock fetchUsableTills(PrimaryKey orgUnitKey) throws BOException, RemoteException;

    public RecordBlock fetchTillsByLocation(PrimaryKey orgUnitKey, PrimaryKey loctnKey, int start, int blockSize) throws BOException, RemoteException;

    public DeviceDTO findByOrgUnitAndDescription(PrimaryKey orgUnitKey, String description) throws BOException, java.rmi.RemoteException;

    /**
     * Combines an org unit key and a device type key with one code string and its int argument,
     * and is paged.
     */
    public RecordBlock searchByOrguIdTypeIdCode(PrimaryKey orgUnitKey, PrimaryKey devTypeKey, String code, int codeSearchFacility, int start, int blockSize) throws BOException, java.rmi.RemoteException;

}
