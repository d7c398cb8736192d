<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Quick product: general details, selling price, main supplier and barcodes on one page. "Add the barcode"
     posts the page to /quickProductBarcodeAdd.do (its answer comes back here). --%>
<html>
<head><title><bean:message key="prod.quick.title"/></title></head>
<body>
<h1><bean:message key="prod.quick.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<% String[] slots = {"errorMessage", "errorMessage1", "errorMessage2"};
   for (int i = 0; i < slots.length; i++) { Object m = request.getAttribute(slots[i]); if (m != null && m.toString().length() > 0) { %>
<p class="error"><%= m %></p>
<% } } %>
<p>Code <bean:write name="productForm" property="sku" ignore="true"/></p>
<html:form action="/QuickProductDetails">
<table>
<tr><td>name</td><td><star:text property="name"/></td></tr>
<tr><td>productDesc</td><td><star:text property="productDesc"/></td></tr>
<tr><td>productReceiptDesc</td><td><star:text property="productReceiptDesc"/></td></tr>
<tr><td>group</td><td><star:text property="group"/></td></tr>
<tr><td>status</td><td><star:text property="status"/></td></tr>
<tr><td>measure</td><td><star:text property="measure"/></td></tr>
<tr><td>measurePackQty</td><td><star:text property="measurePackQty"/></td></tr>
<tr><td>stockRecordingMeasure</td><td><star:text property="stockRecordingMeasure"/></td></tr>
<tr><td>vat</td><td><star:text property="vat"/></td></tr>
<tr><td>country</td><td><star:text property="country"/></td></tr>
<tr><td>fullRetailPrice</td><td><star:text property="fullRetailPrice"/></td></tr>
<tr><td>fullPackQuantity</td><td><star:text property="fullPackQuantity"/></td></tr>
<tr><td>fullSize</td><td><star:text property="fullSize"/></td></tr>
<tr><td>fullUnitOfMeasure</td><td><star:text property="fullUnitOfMeasure"/></td></tr>
<tr><td>unitQuantityMeasure</td><td><star:text property="unitQuantityMeasure"/></td></tr>
<tr><td>unitUnitOfMeasure</td><td><star:text property="unitUnitOfMeasure"/></td></tr>
<tr><td>supplierCode</td><td><star:text property="supplierCode"/></td></tr>
<tr><td>supplierProductCode</td><td><star:text property="supplierProductCode"/></td></tr>
<tr><td>caseSize</td><td><star:text property="caseSize"/></td></tr>
<tr><td>packQuantity</td><td><star:text property="packQuantity"/></td></tr>
<tr><td>supplierPrice</td><td><star:text property="supplierPrice"/></td></tr>
<tr><td>newSellingCode</td><td><star:text property="newSellingCode"/>
  <input type="submit" name="barcodeButton" value="Add the barcode" formaction="<html:rewrite page='/quickProductBarcodeAdd.do'/>"/></td></tr>
</table>
<logic:notEmpty name="productForm" property="showDuplicateBarCodeWarning">
  <p><bean:write name="productForm" property="duplicateBarCodeWarning" ignore="true"/></p>
  <logic:equal name="productForm" property="showDuplicateBarCodeWarning" value="Confirm_1">
    <button type="submit" name="confirmed" value="1" formaction="<html:rewrite page='/quickProductBarcodeAdd.do'/>">Take the barcode over</button></logic:equal>
  <logic:equal name="productForm" property="showDuplicateBarCodeWarning" value="Confirm_2">
    <button type="submit" name="confirmed" value="2" formaction="<html:rewrite page='/quickProductBarcodeAdd.do'/>">Use the barcode again</button></logic:equal>
</logic:notEmpty>
<p>Barcodes:
<logic:present name="productForm" property="barcodes">
<logic:iterate id="barcode" name="productForm" property="barcodes"> <bean:write name="barcode" property="code" ignore="true"/></logic:iterate>
</logic:present></p>
<input type="submit" name="prevButton" value="Previous"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
