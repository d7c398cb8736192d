/*
 * Declares the operations a caller uses to save, delete and look up ProductGroupStructureDTO
 * records, plus the SboPstrParamDTO parameters read or written alongside a structure. Lookups come
 * in two shapes: finds and fetches that return one DTO, and searches that return a RecordBlock.
 * Every method declares both BOException and RemoteException, so callers must handle both. Save
 * and delete are each overloaded three ways: a plain form, a form taking a caller-supplied
 * ITransactionContext, and a form that also carries a parameter DTO and a Collection.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IProductGroupStructureService {
  
  public void save(ProductGroupStructureDTO productGroupStructureDTO) throws BOException, RemoteException;
  
  /**
   * Unlike the one-argument save, this overload takes the caller's ITransactionContext and returns
   * a ProductGroupStructureDTO instead of void.
   */
  public ProductGroupStructureDTO save(ITransactionContext context, ProductGroupStructureDTO productGroupStructureDTO) throws BOException, RemoteException;
  
  public void delete(ProductGroupStructureDTO productGroupStructureDTO) throws BOException, RemoteException;
  
  public void delete(ITransactionContext context, ProductGroupStructureDTO productGroupStructureDTO) throws BOException, RemoteException;
  
  public ProductGroupStructureDTO fetchByConstant(int psconConstant) throws BOException, RemoteException;
  
  public ProductGroupStructureDTO fetchByNameAndConstant(String psconName, int psconConstant) throws BOException, RemoteException;
  
  public ProductGroupStructureDTO findByPrimaryKey(PrimaryKey pstrKey) throws BOException, RemoteException;
  
  /**
   * Filters beyond the name, constant or key are passed as plain int values, and the same
   * cancelled and startType pair recurs across every search in this interface.
   */
  public RecordBlock searchByConstant(int psconConstant, int cancelled, int startType) throws BOException, RemoteException;
  
  public RecordBlock searchByName(String psconName, int cancelled, PrimaryKey orguKey, int startType, int startOrNone) throws BOException, RemoteException;
  
  /**
   * Differs from searchByName by taking the home organisational unit as an IOrganisationalUnitBE
   * rather than a key, and by adding a trailing int mode.
   */
  public RecordBlock searchByNameAndType(String psconName, int cancelled, int startType, IOrganisationalUnitBE home, int startOrNone, int mode) throws BOException, RemoteException;
  
  public ProductGroupStructureDTO findByName(String psconName) throws BOException, RemoteException;
  
  public RecordBlock searchDeptByName(String psconName, int cancelled, PrimaryKey orguKey, int startType, int startOrNone) throws BOException, RemoteException;
  
  public ProductGroupStructureDTO findDeptByName(String strDeptName) throws BOException, RemoteException;
  
  public RecordBlock searchByDescription(String psconDescription, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  public RecordBlock searchByOrgUnit(PrimaryKey orguKey, int cancelled, int startType) throws BOException, RemoteException;
  
  public RecordBlock searchByLocationId(PrimaryKey locationId, int cancelled, int startType) throws BOException, RemoteException;
  
  /**
   * Keyed by the same pstrKey type that findByPrimaryKey takes, so one structure key serves both
   * the structure and its SboPstrParamDTO.
   */
  public SboPstrParamDTO fetchOrderGroupParams(PrimaryKey pstrKey) throws BOException, RemoteException;
  
  /**
   * The exceptions argument is a raw Collection, so the compiler does not check its element type;
   * the same holds for the matching delete.
   */
  public void save(ProductGroupStructureDTO productGroupStructureDTO, SboPstrParamDTO paramDTO, Collection exceptions) throws BOException, RemoteException;
  
  public void delete(ProductGroupStructureDTO productGroupStructureDTO, SboPstrParamDTO paramDTO, Collection exceptions) throws BOException, RemoteException;
  
}
