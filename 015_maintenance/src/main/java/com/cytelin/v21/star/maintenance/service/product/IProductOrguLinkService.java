/*
 * Declares operations on ProductOrguLinkDTO records, which pair a product key with an
 * organisational unit: update, save in a caller-supplied ITransactionContext, fetches by product
 * key, a central-product check and a factory for a new link. fetchByProductKeyOrguKey is
 * overloaded three ways.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.rmi.RemoteException;

public interface IProductOrguLinkService {
  
  public void update(ProductOrguLinkDTO productOrguLinkDTO) throws BOException, RemoteException;
  
  public ProductOrguLinkDTO save(ITransactionContext context, ProductOrguLinkDTO productOrguLinkDTO) throws BOException, RemoteException;
  
  public RecordBlock fetchByProductKey(PrimaryKey prdtKey) throws BOException, RemoteException;
  
  public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey prdtKey, PrimaryKey orguKey) throws BOException, RemoteException;
  
  /**
   * Takes both DTOs directly and declares no checked exceptions.
   */
  public boolean isCentralProduct(ProductOrguLinkDTO prorBO, OrganisationalUnitDTO orgUnitDTO);
  
  /**
   * Declares only BOException, not RemoteException.
   */
  public ProductOrguLinkDTO createNewProductOrguLink() throws BOException;
  
  public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, PrimaryKey orgUnitKey, PrimaryKey primaryKey) throws BOException, RemoteException;
  
  /**
   * Takes the organisational unit as an IOrganisationalUnitBE instead of a key.
   */
  public ProductOrguLinkDTO fetchByProductKeyOrguKey(PrimaryKey productKey, IOrganisationalUnitBE home) throws BOException, RemoteException;

}
