package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.persistence.taxrates.IPersistenceTaxDetailsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * codes stays null until the first addTaxGroup or setCodes call, so getCodes can return null.
 */
public class TaxDetailsBase implements IPersistenceTaxDetailsDTO, Serializable {

    /** A collection of codes that are used in the transaction */
    protected Collection codes;

    /**
     * Returns the collection of tax codes that are associated with the transaction.
     *
     * @return The tax codes as a Collection object
     */
    public Collection getCodes() {
        return codes;
    }

    // called by classes within the package to set the tax codes in the object.
    protected void setCodes(Collection codes) {
        // Keeps the caller's collection reference, so later addTaxGroup calls write into that same
        // collection.
        this.codes = codes;
    }

    // add a tax code the the set of codes associated with this tax
    protected void addTaxGroup(ITaxGroup taxGroup) {
        // Created lazily. ArrayList keeps insertion order and accepts duplicates and null entries.
        if (codes == null) {
            codes = new ArrayList();
        }
        codes.add(taxGroup);
    }
}
