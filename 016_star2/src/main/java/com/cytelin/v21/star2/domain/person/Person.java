/*
 * Adds typed domain access to the address and designation of a person, which are held in
 * PersonDTO's persistence-side fields, by casting between the domain and persistence interfaces in
 * each direction.
 */
package com.cytelin.v21.star2.domain.person;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.designation.IDesignation;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.designation.IDesignationPI;
import com.cytelin.v21.star2.persistence.person.PersonDTO;

/**
 * Implementation of the IPerson interface.
 * @spring.bean name="person" singleton = "false"
 *
 */
public class Person extends PersonDTO implements IPerson{

    /**
     * @see com.cytelin.v21.star2.domain.person.IPerson#getAddress()
     */
    public IAddress getAddress() {
        return (IAddress)addressPI;
    }

    /**
     * @see com.cytelin.v21.star2.domain.person.IPerson#setAddress(com.cytelin.v21.star2.domain.address.IAddress)
     */
    public void setAddress(IAddress address) {
        // The argument must also implement IAddressPI, or the cast throws ClassCastException.
        this.addressPI = (IAddressPI)address;
    }
    /**
     * Get the designation.
     * @return IDesignation the designation.
     */
    public IDesignation getDesignation() {
        // Reads through getDesignationPI(), while the setter below writes the designationPI field
        // directly.
        return (IDesignation)getDesignationPI();
    }
    public void setDesignation(IDesignation designation) {
        this.designationPI = (IDesignationPI)designation;
    }
}
