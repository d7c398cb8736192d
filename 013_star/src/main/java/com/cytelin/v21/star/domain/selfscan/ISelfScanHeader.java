/*
 * Contract for the self-scan header business object, adding only delete to the base data
 * interface.
 */
package com.cytelin.v21.star.domain.selfscan;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

import java.rmi.RemoteException;

public interface ISelfScanHeader extends IDataBusinessObject {

  public void delete() throws BOException, RemoteException;
}
