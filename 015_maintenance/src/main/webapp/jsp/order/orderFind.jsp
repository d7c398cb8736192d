<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="order.title"/></title></head>
<body>
<h1><bean:message key="order.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrderFind">
  Order number or supplier <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Status <star:select property="status"><html:optionsCollection property="statuses" value="primaryKey.stringRepresentation" label="description"/></star:select>
  From <star:text property="fromDate" size="10"/> to <star:text property="toDate" size="10"/> <star:checkbox property="deliveryDate"/> delivery dates
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>order</th><th>supplier</th><th>status</th><th>transmission</th><th>delivery</th><th>lines</th><th>cases</th><th>net value</th><th></th><th>print</th></tr>
  <logic:present name="orderFindForm" property="list">
  <logic:iterate id="row" name="orderFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="orderNumber" ignore="true"/></td>
      <td><bean:write name="row" property="supplier" ignore="true"/> <bean:write name="row" property="supplierDescription" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><bean:write name="row" property="transmissionDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="noOfLines" ignore="true"/></td>
      <td><bean:write name="row" property="caseQuantity" ignore="true"/></td>
      <td><bean:write name="row" property="netValue" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/orderEdit.do?orderNumber=<bean:write name="row" property="actualNumber" ignore="true"/>">edit</a></td>
      <td><logic:equal name="row" property="print" value="true">yes </logic:equal><a href="<%= request.getContextPath() %>/orderTogglePrintFlag.do?orderNumber=<bean:write name="row" property="actualNumber" ignore="true"/>">print on/off</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<p>Orders to print: <bean:write name="orderFindForm" property="noOfOrders" ignore="true"/>
<a href="<%= request.getContextPath() %>/orderPrint.do">Print</a>
<a href="<%= request.getContextPath() %>/orderNow.do">Order now</a> (the order file of each ticked confirmed order)</p>
</body>
</html>
