/*
 * Declares save, delete and lookup operations for ProductGroupTypeDTO records, which the finders
 * relate to a name, a parent key, a structure key (pstrKey) or a level number. Save and delete
 * each come with and without a caller-supplied ITransactionContext, and unlike the structure
 * service both save forms return void.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

public interface IProductGroupTypeService {
  
  public void save(ProductGroupTypeDTO productGroupTypeDTO) throws BOException, RemoteException;
  
  public void save(ITransactionContext context, ProductGroupTypeDTO productGroupTypeDTO) throws BOException, RemoteException;
  
  public void delete(ProductGroupTypeDTO productGroupTypeDTO) throws BOException, RemoteException;
  
  public void delete(ITransactionContext context, ProductGroupTypeDTO productGroupTypeDTO) throws BOException, RemoteException;
  
  public ProductGroupTypeDTO findByPrimaryKey(PrimaryKey pgtyKey) throws BOException, RemoteException;
  
  public ProductGroupTypeDTO findByName(String pgtyName) throws BOException, RemoteException;
  
  public ProductGroupTypeDTO findByParent(PrimaryKey pgtyKey) throws BOException, RemoteException;
  
  public ProductGroupTypeDTO fetchByStructureAndParentNull(PrimaryKey pstrKey) throws BOException, RemoteException;
  
  public ProductGroupTypeDTO findByStructureAndLevel(PrimaryKey pstrKey, int pgtyLevel) throws BOException, RemoteException;
  /**
   * The only finder here that returns a RecordBlock rather than one DTO; it takes two int
   * arguments besides the structure key.
   */
  public RecordBlock findByStructure(PrimaryKey pstrKey, int sboStart, int sboNumber) throws BOException, RemoteException;
  
  /**
   * Returns a plain int worked out from an organisational unit, not a DTO.
   */
  public int getDepartmentLevelNumber(IOrganisationalUnitBE orgUnitBE) throws BOException, RemoteException;
  
}
