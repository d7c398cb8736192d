package com.cytelin.v21.star2.persistence.purchaseorder;

public interface IPurchaseOrderLineDAO
{
   /**
    * The line and its header are passed as separate arguments.
    */
   void save(IPurchaseOrderLinePI purchaseOrderLinePI,IPurchaseOrderPI parentHeader);
}
