<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.barcode.title"/></title></head>
<body>
<h1><bean:message key="prod.barcode.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p><bean:write name="productBarcodeForm" property="duplicateBarCodeWarning" ignore="true"/></p>
<html:form action="/ProductBarcode">
<table>
<tr><td>barcode</td><td><star:text property="barcode"/></td></tr>
<tr><td>barcodeDesc</td><td><star:text property="barcodeDesc"/></td></tr>
<tr><td>barcodeStatus</td><td><star:text property="barcodeStatus"/></td></tr>
<tr><td>barcodeFullRetailPrice</td><td><star:text property="barcodeFullRetailPrice"/></td></tr>
<tr><td>barcodeFullPackQuantity</td><td><star:text property="barcodeFullPackQuantity"/></td></tr>
<tr><td>barcodeFullSize</td><td><star:text property="barcodeFullSize"/></td></tr>
<tr><td>barcodeFullUnitOfMeasure</td><td><star:text property="barcodeFullUnitOfMeasure"/></td></tr>
<tr><td>barcodeUnitQuantityMeasure</td><td><star:text property="barcodeUnitQuantityMeasure"/></td></tr>
<tr><td>barcodeUnitUnitOfMeasure</td><td><star:select property="barcodeUnitUnitOfMeasure"><html:option value=""></html:option>
  <html:optionsCollection property="barcodeUnitPriceUnitOfMeasures" value="primaryKey.stringRepresentation" label="description"/></star:select></td></tr>
<tr><td>barcodeHalo</td><td><star:text property="barcodeHalo"/></td></tr>
<tr><td>barcodeLalo</td><td><star:text property="barcodeLalo"/></td></tr>
</table>
<input type="submit" name="prevButton" value="Back"/> <input type="submit" name="okButton" value="OK"/> <input type="submit" name="deleteButton" value="Delete"/>
</html:form>
</body>
</html>
