<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.fuel.title"/></title></head>
<body>
<h1><bean:message key="prod.fuel.title"/></h1>
<html:link page="/viewFuelProductFind.do"><bean:message key="prod.fuelFind.title"/></html:link>
<html:errors/>
<p>Code <bean:write name="newProductForm" property="sku" ignore="true"/></p>
<html:form action="/maintainProduct">
<table>
<tr><td>name</td><td><star:text property="name"/></td></tr>
<tr><td>productDesc</td><td><star:text property="productDesc"/></td></tr>
<tr><td>productReceiptDesc</td><td><star:text property="productReceiptDesc"/></td></tr>
<tr><td>productStatus</td><td><star:select property="productStatus">
  <html:optionsCollection property="productStatuses" value="primaryKey.stringRepresentation" label="description"/></star:select></td></tr>
<tr><td>productMeasure</td><td><star:select property="productMeasure">
  <html:optionsCollection property="productMeasures" value="code" label="description"/></star:select></td></tr>
<tr><td>group</td><td><star:text property="group"/> <bean:write name="newProductForm" property="groupName" ignore="true"/></td></tr>
<tr><td>vat</td><td><star:select property="vat"><html:option value=""></html:option>
  <html:optionsCollection property="vatRates" value="code" label="code"/></star:select></td></tr>
<tr><td>fuelGrade</td><td><star:select property="fuelGrade"><html:option value=""></html:option>
  <html:optionsCollection property="fuelGrades" value="property" label="property"/></star:select></td></tr>
<tr><td>sellingCode</td><td><star:text property="sellingCode"/></td></tr>
<tr><td>supplierCode</td><td><star:text property="supplierCode"/> <bean:write name="newProductForm" property="supplierName" ignore="true"/></td></tr>
<tr><td>supplierPrice</td><td><star:text property="supplierPrice"/></td></tr>
<tr><td>minOrderQuantity</td><td><star:text property="minOrderQuantity"/></td></tr>
<tr><td>fullRetailPrice</td><td><bean:write name="newProductForm" property="fullRetailPrice" ignore="true"/></td></tr>
</table>
<input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
