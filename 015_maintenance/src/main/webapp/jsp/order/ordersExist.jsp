<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- The live orders of the supplier and delivery date that stopped a new order (OrderAddCtrl keeps them). --%>
<html>
<head><title><bean:message key="order.title"/></title></head>
<body>
<h1><bean:message key="order.existing"/></h1>
<html:errors/>
<table border="1">
  <tr><th>order</th><th>supplier</th><th>status</th><th>transmission</th><th>delivery</th><th>lines</th><th>net value</th><th></th></tr>
  <logic:present name="orderFindForm" property="list">
  <logic:iterate id="row" name="orderFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="orderNumber" ignore="true"/></td>
      <td><bean:write name="row" property="supplier" ignore="true"/> <bean:write name="row" property="supplierDescription" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><bean:write name="row" property="transmissionDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="noOfLines" ignore="true"/></td>
      <td><bean:write name="row" property="netValue" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/orderEdit.do?orderNumber=<bean:write name="row" property="actualNumber" ignore="true"/>">edit</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<html:link page="/jsp/order/orderSupplier.jsp">back to the new order</html:link>
</body>
</html>
