/*
 * Contract for searching category structures and saving product display positions. Every method
 * can fail with RemoteException or the library BOException.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.List;

public interface IProductItemSelectionManager {

  /**
   * The implementation treats each list element as a CategoryProductsStructure.
   */
  public void saveItemSelectionPositions(List itemSelections) throws RemoteException, BOException;

  public RecordBlock findStructureByName(String catalogAdapterName, int locationKey) throws RemoteException, BOException;

  public RecordBlock findStructureByProduct(String categoryName, int locationKey,
                                     IOrganisationalUnitBE organisationalUnitBE) throws RemoteException, BOException;

}
