/*
 * Converts one local price between its form form and its persisted form: LocalPriceView holds
 * every value as text for the page, while LocalPriceDTO holds typed keys, an int constant, a
 * BigDecimal price and a boolean flag. storeViewInDTOGeneral parses the text into typed values and
 * turns blank or unparseable input into null or 0 instead of throwing. storeDTOInView turns each
 * typed value back into text. The view's primary key is never copied into the DTO, so the DTO
 * keeps whatever primary key it already had.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.math.BigDecimal;

public class LocalPriceUnsetRoutines {

  /** Store a View in a DTO
   * @param localPriceDTO DTO
   * @param localPriceView View
   */
  public static void storeViewInDTOGeneral(LocalPriceDTO localPriceDTO, LocalPriceView localPriceView) {
    // A null or empty key string becomes a null key rather than a SimplePrimaryKey built from
    // empty text. The product, price band and puos keys below follow the same rule.
    if(localPriceView.getOrgUnitKey() != null && !localPriceView.getOrgUnitKey().equals("")) {
      localPriceDTO.setOrgUnitKey(new SimplePrimaryKey(localPriceView.getOrgUnitKey().toString()));
    } else {
      localPriceDTO.setOrgUnitKey(null);
    }
    // Blank and non-numeric text both give 0. For example, "12" gives 12, while "abc" or "" gives
    // 0.
    if(localPriceView.getPriceConstant() != null && !localPriceView.getPriceConstant().equals("")) {
      try {
        localPriceDTO.setPriceConstant(Integer.parseInt(localPriceView.getPriceConstant()));
      } catch(NumberFormatException nfe) {
        localPriceDTO.setPriceConstant(0);
      }
    } else {
      localPriceDTO.setPriceConstant(0);
    }
    localPriceDTO.setProductSku(localPriceView.getProductSku());
    localPriceDTO.setProductName(localPriceView.getProductName());
    if(localPriceView.getProductKey() != null && !localPriceView.getProductKey().equals("")) {
      localPriceDTO.setProductKey(new SimplePrimaryKey(localPriceView.getProductKey().toString()));
    } else {
      localPriceDTO.setProductKey(null);
    }
    if(localPriceView.getPriceBandKey() != null && !localPriceView.getPriceBandKey().equals("")) {
      localPriceDTO.setPriceBandKey(new SimplePrimaryKey(localPriceView.getPriceBandKey().toString()));
    } else {
      localPriceDTO.setPriceBandKey(null);
    }
    if(localPriceView.getPuosKey() != null && !localPriceView.getPuosKey().equals("")) {
      localPriceDTO.setPuosKey(new SimplePrimaryKey(localPriceView.getPuosKey().toString()));
    } else {
      localPriceDTO.setPuosKey(null);
    }

    // A blank price and text that BigDecimal rejects both give a null price rather than an error.
    // For example, "1.50" is kept as 1.50 with its scale, while "1,50" throws
    // NumberFormatException and gives null.
    if(localPriceView.getPrice() != null && !localPriceView.getPrice().equals("")) {
      try {
        localPriceDTO.setPrice(new BigDecimal(localPriceView.getPrice()));
      } catch(NumberFormatException nfe) {
          localPriceDTO.setPrice(null);
      }
    } else {
      localPriceDTO.setPrice(null);
    }
    localPriceDTO.setSellingUnitCode(localPriceView.getSellingUnitCode());
    // Only the exact text "on" yields true. Null, "off" and "ON" all yield false.
    localPriceDTO.setPrePriced("on".equals(localPriceView.getPrePriced()));

  }


  /** Store a DTO in a View
   * @param localPriceDTO DTO
   * @param localPriceView View
   */
  public static void storeDTOInView(LocalPriceDTO localPriceDTO, LocalPriceView localPriceView) {
    // Each key is written as its toString text, and a null key stays null in the view rather than
    // becoming empty text.
    if(localPriceDTO.getPrimaryKey() == null) {
      localPriceView.setPrimaryKey(null);
    } else {
      localPriceView.setPrimaryKey(localPriceDTO.getPrimaryKey().toString());
    }
    if(localPriceDTO.getOrgUnitKey() == null) {
      localPriceView.setOrgUnitKey(null);
    } else {
      localPriceView.setOrgUnitKey(localPriceDTO.getOrgUnitKey().toString());
    }
    // The price constant always becomes text and is never null. For example, 0 becomes "0", so a
    // blank constant entered earlier comes back as "0".
    localPriceView.setPriceConstant(localPriceDTO.getPriceConstant() + "");
    localPriceView.setProductSku(localPriceDTO.getProductSku());
    localPriceView.setProductName(localPriceDTO.getProductName());
    if(localPriceDTO.getProductKey() == null) {
      localPriceView.setProductKey(null);
    } else {
      localPriceView.setProductKey(localPriceDTO.getProductKey().toString());
    }
    if(localPriceDTO.getPriceBandKey() == null) {
      localPriceView.setPriceBandKey(null);
    } else {
      localPriceView.setPriceBandKey(localPriceDTO.getPriceBandKey().toString());
    }
    if(localPriceDTO.getPuosKey() == null) {
      localPriceView.setPuosKey(null);
    } else {
      localPriceView.setPuosKey(localPriceDTO.getPuosKey().toString());
    }
    if(localPriceDTO.getPrice() == null) {
      localPriceView.setPrice(null);
    } else {
      localPriceView.setPrice(localPriceDTO.getPrice().toString());
    }
    localPriceView.setSellingUnitCode(localPriceDTO.getSellingUnitCode());
    // False is written as "off" rather than null. storeViewInDTOGeneral reads "off" back as false.
    localPriceView.setPrePriced(localPriceDTO.getPrePriced() ? "on" : "off");
  }

}
