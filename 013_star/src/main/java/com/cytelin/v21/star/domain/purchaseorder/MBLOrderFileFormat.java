/*
 * Builds one order file in a fixed-width layout: a file name, an H header record, one D record per
 * order line and a T trailer holding counts. Fields are padded with '0' to fixed widths or cut to
 * their last digits, so each record keeps a set length for typical codes. Day codes come from the
 * inherited getDayCode, and a deleted order gets a trailer that reports no lines.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

public final class MBLOrderFileFormat extends BaseOrderFileFormat implements IOrderFileFormat {

  public MBLOrderFileFormat() {
  }



  public String createFileName(String orderPath, IPurchaseOrder po, OrganisationalUnitDTO orgu, String transmissionTime) {

    StringBuffer fileName = new StringBuffer(100);

    fileName.append('Q');
    //drop the first character of the store code
    fileName.append(orgu.getCode().substring(1));
    // Only the first two characters of a supplier code are kept, so "ABC" gives "AB"; shorter
    // codes go in whole.
    if ( po.getSupplier().getCode().trim().length() > 2 )
      fileName.append(po.getSupplier().getCode().substring(0, 2));
    else
      fileName.append(po.getSupplier().getCode());
    fileName.append(getDayCode(po.getDeliveryRequiredBy() ));
    fileName.append(getDayCode(po.getOrderRaisedDate() ));
    fileName.append('.');
    // Order numbers of three or more digits are used in full; shorter ones are padded with '0' to
    // three characters, so 7 becomes 007.
    if ( String.valueOf(po.getNumber()).trim().length() > 2 )
      fileName.append(String.valueOf(po.getNumber()));
    else
      fileName.append(StringUtils.pad(String.valueOf(po.getNumber()), 3, "0"));

    return orderPath + fileName.toString().trim();
  }

  public String createHeader(IPurchaseOrder po, OrganisationalUnitDTO storeOrg, OrganisationalUnitDTO compOrg) {
    StringBuffer hd = new StringBuffer(100);
    int numLength =  String.valueOf(po.getNumber()).length();
    hd.append('H');
    hd.append(StringUtils.pad(storeOrg.getCode().trim(), 4, "0"));
    // The header holds the order number in six characters: shorter numbers are padded, and longer
    // ones keep their last six digits, so 1234567 becomes 234567.
    if ( numLength < 7 )
      hd.append(StringUtils.pad(String.valueOf(po.getNumber()), 6, "0"));
    else
      hd.append(String.valueOf(po.getNumber()).substring(numLength - 6));
    hd.append(Dates.getDbDateOnly(po.getOrderRaisedDate().toString()));
    if ( po.getSupplier().getCode().trim().length() > 2 )
      hd.append(po.getSupplier().getCode().substring(0, 2));
    else
      hd.append(po.getSupplier().getCode());
    hd.append(getDayCode(po.getDeliveryRequiredBy() ));
    hd.append(Dates.getDbDateOnly(po.getDeliveryRequiredBy().toString()));
    // A second, three-character copy of the number follows, keeping the last three digits, so
    // 12345 gives 345.
    if ( numLength < 4 )
      hd.append(StringUtils.pad(String.valueOf(po.getNumber()), 3, "0"));
    else
      hd.append(String.valueOf(po.getNumber()).substring(numLength - 3));
    hd.append(StringUtils.pad(storeOrg.getCode().trim(), 4, "0"));

    return hd.toString().trim();
  }

  public String createLine(IPurchaseOrder po, IPurchaseOrderLine pline, OrganisationalUnitDTO storeOrg, OrganisationalUnitDTO compOrg) {
    StringBuffer line = new StringBuffer(100);

    line.append('D');
    line.append(StringUtils.pad(storeOrg.getCode().trim(), 4, "0"));
    line.append(StringUtils.pad(pline.getSupplierProductCode().trim(), 6, "0"));

    // The contents quantity is written as a whole number through intValue.
    int contentsQuantity = pline.getContentsQuantity().intValue();

    line.append(StringUtils.pad("" + contentsQuantity, 4, "0"));
    line.append(StringUtils.pad(pline.getOrderQuantity().toString(), 3, "0"));

    return line.toString();
  }

  public String createTrailer(IPurchaseOrder po) {
    StringBuffer trail = new StringBuffer(100);

    trail.append('T');
    trail.append(StringUtils.pad(String.valueOf(po.getPurchaseOrderLines().size()), 5, "0"));
    trail.append(StringUtils.pad(String.valueOf(po.getTotalQty().intValue()), 5, "0"));
    // The third field counts all records, the detail lines plus the header and trailer, so three
    // lines give 5.
    trail.append(StringUtils.pad(String.valueOf(po.getPurchaseOrderLines().size()+2), 5, "0"));

    return trail.toString();
  }

  public String createDeletedTrailer() {
    StringBuffer trail = new StringBuffer();

    trail.append('T');
    trail.append(StringUtils.pad("0", 5, "0"));
    trail.append(StringUtils.pad("0", 5, "0"));
    // With no lines, the record count is 2: the header and the trailer alone.
    trail.append(StringUtils.pad("2", 5, "0"));

    return trail.toString();
  }

}
