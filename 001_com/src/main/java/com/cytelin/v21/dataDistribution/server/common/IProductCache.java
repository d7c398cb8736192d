/*
 * Declares the product service: registering and removing products or skus, resolving a sku to its
 * product id (declaring VException), and invalidating the cache.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.iface.IDProduct;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.VException;

/**
 * The service ProductCache offers to the other components (getServiceObject("ProductCache")).
 */
public interface IProductCache {
  void setExpectedProductNumber(String expectedProductNumber);
  void registerProduct(IDProduct newProduct);
  void registerIdAndSku(BigDecimal id, String sku);
  void removeProduct(IDProduct deletedProduct);
  void removeSku(String deletedSku);
  BigDecimal getIdForSku(String sku) throws VException;
  void invalidateProductCache();
}
