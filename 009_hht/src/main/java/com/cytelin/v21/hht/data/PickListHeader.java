/*
 * Holds one pick list header, with an id, a date-time, a login name and an in-use flag kept as
 * text, and reads or writes it through local requests. read and fetchAll ask VHDataObject.fetch
 * for the picklistheader.xml page and copy node attributes onto objects. load, clear, create,
 * update and count instead send an HHTPickListHeader Function plus a mode to VHDataObject.update.
 * update sends the current field values, so they must be set first.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PickListHeader extends VHDataObject {

private String loginName;
private String dateTime;
private String inUse;
private int id;

/* static helper methods */

public static PickListHeader read(String aDateTime) {

  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Page", "picklistheader.xml");
  hhtPage.setParameter("datetime",aDateTime);

  // One object is filled from every node returned, so the last node flagged true supplies the
  // values, and an empty list returns this object with default fields.
  PickListHeader aPickListHeader = new PickListHeader();

  try {
    NodeList nl = VHDataObject.fetch("picklistheader",hhtPage);
    if (nl == null)
      return(null);

    for (int i = 0; i < nl.getLength(); i++) {
      Node node = nl.item(i);
      NamedNodeMap map = node.getAttributes();

      String currNode = map.getNamedItem("exists").getNodeValue();

      if (currNode != null && currNode.equals("true")) {
        // A non-numeric id throws NumberFormatException, and so does a missing attribute; the
        // catch below turns either into a null result.
        aPickListHeader.setId(Integer.parseInt(map.getNamedItem("id").getNodeValue()));
        aPickListHeader.setDateTime(map.getNamedItem("datetime").getNodeValue());
        aPickListHeader.setLoginName(map.getNamedItem("loginname").getNodeValue());
        aPickListHeader.setInUse(map.getNamedItem("inuse").getNodeValue());
      }
      else {
          // A node not flagged true nulls the result; a later true node then throws on the setter,
          // so the result stays null.
          aPickListHeader = null;
      }
    }
  }
  catch(Throwable t) {
    t.printStackTrace();
    aPickListHeader = null;
  }

  return(aPickListHeader);
}

public static PickListHeader[] fetchAll() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Page", "picklistheader.xml");
  hhtPage.setParameter("mode","fetchAll");

  try {
    NodeList nl = VHDataObject.fetch("picklistheader",hhtPage);
    if (nl == null)
      return(null);

    // There is one slot per node, and slots for nodes not flagged true stay null; any exception
    // discards the whole array and gives null.
    PickListHeader[] pickListHeaders = new PickListHeader[nl.getLength()];

    for (int i = 0; i < nl.getLength(); i++) {
      Node node = nl.item(i);
      NamedNodeMap map = node.getAttributes();

      String currNode = map.getNamedItem("exists").getNodeValue();

      if (currNode != null && currNode.equals("true")) {
        pickListHeaders[i] = new PickListHeader();
        pickListHeaders[i].setId(Integer.parseInt(map.getNamedItem("id").getNodeValue()));
        pickListHeaders[i].setDateTime(map.getNamedItem("datetime").getNodeValue());
        pickListHeaders[i].setLoginName(map.getNamedItem("loginname").getNodeValue());
        pickListHeaders[i].setInUse(map.getNamedItem("inuse").getNodeValue());
      }
      else {
          pickListHeaders[i] = null;
      }
    }
    return(pickListHeaders);
  }
  catch(Throwable t) {
    t.printStackTrace();
  }

  return(null);
}

public static void load() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTPickListHeader");
  hhtPage.setParameter("mode", "load");
  // The pick data file path is the tmp directory and the file name joined with no separator
  // between them.
  hhtPage.setParameter("tmppickdata", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.tmppickdata"));

  VHDataObject.update("purchAdviceHdr", hhtPage);
}

public static void clear() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTPickListHeader");
  hhtPage.setParameter("mode", "clear");
  VHDataObject.update("pickListHeader",hhtPage);
}

public static void create() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTPickListHeader");
  hhtPage.setParameter("mode", "create");
  VHDataObject.update("picklistheader", hhtPage);
}

public String toString() {
  // Fields are separated by spaces; for example id 7, date-time T, login name L and in-use Y give
  // "7 T L Y".
  return(this.getId()+" "+this.getDateTime()+" "+this.getLoginName()+" "+
  this.getInUse());
}

/* data access methods */

public void update() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTPickListHeader");
  hhtPage.setParameter("mode", "update");
  // The id is sent as decimal text, while the string fields are passed as held, so any field never
  // set is passed as null.
  hhtPage.setParameter("id",Integer.toString(this.getId()));
  hhtPage.setParameter("datetime",this.getDateTime());
  hhtPage.setParameter("loginname",this.getLoginName());
  hhtPage.setParameter("inuse",this.getInUse());
  VHDataObject.update("picklistheader",hhtPage);
}

public static int count() {
  HHTLocalRequest hhtPage = new HHTLocalRequest();
  hhtPage.setParameter("Function",
                       "com.cytelin.v21.hht.data.HHTPickListHeader");
  hhtPage.setParameter("mode", "count");
  // The count is the int that update returns for mode count.
  return(VHDataObject.update("picklistheader",hhtPage));
}

/* accessor methods */

public void setLoginName(String loginName) {
  this.loginName = loginName;
}

public String getLoginName() {
  return(this.loginName);
}

public void setDateTime(String dateTime) {
  this.dateTime = dateTime;
}

public String getDateTime() {
  return(this.dateTime);
}

public void setInUse(String inUse) {
  this.inUse = inUse;
}

public String getInUse() {
  return(this.inUse);
}

public void setId(int id) {
  this.id = id;
}

public int getId() {
  return this.id;
}

}
