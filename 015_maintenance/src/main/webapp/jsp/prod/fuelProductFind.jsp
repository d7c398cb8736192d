<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Fuel products: with no search text the store's fuel products are listed --%>
<html>
<head><title><bean:message key="prod.fuelFind.title"/></title></head>
<body>
<h1><bean:message key="prod.fuelFind.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/FuelProductFind">
  Text <star:text property="search"/> Barcode <star:text property="barcodeSearch"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th></th></tr>
  <logic:present name="productFindForm" property="list">
  <logic:iterate id="row" name="productFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code"/></td>
      <td><bean:write name="row" property="name"/></td>
      <td><html:link page="/editFuelProduct.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">edit</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
