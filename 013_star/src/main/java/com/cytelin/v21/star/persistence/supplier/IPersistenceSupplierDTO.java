/*
 * Adds to the supplier DTO contract a readable and settable supplierOrganisationLinkId primary
 * key.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public interface IPersistenceSupplierDTO extends INewSupplierDTO {
    public PrimaryKey getSupplierOrganisationLinkId() ;
    public void setSupplierOrganisationLinkId(PrimaryKey supplierOrganisationLinkId);
}
