/*
 * Domain account interface that adds nothing to the persistence account contract.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.IAccountDTO;

public interface IAccount extends IAccountDTO {
    
}
