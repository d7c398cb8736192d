/*
 * Domain-level stock profile type that adds nothing beyond its persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.stockprofile;

import com.cytelin.v21.star2.persistence.stockprofile.IStockProfileDTO;

public interface IStockProfile extends IStockProfileDTO {
}
