/*
 * Builds one order file in a comma-separated layout: the file name, an H record with the
 * supplier's ordering code and the order number, an L record per line with product code and
 * quantity, and a T record with line count and total quantity. Apart from the name fields, values
 * are written at their natural length, and a deleted order gets an empty trailer.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

public final class PHOrderFileFormat extends BaseOrderFileFormat implements IOrderFileFormat {

  public PHOrderFileFormat() {
  }

  public String createFileName(String orderPath, IPurchaseOrder po, OrganisationalUnitDTO orgu, String transmissionTime) {
    StringBuffer fileName = new StringBuffer(100);

    fileName.append('c');

    // Pad the supplier's alternate code to at least 4 characters with
    // leading zeros (5 becomes 0005); a missing code is treated as empty.
    String supplierCode = po.getSupplier().getAlternateCode(); 
    
    if (supplierCode == null) {
      supplierCode = "";
    }
    
    fileName.append(StringUtils.pad(supplierCode, 4, "0"));
    
    // The order number is padded with '0' to three characters, so order 7 with alternate code 5
    // gives the name c0005007.dat.
    fileName.append(StringUtils.pad(String.valueOf(po.getNumber()), 3, "0"));
    fileName.append(".dat");

    return orderPath + fileName.toString().trim();
  }

  public String createHeader(IPurchaseOrder po, OrganisationalUnitDTO storeOrg, OrganisationalUnitDTO compOrg) {
    StringBuffer hd = new StringBuffer(100);
    int numLength =  String.valueOf(po.getNumber()).length();
    hd.append('H');
    hd.append(',');
    SuppOrguLinkDTO suol = null;
    try {
      // The ordering code comes from the supplier's link to the store.
      suol = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), storeOrg.getPrimaryKey());
      // fall back to the company-level link
      if (suol == null)
        suol = SuppOrguLinkHome.create().findBySupplierAndOrgu(po.getSupplier().getPrimaryKey(), compOrg.getPrimaryKey());
      hd.append((suol == null ? "" : suol.getOrderingCode()));
    } catch (Exception e) {
      // Any failure in the lookup leaves the code empty, so the header still comes out as "H,,"
      // followed by the order number.
      hd.append("");
    }

    hd.append(',');
    hd.append(String.valueOf(po.getNumber()));

    return hd.toString().trim();
  }

  public String createLine(IPurchaseOrder po, IPurchaseOrderLine pline, OrganisationalUnitDTO storeOrg, OrganisationalUnitDTO compOrg) {
    StringBuffer line = new StringBuffer(100);

    line.append('L');
    line.append(',');
    line.append(pline.getSupplierProductCode().trim());
    line.append(',');
    line.append(pline.getOrderQuantity().toString());

    return line.toString();
  }

  public String createTrailer(IPurchaseOrder po) {
    StringBuffer trail = new StringBuffer(100);

    trail.append('T');
    trail.append(',');
    trail.append(String.valueOf(po.getPurchaseOrderLines().size()));
    trail.append(',');
    trail.append(String.valueOf(po.getTotalQty()));

    return trail.toString();
  }

  /**
   * Returns an empty string, because this layout has no trailer for a deleted order.
   */
  public String createDeletedTrailer() {
    StringBuffer trail = new StringBuffer();

    return trail.toString();
  }

}
