package com.cytelin.v21.star2.domain.stockprofile;

import com.cytelin.v21.star2.persistence.stockprofile.StockProfileDTO;

/**
 * Domain object implementation for StockProfile
 * 
 * 
 */
public class StockProfile extends StockProfileDTO implements IStockProfile {

}
