package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;

import java.util.Date;
import java.util.List;

/**
 * Defines all methods a SuggestedOrderAudit Dao must implement.
 */
public interface ISuggestedOrderAuditDao
{
  /**
   * @param organisationalUnit
   * @param supplier
   * @param dateSchedule
   * @param dateScheduleNext
   * @return List of suggested order audits.
   */
  List findSuggestedOrderAudit(IOrganisationalUnitPI organisationalUnit, ISupplierPI supplier, Date dateSchedule,
      Date dateScheduleNext);
  /**
   * @param organisationalUnit
   * @param supplier
   * @param dateSchedule
   * @param dateScheduleNext
   * @param revision
   * @return List of suggested order audits.
   */
  List findSuggestedOrderAudit(IOrganisationalUnit organisationalUnit, ISupplier supplier, Date dateSchedule,
      Date dateScheduleNext, String revision);

  /**
   * @param organisationalUnit
   * @param supplier
   * @param purchaseOrder
   * @return Persisted suggested order audit process.
   */
  ISuggestedOrderAuditPI findSuggestedOrderAudit(IOrganisationalUnitPI organisationalUnit, ISupplierPI supplier,
      IPurchaseOrderPI purchaseOrder);

  /**
   * @param audit
   */
  void save(ISuggestedOrderAuditPI audit);
}
