package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupTypeService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.IProductGroupStructureReadOnlyService;
import com.cytelin.v21.star.maintenance.service.readonly.ProductGroupStructureReadOnlyServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for various Product Group Structure tasks.
 */
public class ProdGroupStructureHelper
{
  private static ILog log = LogFactory.getLog(ProdGroupStructureHelper.class);

  /**
   * Method to get the ProductGroupStructureDTO from the ProductGroupStructureService.
   *
   * @param structureKey   Primary key of the structure to retrieve
   *
   * @return ProductGroupStructureDTO  The retrieved structure
   *
   * @throws BOException       If theres a problem retrieving the structure
   * @throws RemoteException   If theres a problem on the remote service call
   */
  public static ProductGroupStructureDTO getStructure(PrimaryKey structureKey) throws BOException, RemoteException
  {
    // Initialise local variables
    IProductGroupStructureService prodGroupStructureService = ProductGroupStructureServiceHome.create();
    // This returns whatever the service finds for the key, with no check for a missing structure.
    ProductGroupStructureDTO prodGroupStructureDTO = prodGroupStructureService.findByPrimaryKey(structureKey);

    return prodGroupStructureDTO;

  }


  /**
   * Method to determine if the Structure can be maintained, i.e. no children are linked to it.
   *
   * @param structureKey  The primary key of the structure to be checked
   * @param orgUnit       The primary key of the Org Unit
   *
   * @return              Boolean - true if the Structure can be maintained.
   *
   * @throws BOException  If theres a problem with a business operator
   * @throws RemoteException If theres a problem on the remote service call
   */
  public static boolean canMaintain(PrimaryKey structureKey, PrimaryKey orgUnit) throws  BOException, RemoteException
  {
    // Initialise local variables
    IProductGroupStructureReadOnlyService prodGroupStructureReadOnlyService = ProductGroupStructureReadOnlyServiceHome.create();
    // Only the participating-groups lookup is used here. The orgUnit argument plays no part in the
    // result.
    ProductGroupStructureReadOnlyDTO dto = prodGroupStructureReadOnlyService.countParticpatingGroups(structureKey);

    // Determine if the Structure structure can be maintained, returns null if there are no children linked
    if (dto == null)
    {
      // A null result means no child groups are linked, so the structure can be maintained. Any
      // non-null result blocks maintenance whatever its contents.
      return true;
    }
    else
    {
      return false;
    }

  }
  
  /**
   * Method to return levels associated with the specified Product Group Structure.
   * 
   * @param structureKey Pk of the Product Group Structure
   * 
   * @return Model which is a collection of Levels for the structure
   * 
   * @throws BOException Bo that may be thrown in transaction
   * @throws RemoteException Error thrown if service call fails
   */
  public static Collection getLevels(PrimaryKey structureKey) throws BOException, RemoteException
  {
    // Initialise local variables
    IProductGroupTypeService prodGroupTypeService = ProductGroupTypeServiceHome.create();

    // Only the record collection of the returned block is passed back, with no block metadata.
    return prodGroupTypeService.findByStructure(structureKey, 1, -1).getRecords();
  }

  /**
   * Method to translate the structure constant to the localised text level description
   *
   * @param request The current HttpRequest
   *
   * @param structureConstant Structure Constant
   */
  public static String translateStructureType(HttpServletRequest request, int structureConstant)
  {
    String structureType;

    // Each constant maps to its own message key under productGroupStructure.constant. Constants 1
    // and 8 are the ones the controllers allow to be live with at most 5 levels.
    switch (structureConstant)
    {
      case 1:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.merchandising", null);
        break;
      case 2:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.ranging", null);
        break;
      case 3:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.analysis", null);
        break;
      case 4:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.imageSelection", null);
        break;
      case 5:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.productGroupRestriction", null);
        break;
      case 6:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.depositCharge", null);
        break;
      case 7:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.depositChargeRefund", null);
        break;
      case 8:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.department", null);
        break;
      case 9:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.linkedDepartment", null);
        break;
      case 11:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.alternate", null);
        break;
      case 12:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.seasons", null);
        break;
      case 13:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.catalogue", null);
        break;
      case 14:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.tariff", null);
        break;
      // Any constant without a case, such as 10, 0 or a negative value, gives the notDefined text
      // rather than failing.
      default:
        structureType =  MessageUtils.message(request, null, "productGroupStructure.constant.notDefined", null);
    }

    return structureType;
  }

  /**
   * Method to return a Collection of Product Group Structure Types for use on the view.
   * 
   * @param request The current HttpRequest
   * 
   * @return Collection containing Product Group Structure Types
   */
  public static Collection getStructureTypes(HttpServletRequest request)
  {
    // A new list is built on each call, so the labels follow the locale of the current request.
    Collection structureTypes = new ArrayList();
     
    // Create the ProductGroupStructureType members and add them to the list
    structureTypes.add(new ProdGroupStructureType(11, MessageUtils.message(request, null, "productGroupStructure.constant.alternate", null)));
    structureTypes.add(new ProdGroupStructureType(3, MessageUtils.message(request, null, "productGroupStructure.constant.analysis", null)));
    structureTypes.add(new ProdGroupStructureType(13, MessageUtils.message(request, null, "productGroupStructure.constant.catalogue", null)));
    structureTypes.add(new ProdGroupStructureType(8, MessageUtils.message(request, null, "productGroupStructure.constant.department", null)));
    structureTypes.add(new ProdGroupStructureType(6, MessageUtils.message(request, null, "productGroupStructure.constant.depositCharge", null)));
    structureTypes.add(new ProdGroupStructureType(7, MessageUtils.message(request, null, "productGroupStructure.constant.depositChargeRefund", null)));
    structureTypes.add(new ProdGroupStructureType(4, MessageUtils.message(request, null, "productGroupStructure.constant.imageSelection", null)));
    structureTypes.add(new ProdGroupStructureType(9, MessageUtils.message(request, null, "productGroupStructure.constant.linkedDepartment", null)));
    structureTypes.add(new ProdGroupStructureType(1, MessageUtils.message(request, null, "productGroupStructure.constant.merchandising", null)));
    structureTypes.add(new ProdGroupStructureType(5, MessageUtils.message(request, null, "productGroupStructure.constant.productGroupRestriction", null)));
    structureTypes.add(new ProdGroupStructureType(2, MessageUtils.message(request, null, "productGroupStructure.constant.ranging", null)));
    structureTypes.add(new ProdGroupStructureType(12, MessageUtils.message(request, null, "productGroupStructure.constant.seasons", null)));
    structureTypes.add(new ProdGroupStructureType(14, MessageUtils.message(request, null, "productGroupStructure.constant.tariff", null)));

    return structureTypes;
  }

  /**
   * Inner class used to support Product Group Structure drop type population.
   */
  public static class ProdGroupStructureType
  {
    /**
     * This is the structure constant, the same number translateStructureType switches on.
     */
    private int key;
    /**
     * This is the localised label shown for the constant.
     */
    private String value;

    public ProdGroupStructureType(int key, String value)
    {
      this.key = key;
      this.value = value;
    }

    /**
     * @return Returns the key.
     */
    public int getKey()
    {
      return key;
    }

    /**
     * @param key The key to set.
     */
    public void setKey(int key)
    {
      this.key = key;
    }

    /**
     * @return Returns the value.
     */
    public String getValue()
    {
      return value;
    }

    /**
     * @param value The value to set.
     */
    public void setValue(String value)
    {
      this.value = value;
    }
  }

}
