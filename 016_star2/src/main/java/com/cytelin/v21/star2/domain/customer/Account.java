/*
 * Domain account: the persistence account class under the domain interface.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.AccountDTO;

public class Account extends AccountDTO implements IAccount {

}
