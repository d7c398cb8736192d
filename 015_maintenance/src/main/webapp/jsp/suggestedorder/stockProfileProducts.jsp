<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockProfile.title"/></title></head>
<body>
<h1><bean:message key="stockProfile.title"/> <bean:write name="stockProfileDetailForm" property="code" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p><bean:write name="stockProfileDetailForm" property="errorMessage" ignore="true"/></p>
<a href="<%= request.getContextPath() %>/stockProfileQuickEntry.do?submitButtonAction=/stockProfileQuickEntryAdd.do&amp;radioSelected=1&amp;hideValueColumn=true&amp;showQuantity=false&amp;parentFormAction=/stockProfileProducts.do">Add products</a>
<table border="1">
  <tr><th>product</th><th>description</th><th>minimum</th><th>maximum</th><th>days cover</th><th>reorder level</th><th></th></tr>
  <logic:iterate id="line" name="stockProfileDetailForm" property="stockProfile.products">
    <bean:define id="pk" name="line" property="product.primaryKey.stringRepresentation" type="java.lang.String"/>
    <tr>
      <td><bean:write name="line" property="product.code" ignore="true"/></td>
      <td><bean:write name="line" property="product.description" ignore="true"/></td>
      <% String[] fields = {"minimumStock", "maximumStock", "daysCover", "reorderLevel"};
         for (int f = 0; f < fields.length; f++) { %>
      <td><form action="<%= request.getContextPath() %>/stockProfileUpdateValue.do" method="get">
        <input type="hidden" name="productId" value="<%= pk %>"/><input type="hidden" name="field" value="<%= fields[f] %>"/>
        <input type="text" name="value" size="5" value="<bean:write name="line" property="<%= fields[f] %>" ignore="true"/>"/>
        <input type="submit" value="Change"/></form></td>
      <% } %>
      <td><a href="<%= request.getContextPath() %>/stockProfileDeleteProduct.do?checked=true&amp;productId=<%= pk %>">remove</a></td>
    </tr>
  </logic:iterate>
</table>
<html:form action="/stockProfileProductLinkUpdate">
  <input type="submit" name="prevButton" value="Back"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
