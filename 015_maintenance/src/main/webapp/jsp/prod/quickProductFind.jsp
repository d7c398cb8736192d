<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.find.title"/></title></head>
<body>
<h1><bean:message key="prod.find.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/quickProductFind">
  Text <star:text property="search"/> Barcode <star:text property="barcodeSearch"/> Order code <star:text property="orderCodeSearch"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:checkbox property="includePriceInformation"/> prices
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>status</th><th>pack size</th><th>retail price</th><th>cost</th><th>margin</th><th>supplier</th><th></th></tr>
  <logic:present name="productFindForm" property="list">
  <logic:iterate id="row" name="productFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code" ignore="true"/></td>
      <td><bean:write name="row" property="name" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><bean:write name="row" property="packSize" ignore="true"/></td>
      <td><bean:write name="row" property="retailPrice" ignore="true"/></td>
      <td><bean:write name="row" property="cost" ignore="true"/></td>
      <td><bean:write name="row" property="margin" ignore="true"/></td>
      <td><bean:write name="row" property="supplier" ignore="true"/></td>
      <td><html:link page="/editQuickProduct.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">edit</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
