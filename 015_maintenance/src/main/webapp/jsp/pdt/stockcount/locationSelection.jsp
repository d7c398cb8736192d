<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtStockCountLocationSelection (StockCountLocationSelectionResponseDigester): the
     store's stock locations. --%>
<stockCountLocationSelection>
  <logic:notEmpty name="pdtStockCountLocationSelectionForm" property="stockCountLocations">
  <logic:iterate id="row" name="pdtStockCountLocationSelectionForm" property="stockCountLocations">
  <stockCountLocation>
    <primaryKey><bean:write name="row" property="id"/></primaryKey>
    <name><bean:write name="row" property="description"/></name>
  </stockCountLocation>
  </logic:iterate>
  </logic:notEmpty>
</stockCountLocationSelection>
