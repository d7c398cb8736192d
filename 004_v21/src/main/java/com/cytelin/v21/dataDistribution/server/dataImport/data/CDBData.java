package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Super Class for all DIEXML Node objects
 */
public abstract class CDBData implements ICDBData {

  private Document data = null;
  private Element currentElement = null;
  /**
   * Each value and attribute lookup sets this, and isElementPresent reads it back, so it describes
   * only the most recent call. It is how a caller tells a missing element from an empty or default
   * value.
   */
  private boolean elementPresent = false;

  /**
   * 
   * @param	data	The document to process; its root becomes the current element.
   */
  public void setData (Document data) {
    this.data = data;
    // The root becomes the lookup scope. Wrappers for child elements must call setElement after
    // this, because this call resets the scope to the root.
    this.currentElement = data.getDocumentElement();
  }

  /**
   *
   * @return	A character representing a crud status of the element.
   */
  public char getCRUD () {
    String crud = getElementValue ("CRUD");
    // A missing or empty CRUD element gives a space here, whereas getElementValueChar gives (char) 0.
    return crud == null || crud.length() == 0 ? ' ' : crud.charAt(0);
  }

  /**
   * Remove the element so that no more processing is done at this point.
   **/
  public void remove() {
    // Detaches the current element from its parent in the shared document, so later lookups by any
    // wrapper on that document no longer find it.
    currentElement.getParentNode().removeChild (currentElement);
  }

  /**
   * Was the element looked up last present?
   * @return True if the element is present.
   */
  public boolean isElementPresent () {
    return this.elementPresent;
  }

  /**
   * Allow the processing instance to move up / down the data document tree.
   * @param element Set the internal element that should be used.
   */
  public void setElement (Element element) {
    this.currentElement = element;
  }

  /**
   * 
   * @return	The document setData associated with this class.
   */
  protected Document getData () {
    return this.data;
  }

  /**
   * 
   * @param element
   * @return The nunber of occurances of the named element.
   */
  public int getElementCount(String element) {
    // getElementsByTagName matches descendants at any depth in document order, not only direct
    // children. The count equals the length of getNodeList(element) for the same scope, and the
    // array builders in subclasses rely on that.
    NodeList nodeList = currentElement.getElementsByTagName (element);

    return nodeList.getLength();
  }

  /**
   * @param parentNode allow a parent node check
   * @param element The name of the element to get the count of
   * @return the number of occurances of the named element.
   */
  public int getElementCount(String parentNode, String element) {
    // Counts only the matches whose direct parent has the given local name.
    elementPresent = false;
    Node node = null;
    NodeList nodeList = null;

    if (currentElement.getTagName().equals (element)) {
      node = currentElement;
    } else {
      nodeList = currentElement.getElementsByTagName (element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return 0;
      }
      node = nodeList.item (0);
      if (node == null) {
        return 0;
      }
    }

    int y = 0;
    if (parentNode == null) {
    } else if (nodeList == null) {
      y = parentNode.equals (node.getParentNode().getLocalName()) ? 1 : 0;
    } else {
      for (int x = 0; x < nodeList.getLength(); x ++) {
        node = nodeList.item (x);

        if (node.getParentNode().getLocalName().equals (parentNode)) {
          y ++;
        }
      }
    }

    elementPresent = true;
    return y;
  }


  /**
   * 
   * @param element Returns a node list of the given element.
   * @return The node list associated with the nested element under the current CDBData implementation.
   */
  protected NodeList getNodeList (String element) {
    // Every descendant named element under the current scope, at any depth, in document order.
    return currentElement.getElementsByTagName (element);
  }


