<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Fuel deliveries: the store's fuel delivery notes (supplier, delivered between two dates); Add starts a new note --%>
<html>
<head><title><bean:message key="fuelDelivery.title"/></title></head>
<body>
<h1><bean:message key="fuelDelivery.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/fuelDeliveryFind">
  Supplier <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Delivered from <star:text property="fromDate" size="10"/> to <star:text property="toDate" size="10"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>delivery note</th><th>supplier</th><th>delivered</th><th>status</th><th>volume</th></tr>
  <logic:present name="fuelDeliveryFindForm" property="list">
  <logic:iterate id="row" name="fuelDeliveryFindForm" property="list">
    <tr>
      <td><a href="<%= request.getContextPath() %>/fuelDeliveryAdviceNote.do?adviceNoteNumber=<bean:write name="row" property="adviceNoteNumber" ignore="true"/>&amp;deliveryNotePrimaryKey=<bean:write name="row" property="deliveryNotePrimaryKey" ignore="true"/>&amp;supplierCode=<bean:write name="row" property="supplier" ignore="true"/>&amp;selectedOrderNumber="><bean:write name="row" property="adviceNoteNumber" ignore="true"/></a></td>
      <td><bean:write name="row" property="supplier" ignore="true"/> <bean:write name="row" property="supplierDescription" ignore="true"/></td>
      <td><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy HH:mm" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><bean:write name="row" property="qtyDelivered" ignore="true"/></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
