/*
 * Domain banking summary that adds nothing to the persistence DTO it extends.
 */
package com.cytelin.v21.star2.domain.banking;

import com.cytelin.v21.star2.persistence.banking.BankingSummaryDTO;

public class BankingSummary extends BankingSummaryDTO implements IBankingSummary {

}
