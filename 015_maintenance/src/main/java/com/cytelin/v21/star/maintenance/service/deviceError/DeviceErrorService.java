/*
 * Answers both device-error queries by getting a fresh domain object from DeviceErrorHome.create()
 * on each call. It passes the filter and paging arguments through unchanged and returns that
 * object's RecordBlock, with no logging or wrapping of exceptions.
 */
package com.cytelin.v21.star.maintenance.service.deviceError;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deviceerror.DeviceErrorHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class DeviceErrorService implements IDeviceErrorService {

  public RecordBlock searchScaleErrorsByName(String name, int searchType, int startRecord, int blockSize) 
          throws BOException, RemoteException {
    return DeviceErrorHome.create().searchScaleErrorsByName(name, searchType, startRecord, blockSize);
  }

  public RecordBlock findAll(int startRecord, int blockSize) throws BOException, RemoteException {
    return DeviceErrorHome.create().findAll(startRecord, blockSize);
  }
}
