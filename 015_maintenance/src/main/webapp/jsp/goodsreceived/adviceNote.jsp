<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Goods received: the delivery note's lines as ordered and as delivered; a line's delivered quantity is
     changed on its own; Save with status Complete updates the stock --%>
<html>
<head><title><bean:message key="goodsReceived.title"/></title></head>
<body>
<h1><bean:message key="goodsReceived.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<logic:present name="errorMessage"><p><bean:write name="errorMessage"/></p></logic:present>
<p>Supplier <bean:write name="goodsReceivedForm" property="supplierCode" ignore="true"/> <bean:write name="goodsReceivedForm" property="supplierName" ignore="true"/>,
order <bean:write name="goodsReceivedForm" property="orderNumber" ignore="true"/>, delivered <bean:write name="goodsReceivedForm" property="deliveryDate" ignore="true"/>,
expected cases <bean:write name="goodsReceivedForm" property="expectedQuantity" ignore="true"/> net <bean:write name="goodsReceivedForm" property="expectedNet" ignore="true"/>,
delivered cases <bean:write name="goodsReceivedForm" property="quantityDelivered" ignore="true"/> net <bean:write name="goodsReceivedForm" property="asDeliveredNet" ignore="true"/></p>
<table border="1">
  <tr><th>line</th><th>product</th><th>description</th><th>case size</th><th>ordered</th><th>delivered</th><th>unit cost</th><th>net</th></tr>
  <logic:iterate id="line" name="goodsReceivedForm" property="list">
    <tr>
      <td><bean:write name="line" property="lineNumber" ignore="true"/></td>
      <td><bean:write name="line" property="productCode" ignore="true"/></td>
      <td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="orderedCaseSizeDescription" ignore="true"/></td>
      <td><bean:write name="line" property="quantity" ignore="true"/></td>
      <td><form action="<%= request.getContextPath() %>/adviceNoteQuantityUpdate.do" method="get">
        <input type="hidden" name="lineNo" value="<bean:write name="line" property="lineNumber" ignore="true"/>"/>
        <input type="text" name="quantity" size="4" value="<bean:write name="line" property="asDeliveredQuantity" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <td><bean:write name="line" property="asDeliveredUnitCost" ignore="true"/></td>
      <td><bean:write name="line" property="asDeliveredExtendedCost" ignore="true"/></td>
    </tr>
  </logic:iterate>
</table>
<%@ include file="adviceNoteEntry.jspf" %>
<html:form action="/goodsReceivedAdviceNote">
  Status <star:select property="status"><html:optionsCollection property="availableStatusList"/></star:select>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
