package com.cytelin.v21.star2.domain.stockprofile;

import com.cytelin.v21.star2.persistence.stockprofile.IProductStockProfileDTO;

/**
 * Interface for ProductStockProfile business objects.
 * 
 * 
 */
public interface IProductStockProfile extends IProductStockProfileDTO {

}
