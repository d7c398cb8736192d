/*
 * Defines a purchase-order type as a code, description, title, approval flag and int constant,
 * belonging to one organisational unit.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IPurchaseOrderTypeDTO extends IPersistenceEntity
{
   IOrganisationalUnit getOrganisation();

   void setOrganisation(IOrganisationalUnit organisation);

   String getCode();

   void setCode(String code);

   String getDescription();

   void setDescription(String description);

   String getTitle();

   void setTitle(String title);

   boolean isApproved();

   void setApproved(boolean approved);

   /**
    * PurchaseOrderDAO.getType matches this constant together with the organisation, and falls back
    * to parent units when no match is found.
    */
   int getConstant();

   void setConstant(int constant);

}
