/*
 * Saves and queries purchase-order headers through named SQL-map statements, each called with a
 * HashMap of named parameters. getType repeats its lookup up the organisation hierarchy.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDAO extends BaseFactoryAwareSqlMapClientDao implements IPurchaseOrderDAO
{
   /**
    * Statement ids are this prefix plus a name; for example GET is PurchaseOrder.get.
    */
   private static final String NAMESPACE = "PurchaseOrder.";
   private static final String GET = NAMESPACE + "get";
   private static final String UPDATE_METHOD = NAMESPACE + "update";
   private static final String INSERT_METHOD = NAMESPACE + "insert";

   public void save(IPurchaseOrderPI purchaseOrderPI)
   {
      // A null primary key means the header is new, so the insert statement runs. Otherwise the
      // update statement id is passed through the same insert call.
      if (purchaseOrderPI.getPrimaryKey() == null)
      {
         insert(INSERT_METHOD, purchaseOrderPI);
      }
      else
      {
         insert(UPDATE_METHOD, purchaseOrderPI);

      }
   }

   public IPurchaseOrderTypePI getType(int constant, IOrganisationalUnitPI organisation)
   {
      IOrganisationalUnitPI currentOrganisation = organisation;
      // Tries the given unit, then each parent in turn, and returns the first match. A null
      // organisation, or a chain with no match, returns null.
      while (currentOrganisation != null)
      {
         IPurchaseOrderTypePI type = getTypeInternal(constant, currentOrganisation);
         if (type != null)
         {
            return type;
         }
         else
         {
            currentOrganisation = currentOrganisation.getParentOrgUnit();
         }
      }
      return null;
   }

   private IPurchaseOrderTypePI getTypeInternal(int constant, IOrganisationalUnitPI organisation)
   {
      Map params = new HashMap();
      params.put("constant", constant);
      params.put("organisation", organisation);
      return (IPurchaseOrderTypePI) queryForObject(NAMESPACE + "getPurchaseOrderTypeByOrgUnitAndConstant", params);
   }


   public IPurchaseOrderPI fetchByNumber(Long number)
   {
      // Java runs asserts only when enabled with -ea, so otherwise a null number reaches the
      // query.
      assert number != null : "Must have a number";
      Map params = new HashMap();
      params.put("orderNumber", number);
      return (IPurchaseOrderPI) queryForObject(NAMESPACE + "getPurchaseOrderByOrderNumber", params);
   }

   public List fetchBySupplier(ISupplierPI supplier, IValidationCodePI raised, IValidationCodePI status)
   {
      // Only supplier is asserted; raised and status go into the map as given.
      assert supplier != null : "Must search using a supplier";
      Map params = new HashMap();
      params.put("supplier", supplier);
      params.put("raised", raised);
      params.put("status", status);
      return (List) queryForList(GET, params);
   }
}