  /**
   * Finds the first match, or the first whose parent has the given local name when parentNode is
   * given. It then returns every same-named descendant of that match's parent, or null when
   * nothing matches.
   */
  protected NodeList getNodeList (String parentNode, String element) {
    elementPresent = false;
    Node node = null;
    NodeList nodeList = null;

    if (currentElement.getTagName().equals (element)) {
      node = currentElement;
    } else {
      nodeList = currentElement.getElementsByTagName (element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
      if (node == null) {
        return null;
      }
    }

    if (parentNode == null) {
    } else {
      boolean found = nodeList == null && parentNode.equals (node.getParentNode().getLocalName());

      for (int x = 0; nodeList != null && x < nodeList.getLength(); x ++) {
        node = nodeList.item (x);

        if (node.getParentNode().getLocalName().equals (parentNode)) {
          found = true;
          break;
        }
      }

      if (! found) {
        return null;
      }
    }

    elementPresent = true;
    nodeList = ((Element) node.getParentNode()).getElementsByTagName (element);
    return nodeList;
  }

  /**
   *  
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected String getElementValue (String element) {
    // With no parent filter, reads the first descendant named element, or the current element
    // itself if it has that name.
    return getElementValue (null, element);
  }

  /**
   *  
   * @param parentNode allow a parent node check
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected String getElementValue (String parentNode, String element) {
    // Returns null when the element is missing, or when it is empty and has xsi:nil="true". An
    // empty element without that attribute gives an empty string; otherwise the joined text
    // children are returned.
    elementPresent = false;
    Node node = null;
    NodeList nodeList = null;

    //if the current element is the one we are looking for then skip
    if (currentElement.getTagName().equals (element)) {
      node = currentElement;
    } else {
      nodeList = currentElement.getElementsByTagName (element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
      if (node == null) {
        return null;
      }
    }

    //does our parent go up the tree?
    if (parentNode == null) {
    } else {
      boolean found = nodeList == null && parentNode.equals (node.getParentNode().getLocalName());

      for (int x = 0; nodeList != null && x < nodeList.getLength(); x ++) {
        node = nodeList.item (x);
        if (node.getParentNode().getLocalName().equals (parentNode)) {
          found = true;
          break;
        }
      }

      if (! found) {
        return null;
      }
    }


    elementPresent = true;
    // From here elementPresent stays true, even when a nil element then gives null.
    nodeList = node.getChildNodes();

    if (nodeList == null || nodeList.getLength() == 0) {
      //if empty element, and nill attribute set then return null
      String nil = ((Element) node).getAttribute ("xsi:nil");
      if (nil != null && nil.equals("true")) {
        return null;
      }

      return ""; 
    }

    String value = "";

    for (int x = 0; x < nodeList.getLength(); x ++) {
      node = nodeList.item (x);

      // Only direct text children are joined; CDATA sections, comments and nested elements are
      // skipped. For <A>12<B/>34</A> the value is "1234".
      if (node.getNodeType() == Node.TEXT_NODE) {
        value += node.getNodeValue();
      }
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected double getElementValueDouble (String element) {
    // NEGATIVE_INFINITY marks a missing or unparseable value. Double.parseDouble trims surrounding
    // whitespace, so " 1.5 " gives 1.5.
    double value = Double.NEGATIVE_INFINITY;
    String temp = getElementValue (element);

    if (temp == null) {
    } else {
      try {
        value = Double.parseDouble (temp);
      } catch (NumberFormatException nfe) {
      }
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object as a LocalDate.
   * @return The value of the named child.
   */
  protected LocalDate getElementValueLocalDate (String element) {
    LocalDate value = null;
    String temp = getElementValue (element);

    if (temp == null) {
    } else {
      try {
        // Only NumberFormatException is caught here, and it yields null, the same as a missing
        // element.
        value = DateString.parseLocalDate (temp);
      } catch (NumberFormatException nfe) {
      }
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object using UK calvanex timestamp.
   * @return The value of the named child.
   */
  protected LocalTimestamp getElementValueLocalTimestamp (String element) {
    LocalTimestamp value = null;
    String temp = getElementValue (element);

    if (temp == null) {
    } else {
      try {
        value = DateString.parseLocalTimestamp (temp);
      } catch (NumberFormatException nfe) {
      }
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected char getElementValueChar (String element) {
    // (char) 0 marks a missing or empty element; otherwise the first character of the text is returned.
    char value = (char) 0;
    String temp = getElementValue (element);

    if (temp == null || temp.length() == 0) {
    } else {
      value = temp.charAt (0);
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected boolean getElementValueBoolean (String element) {
    return getElementValueBoolean (null, element);
  }

  /**
   * @param parentNode optional allow parent traversal and processing
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected boolean getElementValueBoolean (String parentNode, String element) {
    String temp = getElementValue (parentNode, element);

    if (temp == null) {
      return false;
    } else if (temp.equals ("1") || temp.equalsIgnoreCase ("TRUE")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected long getElementValueLong (String element) {
    // Long.MIN_VALUE marks a missing or unparseable value. A missing element passes null to
    // parseLong, which throws NumberFormatException, so it ends up here as well.
    long value = Long.MIN_VALUE;
    String temp = getElementValue (element);

    try {
      value = Long.parseLong (temp);
    } catch (NumberFormatException nfe) {
    }

    return value;
  }

  /**
   * 
   * @param element Returns the value of a given child of the current CDBData object.
   * @return The value of the named child.
   */
  protected int getElementValueInt (String element) {
    // Integer.MIN_VALUE marks a missing or unparseable value. Unlike the double reader, no
    // whitespace is trimmed, so " 5" gives MIN_VALUE.
    int value = Integer.MIN_VALUE;
    String temp = getElementValue (element);

    try {
      value = Integer.parseInt(temp);
    } catch (NumberFormatException nfe) {
    }

    return value;
  }

  /**
   * 
   * @param element The element to search targetting
   * @param attr the attribute to aim for
   * @return the value of the attribute of the specified element
   */
  protected String getAttributeValue (String element, String attr) {
    // Reads attr from the first element named element in scope, or from the current element if it
    // has that name. Returns null when the element, all its attributes or that attribute are
    // missing; elementPresent becomes true only when the attribute exists.
    Element e = null;
    String value = null;
    boolean exists = false;
    Node node = null;
    NodeList nodeList = null;
    elementPresent = false;

    //If the current element is the same as the element we are looking for then we
    //do not want find the element.
    if (currentElement.getTagName().equals (element)) {
      node = currentElement;
    } else {
      nodeList = currentElement.getElementsByTagName (element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
    }

    if (! node.hasAttributes()) {
      return null;
    }

    e = (Element) node;
    exists = e.hasAttribute (attr);
    if (exists) {
      value = e.getAttribute (attr);
      elementPresent = true;
    }

    return value;
  }

  /**
   * 
   * @param element The element to search targeting
   * @parent the parent element to target
   * @param attr the attribute to aim for
   * @return the value of the attribute of the specified element.
   */
  protected String getAttributeValue (String element, String parent, String attr) {
    // Looks for element under the first parent-named element, or under the current element if it
    // is itself named parent. Only the first match at each level is checked.
    Element e = null;
    String value = null;
    boolean exists = false;
    Node node = null;
    NodeList nodeList = null;
    elementPresent = false;

    if (currentElement.getTagName().equals(parent)) {
      nodeList = currentElement.getElementsByTagName(element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
    } else {
      nodeList = currentElement.getElementsByTagName (parent);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
      nodeList = ((Element) node).getElementsByTagName (element);
      if (nodeList == null || nodeList.getLength() == 0) {
        return null;
      }
      node = nodeList.item (0);
    }

    if (! node.hasAttributes()) {
      return null;
    }

    e = (Element) node;
    exists = e.hasAttribute (attr);
    if (exists) {
      value = e.getAttribute (attr);
      elementPresent = true;
    }

    return value;
  }

  protected double getAttributeValueDouble (String element, String attr) {
    // NEGATIVE_INFINITY marks a missing or unparseable attribute, as for element values.
    double value = Double.NEGATIVE_INFINITY;
    String temp = getAttributeValue (element, attr);

    try {
      if (temp != null) {
        value = Double.parseDouble (temp);
      }
    } catch (NumberFormatException nfe) {
    }

    return value;
  }

  protected int getAttributeValueInt (String element, String attr) {
    // Integer.MIN_VALUE marks a missing or unparseable attribute.
    int value = Integer.MIN_VALUE;
    String temp = getAttributeValue (element, attr);

    try {
      if (temp != null) {
        value = Integer.parseInt (temp);
      }
    } catch (NumberFormatException nfe) {
    }

    return value;
  }

  protected boolean getAttributeValueBoolean (String element, String attr) {
    // "1" or "true" in any case is true; anything else, including a missing attribute, is false.
    String temp = getAttributeValue (element, attr);

    if (temp == null) {
      return false;
    } else if (temp.equals ("1") || temp.equalsIgnoreCase ("TRUE")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 
   * @return The string form of the data document, or an empty string if none is set.
   */
  public String toString () {
    // With no document set this gives an empty string rather than null.
    return this.data == null ? "" : this.data.toString();
  }
}
