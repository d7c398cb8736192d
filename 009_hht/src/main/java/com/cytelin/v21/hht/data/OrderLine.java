/*
 * Represents one order line and moves it to and from a local request handler. The static read and
 * fetchAll methods build an HHTLocalRequest naming the page orderline.xml and pass it to
 * VHDataObject.fetch. They then copy each returned node's attributes, and its first and last child
 * text, onto OrderLine objects. Writes go the other way: each mutating or counting method names
 * the HHTOrderLine handler and a mode, then hands the request to VHDataObject.update under the
 * entity name orderLine. The instance methods update and delete send the current field values, so
 * the setters must be called first.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderLine extends VHDataObject {
  /**
   * orderLineClass has no initializer and is still null when this runs, so the class is looked up
   * by name once and cached there for the logger.
   */
  private static final Logger log = Logger.getLogger( (OrderLine.orderLineClass == null) ? (orderLineClass = loadClass("com.cytelin.v21.hht.data.OrderLine")) : OrderLine.orderLineClass );

private String pprdCode;
private int orderQty;
private int sequenceNo;
private String plu;
private String supplierCode;
private String supplierName;
private String prodDesc;

/* static helper methods */

public static OrderLine read(String aPprdCode) {

  // Reads choose an XML view through the Page parameter, whereas every write further down uses the
  // Function and mode parameters instead.
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Page", "orderline.xml");
  hhtPage.setParameter("pprdcode",aPprdCode);

  // This one object is reused for every node, so when several nodes come back each node flagged
  // true overwrites the fields and the last one wins.
  OrderLine aOrderLine = new OrderLine();

  try {
    // A null node list is reported as null, but an empty list skips the loop and returns this
    // blank object with default fields.
    NodeList nl = VHDataObject.fetch("orderLine",hhtPage);
    if (nl == null)
      return(null);

    for (int i = 0; i < nl.getLength(); i++) {
      Node node = nl.item(i);
      NamedNodeMap map = node.getAttributes();
      // A node that lacks the exists attribute throws here, and the catch below turns that into a
      // null result.
      String currNode = map.getNamedItem("exists").getNodeValue();

      if (currNode != null && currNode.equals("true")) {
        aOrderLine.setSupplierCode(map.getNamedItem("supplier").getNodeValue());
        // The supplier name comes from the node's first child text and the description from its
        // last, so a node with a single child gives both the same text.
        aOrderLine.setSupplierName(node.getFirstChild().getNodeValue());
        aOrderLine.setProdDesc(node.getLastChild().getNodeValue());
        aOrderLine.setPprdCode(map.getNamedItem("pprdcode").getNodeValue());
        aOrderLine.setPlu(map.getNamedItem("sellingcode").getNodeValue());
        aOrderLine.setOrderQty(Integer.parseInt(map.getNamedItem("orderqty").getNodeValue()));
        aOrderLine.setSequenceNo(Integer.parseInt(map.getNamedItem("seqno").getNodeValue()));
      }
      else {
          // Any node whose exists flag is not true nulls the result; a later true node then throws
          // on the setter, and the result is null as well.
          aOrderLine = null;
      }
    }
  }
  catch(Exception t) {
    // Any exception, including parse and missing-attribute errors, is logged and reported as null
    // rather than thrown.
    log.error("Failed to read order line " + aPprdCode, t);
    aOrderLine = null;
  }

  return(aOrderLine);
}

public static OrderLine[] fetchAll() {

  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Page", "orderline.xml");
  hhtPage.setParameter("mode","fetchAll");

  try {
    NodeList nl = VHDataObject.fetch("orderLine",hhtPage);
    if (nl == null)
      return(null);

    // The array has one slot per node, so an empty list gives a zero-length array, and slots for
    // nodes not flagged true stay null, so callers must check each element.
    OrderLine[] orderLines = new OrderLine[nl.getLength()];

    for (int i = 0; i < nl.getLength(); i++) {
      Node node = nl.item(i);
      NamedNodeMap map = node.getAttributes();

      String currNode = map.getNamedItem("exists").getNodeValue();

      if (currNode != null && currNode.equals("true")) {
        orderLines[i] = new OrderLine();
        orderLines[i].setSupplierCode(map.getNamedItem("supplier").getNodeValue());
        orderLines[i].setSupplierName(node.getFirstChild().getNodeValue());
        orderLines[i].setProdDesc(node.getLastChild().getNodeValue());
        orderLines[i].setPprdCode(map.getNamedItem("pprdcode").getNodeValue());
        orderLines[i].setPlu(map.getNamedItem("sellingcode").getNodeValue());
        orderLines[i].setOrderQty(Integer.parseInt(map.getNamedItem("orderqty").getNodeValue()));
        orderLines[i].setSequenceNo(Integer.parseInt(map.getNamedItem("seqno").getNodeValue()));
      }
      else {
          orderLines[i] = null;
      }
    }
    return(orderLines);
  }
  catch(Throwable t) {
    // A failure such as a bad number or a missing attribute is printed, and the method falls
    // through to return null rather than a partly filled array.
    t.printStackTrace();
  }

  return(null);
}

