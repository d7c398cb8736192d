/*
 * Declares the product-position query operations. Each one takes an organisational unit and a
 * paging window given by start and blockSize, and returns a RecordBlock. ProductPosition
 * implements each one as a single DAO call inside its own transaction.
 */
package com.cytelin.v21.star.domain.sectionstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

public interface IProductPosition extends IDataBusinessObject {

  /**
   * searchType, start and blockSize are passed unchanged to the data layer.
   */
  public RecordBlock searchByName(OrganisationalUnitDTO organisationalUnit, String name, int searchType, int start, int blockSize)
      throws BOException, RemoteException;

  public RecordBlock findByName(OrganisationalUnitDTO organisationalUnit, String name, int start, int blockSize) throws BOException, RemoteException;
  
  public RecordBlock findByProductKey(OrganisationalUnitDTO orgUnit, IProduct product, int start, int blockSize) throws BOException, RemoteException;
}
