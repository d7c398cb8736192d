<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: the store's purchase orders (order number or supplier, status, raised between) to receive --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/></h1>
<html:link page="/cleanUpGoodsReceived.do">Menu</html:link> <html:link page="/goodsReceivedAddNew.do">Add a delivery without an order</html:link> <html:link page="/goodsReceivedFindGoodsInwardNotes.do">Goods inward notes</html:link>
<html:errors/>
<html:form action="/goodsReceivedFindPurchaseOrders">
  Order number or supplier <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Status <star:select property="purchaseOrderStatus"><html:optionsCollection property="purchaseOrdersStatusList"/></star:select>
  Raised from <star:text property="fromDate" size="10"/> to <star:text property="toDate" size="10"/>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>order</th><th>supplier</th><th>status</th><th>raised</th><th>lines</th><th>cases</th><th>net value</th><th></th></tr>
  <logic:present name="goodsReceivedFindForm" property="list">
  <logic:iterate id="row" name="goodsReceivedFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="orderNumber" ignore="true"/></td>
      <td><bean:write name="row" property="supplier" ignore="true"/> <bean:write name="row" property="supplierDescription" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><bean:write name="row" property="createdDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="noOfLines" ignore="true"/></td>
      <td><bean:write name="row" property="caseQuantity" ignore="true"/></td>
      <td><bean:write name="row" property="netValue" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/goodsReceivedAddDisplay.do?selectedOrderNumber=<bean:write name="row" property="orderNumber" ignore="true"/>">receive</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