public static void create() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  // Create, clear, count, seqno, update, delete and extract are all modes of the same HHTOrderLine
  // handler, chosen by this parameter.
  hhtPage.setParameter("mode", "create");

  VHDataObject.update("orderLine", hhtPage);
}

public static void clear() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "clear");
  VHDataObject.update("orderLine",hhtPage);
}

public String toString() {
  // Fields are joined by single spaces; for example supplier S1, pprd code P9, PLU 500, sequence 3
  // and quantity 12 give "S1 P9 500 3 12", and the supplier name and description are left out.
  return(this.getSupplierCode()+" "+this.getPprdCode()+" "+this.getPlu()+" "
    +this.getSequenceNo()+" "+this.getOrderQty());
}

/* data access methods */

public void update() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "update");
  hhtPage.setParameter("supplier",this.getSupplierCode());
  hhtPage.setParameter("suppliername",this.getSupplierName());
  hhtPage.setParameter("pprdcode",this.getPprdCode());
  hhtPage.setParameter("proddesc",this.getProdDesc());
  hhtPage.setParameter("sellingcode",this.getPlu());
  // Both numeric fields are sent as decimal text; the empty-string concatenation and
  // Integer.toString produce the same form.
  hhtPage.setParameter("orderqty",""+this.getOrderQty());
  hhtPage.setParameter("seqno",Integer.toString(this.getSequenceNo()));
  VHDataObject.update("orderLine",hhtPage);
}

public void delete() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "delete");
  // A line is picked out for deletion by its pprd code together with its selling code, so both
  // fields must be set.
  hhtPage.setParameter("pprdcode",this.getPprdCode());
  hhtPage.setParameter("sellingcode",this.getPlu());
  VHDataObject.update("orderLine",hhtPage);
}

public static int count() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "count");
  // The count is the int returned by update; getRecordCount sends an identical request.
  return(VHDataObject.update("orderLine",hhtPage));
}

public static int getNextSeq() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "seqno");
  // The next sequence number is whatever int the handler returns for mode seqno.
  return(VHDataObject.update("orderLine",hhtPage));
}

public static int getRecordCount() {

  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "count");
  return(VHDataObject.update("orderLine", hhtPage));
}

public static void extract() {

  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function", "com.cytelin.v21.hht.data.HHTOrderLine");
  hhtPage.setParameter("mode", "extract");
  // The two properties are joined with no separator, so the directory value must end with its own
  // path separator.
  hhtPage.setParameter("file", HHTProperties.getProperty("local.directory.tmp")
      + HHTProperties.getProperty("local.file.orders"));

  VHDataObject.update("orderLine",hhtPage);
}

/* accessor methods */

public void setPprdCode(String pprdCode) {
  this.pprdCode = pprdCode;
}

public String getPprdCode() {
  return(this.pprdCode);
}

public void setSequenceNo(int sequenceNo) {
  this.sequenceNo = sequenceNo;
}

public void setPlu(String plu) {
  this.plu = plu;
}

public void setSupplierCode(String supplierCode) {
  this.supplierCode = supplierCode;
}

public void setOrderQty(int orderQty) {
  this.orderQty = orderQty;
}

public void setSupplierName(String supplierName) {
  this.supplierName = supplierName;
}

public void setProdDesc(String prodDesc) {
  this.prodDesc = prodDesc;
}

public int getSequenceNo() {
  return this.sequenceNo;
}

public String getPlu() {
  return this.plu;
}

public String getSupplierCode() {
  return this.supplierCode;
}

public int getOrderQty() {
  return this.orderQty;
}

public String getSupplierName() {
  return this.supplierName;
}

public String getProdDesc() {
  return this.prodDesc;
}

static Class orderLineClass;

static Class loadClass(String className)
{
  try
  {
      // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so the static
      // logger initializer needs no try block.
      return Class.forName(className);
  }
  catch (ClassNotFoundException e)
  {
      throw new NoClassDefFoundError(e.getMessage());
  }
}

}
