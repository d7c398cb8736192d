/*
 * Declares two paged searches over product images, one by filename and one from a start date, each
 * taking iStart and iNumber and returning a RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

public interface IProductImageService {
  public RecordBlock searchByFilename(String strFilename, int iStart, int iNumber) throws BOException, RemoteException;
  
  public RecordBlock searchByDatestamp(Date dtDateFrom, int iStart, int iNumber) throws BOException, RemoteException;
}
