<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="order.title"/></title></head>
<body>
<h1><bean:message key="order.title"/> <bean:write name="orderForm" property="orderNumber" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p>Supplier <bean:write name="orderForm" property="supplierCode" ignore="true"/> <bean:write name="orderForm" property="supplierName" ignore="true"/>,
status <bean:write name="orderForm" property="status" ignore="true"/>, type <bean:write name="orderForm" property="orderType" ignore="true"/>,
transmission <bean:write name="orderForm" property="transmissionDate" ignore="true"/> <bean:write name="orderForm" property="transmissionDay" ignore="true"/>,
delivery <bean:write name="orderForm" property="deliveryDate" ignore="true"/> <bean:write name="orderForm" property="deliveryDay" ignore="true"/>,
cases <bean:write name="orderForm" property="caseQuantity" ignore="true"/>, net <bean:write name="orderForm" property="net" ignore="true"/>,
gross <bean:write name="orderForm" property="gross" ignore="true"/></p>
<table border="1">
  <tr><th>line</th><th>product</th><th>description</th><th>supplier code</th><th>pack</th><th>quantity</th><th>cost</th><th>net</th><th></th></tr>
  <logic:present name="orderForm" property="list">
  <logic:iterate id="line" name="orderForm" property="list">
    <tr>
      <td><bean:write name="line" property="lineNumber" ignore="true"/></td>
      <td><bean:write name="line" property="productCode" ignore="true"/></td>
      <td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="supplierProductCode" ignore="true"/></td>
      <td><bean:write name="line" property="packSize" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/orderQuantityUpdate.do" method="get">
        <input type="hidden" name="productSku" value="<bean:write name="line" property="productCode" ignore="true"/>"/>
        <input type="hidden" name="targetFieldID1" value="cases"/><input type="hidden" name="targetFieldID2" value="net"/>
        <input type="text" name="quantity" size="4" value="<bean:write name="line" property="quantity" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><bean:write name="line" property="wholesaleCost" ignore="true"/></td>
      <td><bean:write name="line" property="orderLineNetCost" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/orderLineDelete.do?sku=<bean:write name="line" property="productCode" ignore="true"/>">delete</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/orderLineAdd">
  <star:select property="searchType"><html:option value="1">product code</html:option><html:option value="5">supplier product code</html:option></star:select>
  <star:text property="entry" value=""/>
  <input type="submit" name="addButton" value="Add line"/>
  <label><input type="checkbox" name="complete" value="true"/> order complete (a warehouse supplier's order is sent)</label>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="prevButton" value="Back"/>
</html:form>
</body>
</html>
