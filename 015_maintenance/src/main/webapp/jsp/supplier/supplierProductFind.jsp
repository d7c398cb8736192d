<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="supplier.title"/></title></head>
<body>
<h1><bean:message key="supplier.title"/>: <bean:message key="supplier.products"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:link page="/SupplierProductFind.do?forward=General"><bean:message key="supplier.general"/></html:link>
<html:link page="/SupplierProductFind.do?forward=ContactDetails"><bean:message key="supplier.contactDetails"/></html:link>
<html:errors/>
<html:form action="/SupplierProductFind">
  <bean:message key="supplier.products.search"/> <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
<table border="1">
  <tr><th>product</th><th>name</th><th>supplier's code</th><th>pack</th><th>price</th><th></th></tr>
  <logic:present name="supplierProductFindForm" property="list">
  <logic:iterate id="row" name="supplierProductFindForm" property="list" indexId="i" type="com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO">
    <%-- the product's page is filled from the row: the case size goes as its unit key, which the page's Ctrl names --%>
    <% java.util.Map edit = new java.util.HashMap();
       edit.put("index", String.valueOf(i));
       edit.put("productCode", row.getProductCode());
       edit.put("productName", row.getProductName());
       edit.put("supplierProductCode", row.getSuppliersProductCode() == null ? "" : row.getSuppliersProductCode());
       edit.put("supplierPrice", row.getPrice() == null ? "" : row.getPrice().toPlainString());
       edit.put("caseSize", row.getUnomId() == null ? "" : row.getUnomId().getStringRepresentation());
       edit.put("minimumOrderQuantity", row.getMinimumOrderQuantity() == null ? "" : row.getMinimumOrderQuantity().toPlainString());
       edit.put("productLeadTime", row.getLeadTime() == null ? "" : row.getLeadTime().toPlainString());
       edit.put("mainSupplier", String.valueOf(row.getMainSupplier()));
       pageContext.setAttribute("edit", edit); %>
    <tr>
      <td><bean:write name="row" property="productCode" ignore="true"/></td>
      <td><bean:write name="row" property="productName" ignore="true"/></td>
      <td><bean:write name="row" property="suppliersProductCode" ignore="true"/></td>
      <td><bean:write name="row" property="unomQuantity" ignore="true"/> <bean:write name="row" property="caseSize" ignore="true"/></td>
      <td><bean:write name="row" property="price" ignore="true"/></td>
      <td><html:link page="/editSupplierProduct.do" name="edit">edit</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
