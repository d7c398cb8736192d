<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="localPrice.title"/></title></head>
<body>
<h1><bean:message key="localPrice.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/LocalPrice">
  <table>
    <tr><td>productSku</td><td><bean:write name="localPriceForm" property="productSku" ignore="true"/></td></tr>
    <tr><td>productName</td><td><bean:write name="localPriceForm" property="productName" ignore="true"/></td></tr>
    <tr><td>sellingUnitCode</td><td><bean:write name="localPriceForm" property="sellingUnitCode" ignore="true"/></td></tr>
    <tr><td>price</td><td><bean:write name="localPriceForm" property="price" ignore="true"/></td></tr>
    <tr><td>priceConstant</td><td><bean:write name="localPriceForm" property="priceConstant" ignore="true"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="cancelButton" value="Cancel"/>
</html:form>
<p><html:link page="/viewLocalPriceFind.do">List</html:link></p>
</body>
</html>
