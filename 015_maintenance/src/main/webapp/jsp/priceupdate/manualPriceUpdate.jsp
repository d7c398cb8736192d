<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="priceUpdate.manual.title"/></title></head>
<body>
<h1><bean:message key="priceUpdate.manual.title"/></h1>
<html:link page="/cleanUpPriceUpdate.do">Menu</html:link>
<html:errors/>
<p><bean:write name="manualPriceUpdateProductFindForm" property="errorMessage" ignore="true"/></p>
<html:form action="/ManualPriceUpdateProductFind">
  <bean:message key="priceUpdate.auto.product.find.dateFrom"/> <star:text property="dateFrom"/>
  <bean:message key="priceUpdate.auto.product.find.dateTo"/> <star:text property="dateTo"/>
  <bean:message key="priceUpdate.auto.product.find.productGroup"/> <star:text property="productGroupFrom"/>
  <bean:write name="manualPriceUpdateProductFindForm" property="productGroupFromName" ignore="true"/>
  <input type="submit" name="searchPricesButton" value="Search"/>
  <input type="submit" name="saveButton" value="Apply selected"/>
</html:form>
<table border="1">
  <tr><th>sku</th><th>name</th><th>barcode</th><th>from</th><th>existing price</th><th>new price</th><th>existing margin</th><th>new margin</th><th>selected</th></tr>
  <logic:present name="manualPriceUpdateProductFindForm" property="list">
  <logic:iterate id="row" name="manualPriceUpdateProductFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="productSku" ignore="true"/></td>
      <td><bean:write name="row" property="productName" ignore="true"/></td>
      <td><bean:write name="row" property="barcode" ignore="true"/></td>
      <td><bean:write name="row" property="fromDateTime" ignore="true"/></td>
      <td><bean:write name="row" property="existingPrice" ignore="true"/></td>
      <td><bean:write name="row" property="price" ignore="true"/></td>
      <td><bean:write name="row" property="existingMargin" ignore="true"/></td>
      <td><bean:write name="row" property="newMargin" ignore="true"/></td>
      <td><bean:write name="row" property="selected" ignore="true"/>
        <bean:define id="pid" name="row" property="priceId"/>
        <a href="<html:rewrite page="/manualPriceUpdateCheckbox.do"/>?checked=true&amp;priceId=<%= pid %>">select</a>
        <a href="<html:rewrite page="/manualPriceUpdateCheckbox.do"/>?checked=false&amp;priceId=<%= pid %>">unselect</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
