<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.productRecipe.title"/></title></head>
<body>
<h1><bean:message key="menu.productRecipe.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/ProductRecipeFind">
  Text <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Barcode <star:text property="barcodeSearch"/> <html:hidden property="barcodeSelection" value="0"/>
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>status</th><th></th></tr>
  <logic:present name="productRecipeFindForm" property="list">
  <logic:iterate id="row" name="productRecipeFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td>
      <td><bean:write name="row" property="status" ignore="true"/></td>
      <td><html:link page="/editProductRecipe.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">recipe</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
