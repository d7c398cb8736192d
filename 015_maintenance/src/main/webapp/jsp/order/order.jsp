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
gross <bean:write name="orderForm" property="gross" ignore="true"/>,
transmission time <bean:write name="orderForm" property="transmissionTime" ignore="true"/></p>
<p><logic:notEqual name="orderForm" property="disabled" value="true"><logic:notEqual name="orderForm" property="editHeader" value="true">
<html:link page="/orderHeaderEdit.do">edit header</html:link></logic:notEqual></logic:notEqual>
<logic:equal name="orderForm" property="allowCopy" value="true"><html:link page="/orderCopy.do">copy</html:link></logic:equal>
<logic:notEqual name="orderForm" property="hideDeleteButton" value="true"><html:link page="/orderDelete.do">delete</html:link></logic:notEqual>
<html:link page="/orderQuickEntry.do">quick entry</html:link></p>
<logic:equal name="orderForm" property="editHeader" value="true">
<%-- header edit: the transmission date worked out from a delivery date, now, or a transmission time typed;
     each answers on orderChange.jsp, Save keeps them --%>
<form action="<%= request.getContextPath() %>/orderCalculateTransmissionDate.do" method="get">
  <input type="hidden" name="mode" value="edit"/>
  <input type="hidden" name="supplierCode" value="<bean:write name="orderForm" property="supplierCode" ignore="true"/>"/>
  <input type="hidden" name="currentOrderNumber" value="<bean:write name="orderForm" property="orderNumber" ignore="true"/>"/>
  <input type="hidden" name="targetFieldID1" value="transmissionDate"/><input type="hidden" name="targetFieldID2" value="deliveryDay"/>
  <input type="hidden" name="targetFieldID3" value="transmissionDay"/><input type="hidden" name="targetFieldID4" value="hasExisting"/>
  <input type="hidden" name="targetFieldID5" value="transmissionTime"/><input type="hidden" name="targetFieldID6" value="deliveryDate"/>
  Delivery date <input type="text" name="deliveryDate" size="10" value="<bean:write name="orderForm" property="deliveryDate" ignore="true"/>"/>
  <input type="submit" value="Transmission date"/>
</form>
<form action="<%= request.getContextPath() %>/orderViewUpdate.do" method="get">
  Transmission time <input type="text" name="ttValue" size="5" value="<bean:write name="orderForm" property="transmissionTime" ignore="true"/>"/>
  <input type="submit" value="Set"/>
  <a href="<%= request.getContextPath() %>/orderNowUpdateTransFields.do?targetFieldID1=transmissionDate&amp;targetFieldID2=transmissionTime">now</a>
</form>
</logic:equal>
<table border="1">
  <tr><th>line</th><th>product</th><th>description</th><th>supplier code</th><th>pack</th><th>case size</th><th>quantity</th><th>cost</th><th>net</th><th></th></tr>
  <logic:present name="orderForm" property="list">
  <logic:iterate id="line" name="orderForm" property="list">
    <tr>
      <td><bean:write name="line" property="lineNumber" ignore="true"/></td>
      <td><bean:write name="line" property="productCode" ignore="true"/></td>
      <td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="supplierProductCode" ignore="true"/></td>
      <td><bean:write name="line" property="packSize" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/orderCaseSizeUpdate.do" method="get">
        <input type="hidden" name="productSku" value="<bean:write name="line" property="productCode" ignore="true"/>"/>
        <input type="hidden" name="targetFieldID1" value="cases"/><input type="hidden" name="targetFieldID2" value="net"/>
        <input type="hidden" name="targetFieldID3" value="gross"/><input type="hidden" name="targetFieldID4" value="lineNet"/>
        <input type="hidden" name="targetFieldID5" value="lineGross"/><input type="hidden" name="targetFieldID6" value="cost"/>
        <input type="hidden" name="targetFieldID7" value="margin"/><input type="hidden" name="targetFieldID8" value="quantity"/>
        <logic:present name="line" property="orderedCaseSize"><bean:write name="line" property="orderedCaseSize.extendedDescription"/></logic:present>
        <select name="caseSize"><logic:iterate id="size" name="line" property="caseSizePrices">
          <option value="<bean:write name="size" property="value.fullCommaDelimitedKey"/>"><bean:write name="size" property="value.extendedDescription"/></option>
        </logic:iterate></select>
        <input type="submit" value="Set"/></form></td>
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
