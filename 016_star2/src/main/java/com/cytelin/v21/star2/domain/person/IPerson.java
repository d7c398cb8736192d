package com.cytelin.v21.star2.domain.person;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.designation.IDesignation;
import com.cytelin.v21.star2.persistence.person.IPersonDTO;

/**
 * Domain view of a person that exposes address and designation as domain types over the persisted
 * DTO.
 */
public interface IPerson extends IPersonDTO {

    /**
     * @return IAddress
     */
    IAddress getAddress();

    /**
     * @param address The address to set.
     */
    void setAddress(IAddress address);
    /**
     * @return IDesignation
     */
    IDesignation getDesignation();
    /**
     * @param designation IDesignation to set.
     */
    void setDesignation(IDesignation designation);

}
