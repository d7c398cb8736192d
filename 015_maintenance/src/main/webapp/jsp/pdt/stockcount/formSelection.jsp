<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtStockCountFormSelection (StockCountFormSelectionResponseDigester): the incomplete
     stock count forms, or the form just selected with its open session on this device. --%>
<stockCountFormSelection>
  <logic:notEmpty name="pdtStockCountFormSelectionForm" property="stockCountForms">
  <logic:iterate id="row" name="pdtStockCountFormSelectionForm" property="stockCountForms">
  <stockCountForm>
    <primaryKey><bean:write name="row" property="id"/></primaryKey>
    <stockTakeNumber><bean:write name="row" property="stockTakeNumber"/></stockTakeNumber>
    <name><bean:write name="row" property="description"/></name>
    <countedDate><bean:write name="row" property="endDate" format="yyyyMMdd"/></countedDate>
    <createdDate><bean:write name="row" property="dateCreated" format="yyyyMMdd"/></createdDate>
    <expectedDate><bean:write name="row" property="expectedCompletionDate" format="yyyyMMdd"/></expectedDate>
  </stockCountForm>
  </logic:iterate>
  </logic:notEmpty>
  <logic:notEmpty name="pdtStockCountFormSelectionForm" property="stockCountForm">
  <bean:define id="form" name="pdtStockCountFormSelectionForm" property="stockCountForm"/>
  <stockCountForm>
    <primaryKey><bean:write name="form" property="id"/></primaryKey>
    <stockTakeNumber><bean:write name="form" property="stockTakeNumber"/></stockTakeNumber>
    <name><bean:write name="form" property="description"/></name>
    <sessionId><bean:write name="pdtStockCountFormSelectionForm" property="stockCountSessionId"/></sessionId>
    <existingSession><bean:write name="pdtStockCountFormSelectionForm" property="stockCountSessionExistingSession"/></existingSession>
  </stockCountForm>
  </logic:notEmpty>
</stockCountFormSelection>
