/*
 * Declares two paged device-error queries: a name search whose int selects the match mode, and an
 * unfiltered fetch of all records.
 */
package com.cytelin.v21.star.maintenance.service.deviceError;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IDeviceErrorService {

  RecordBlock searchScaleErrorsByName(String name, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;
  RecordBlock findAll(int startRecord, int blockSize) throws BOException, RemoteException;
}
