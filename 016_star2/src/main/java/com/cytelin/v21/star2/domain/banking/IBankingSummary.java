/*
 * Domain interface for banking summaries, inheriting all its members from the DTO interface.
 */
package com.cytelin.v21.star2.domain.banking;

import com.cytelin.v21.star2.persistence.banking.IBankingSummaryDTO;

public interface IBankingSummary extends IBankingSummaryDTO {

}
