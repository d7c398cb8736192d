<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="order.title"/></title></head>
<body>
<h1><bean:message key="order.title"/>: <bean:message key="order.supplier"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<logic:equal name="orderForm" property="hasExisting" value="true">
<p>Orders of this supplier are already live for this delivery date: <html:link page="/ordersExistFindDisplayPopup.do">show them</html:link></p>
</logic:equal>
<html:form action="/orderAdd">
  <table>
    <tr><td>Supplier</td><td><star:text property="supplierCode"/> <bean:write name="orderForm" property="supplierName" ignore="true"/>
      <html:link page="/orderChangeSupplier.do" paramId="code" paramName="orderForm" paramProperty="supplierCode">days and dates</html:link></td></tr>
    <tr><td>Delivery days</td><td><bean:write name="orderForm" property="deliveryDaysText" ignore="true"/></td></tr>
    <tr><td>Transmission days</td><td><bean:write name="orderForm" property="transmissionDaysText" ignore="true"/></td></tr>
    <tr><td>Lead time</td><td><bean:write name="orderForm" property="leadTimeText" ignore="true"/></td></tr>
    <tr><td>Delivery date</td><td><star:text property="deliveryDate"/></td></tr>
    <tr><td>Transmission date</td><td><star:text property="transmissionDate"/> time <star:text property="transmissionTime" size="5"/></td></tr>
    <tr><td>Order type</td><td><star:select property="orderType"><html:option value="Stock">Stock</html:option><html:option value="Special">Special</html:option></star:select></td></tr>
    <tr><td>Lines</td><td><star:select property="generationType"><html:option value="Manual">entered by hand</html:option><html:option value="Suggested">suggested</html:option></star:select></td></tr>
  </table>
  <html:hidden property="oldDeliveryDate"/>
  <input type="submit" name="prevButton" value="Back"/>
  <input type="submit" name="nextButton" value="OK"/>
</html:form>
</body>
</html>
