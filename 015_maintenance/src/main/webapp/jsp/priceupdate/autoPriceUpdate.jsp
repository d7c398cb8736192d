<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="priceUpdate.auto.title"/></title></head>
<body>
<h1><bean:message key="priceUpdate.auto.title"/></h1>
<html:link page="/cleanUpPriceUpdate.do">Menu</html:link>
<html:errors/>
<html:form action="/AutoPriceUpdateProductFind">
  <bean:message key="priceUpdate.auto.product.find.dateFrom"/> <star:text property="dateFrom"/>
  <bean:message key="priceUpdate.auto.product.find.dateTo"/> <star:text property="dateTo"/>
  <bean:message key="priceUpdate.auto.product.find.productGroup"/> <star:text property="productGroupFrom"/>
  <bean:write name="autoPriceUpdateProductFindForm" property="productGroupFromName" ignore="true"/>
  <input type="submit" name="searchPricesButton" value="Search"/>
</html:form>
<table border="1">
  <tr><th>sku</th><th>name</th><th>barcode</th><th>from</th><th>existing price</th><th>new price</th><th>existing margin</th><th>new margin</th></tr>
  <logic:present name="autoPriceUpdateProductFindForm" property="list">
  <logic:iterate id="row" name="autoPriceUpdateProductFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="productSku" ignore="true"/></td>
      <td><bean:write name="row" property="productName" ignore="true"/></td>
      <td><bean:write name="row" property="barcode" ignore="true"/></td>
      <td><bean:write name="row" property="fromDateTime" ignore="true"/></td>
      <td><bean:write name="row" property="existingPrice" ignore="true"/></td>
      <td><bean:write name="row" property="price" ignore="true"/></td>
      <td><bean:write name="row" property="existingMargin" ignore="true"/></td>
      <td><bean:write name="row" property="newMargin" ignore="true"/></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
