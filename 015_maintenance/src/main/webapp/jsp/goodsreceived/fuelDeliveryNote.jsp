<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Fuel deliveries: the note's lines, one per tank (advised volume and cost per unit set on each line, its total
     worked out); a product added by its code; Save (with its questions) stores the note and raises each tank's stock --%>
<html>
<head><title><bean:message key="fuelDelivery.title"/></title></head>
<body>
<h1><bean:message key="fuelDelivery.title"/> <bean:write name="goodsReceivedForm" property="adviceNoteNumber" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link> <html:link page="/viewFuelDeliveryFind.do"><bean:message key="fuelDelivery.find"/></html:link>
<html:errors/>
<logic:notEmpty name="goodsReceivedForm" property="errorMessage"><p><bean:write name="goodsReceivedForm" property="errorMessage"/></p></logic:notEmpty>
<logic:equal name="goodsReceivedForm" property="popup" value="unknown"><p><bean:write name="goodsReceivedForm" property="popupMessage" ignore="true"/></p></logic:equal>
<p>Supplier <bean:write name="goodsReceivedForm" property="supplierCode" ignore="true"/> <bean:write name="goodsReceivedForm" property="supplierName" ignore="true"/>,
delivered <bean:write name="goodsReceivedForm" property="deliveryDate" ignore="true"/> <bean:write name="goodsReceivedForm" property="deliveryTime" ignore="true"/>,
goods in <bean:write name="goodsReceivedForm" property="grnNumber" ignore="true"/>,
advised volume <bean:write name="goodsReceivedForm" property="expectedQuantity" ignore="true"/> value <bean:write name="goodsReceivedForm" property="expectedNet" ignore="true"/>,
lines: volume <bean:write name="goodsReceivedForm" property="quantityDelivered" ignore="true"/> value <bean:write name="goodsReceivedForm" property="asDeliveredNet" ignore="true"/></p>
<table border="1">
  <tr><th>line</th><th>tank</th><th>product</th><th>description</th><th>advised volume</th><th>cost per unit</th><th>total</th><th></th></tr>
  <logic:iterate id="line" name="goodsReceivedForm" property="list">
    <tr>
      <td><bean:write name="line" property="lineNumber" ignore="true"/></td>
      <td><bean:write name="line" property="tankRef" ignore="true"/></td>
      <td><bean:write name="line" property="productCode" ignore="true"/></td>
      <td><bean:write name="line" property="productDesc" ignore="true"/></td>
      <td><bean:write name="line" property="advisedVolume" ignore="true"/></td>
      <td><bean:write name="line" property="costPerUnit" ignore="true"/></td>
      <td><bean:write name="line" property="totalLineCost" ignore="true"/></td>
      <td><logic:notEqual name="line" property="readOnly" value="true">
        <form action="<%= request.getContextPath() %>/fuelUnitQuantities.do" method="post">
        <input type="hidden" name="lineNo" value="<bean:write name="line" property="lineNumber" ignore="true"/>"/>
        volume <input type="text" name="volume" size="8" value="<bean:write name="line" property="advisedVolume" ignore="true"/>"/>
        cost <input type="text" name="costPerUnit" size="8" value="<bean:write name="line" property="costPerUnit" ignore="true"/>"/>
        <input type="submit" value="Set"/></form></logic:notEqual></td>
    </tr>
  </logic:iterate>
</table>
<logic:notEqual name="goodsReceivedForm" property="readOnlyMode" value="true">
<html:form action="/fuelDeliveryLineAdd">
  <input type="hidden" name="searchType" value="1"/>
  Product <star:text property="entry" size="15"/> <input type="submit" name="addLineButton" value="Add line"/>
  <input type="submit" name="prevButton" value="Previous"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</logic:notEqual>
</body>
</html>
