<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="supplier.title"/></title></head>
<body>
<h1><bean:message key="supplier.title"/>: <bean:message key="supplier.product"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:link page="/viewSupplierProductFind.do"><bean:message key="supplier.products"/></html:link>
<html:errors/>
<html:form action="/SupplierProduct">
  <table>
    <tr><td>Product</td><td><star:text property="productCode"/> <bean:write name="supplierProductForm" property="productName" ignore="true"/></td></tr>
    <tr><td>Main supplier</td><td><logic:equal name="supplierProductForm" property="mainSupplierDisabled" value="true"><star:checkbox property="mainSupplier" disabled="true"/></logic:equal><logic:notEqual name="supplierProductForm" property="mainSupplierDisabled" value="true"><star:checkbox property="mainSupplier"/></logic:notEqual></td></tr>
    <tr><td>Supplier's product code</td><td><star:text property="supplierProductCode"/></td></tr>
    <tr><td>Pack</td><td><star:select property="caseSize"><html:optionsCollection property="caseSizes" value="primaryKey.stringRepresentation" label="description"/></star:select></td></tr>
    <tr><td>Price</td><td><star:text property="supplierPrice"/></td></tr>
    <tr><td>Order multiple</td><td><star:text property="orderMultiple"/></td></tr>
    <tr><td>Minimum order quantity</td><td><star:text property="minimumOrderQuantity"/></td></tr>
    <tr><td>Lead time (days)</td><td><star:text property="productLeadTime"/></td></tr>
  </table>
  <input type="submit" name="prevButton" value="Back"/>
  <logic:equal name="supplierProductForm" property="enabled" value="true">
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  </logic:equal>
</html:form>
</body>
</html>
