package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.displaytag.decorator.TableDecorator;

/**
 * Supplier wrapper for the Product Entry Bar - quick add screen.
 *
 */
public class EntryBarSupplierWrapper extends TableDecorator {

    /**
     * Accessor for part of current row object code.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkCode() {
        SupplierDTO supplierDTO = (SupplierDTO) this.getCurrentRowObject();
        return "<a href=\"/maintenance/entrySearchSupplier.do?supplierCode=" + supplierDTO.getSupplierCode() + "\">" + supplierDTO.getSupplierCode() + "</a>";
    }

    /**
     * Accessor for part of current row object name.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkName() {
        SupplierDTO supplierDTO = (SupplierDTO) this.getCurrentRowObject();
        return "<a href=\"/maintenance/entrySearchSupplier.do?supplierCode=" + supplierDTO.getSupplierCode() + "\">" + supplierDTO.getSupplierName() + "</a>";
    }

}
