<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="inventory.title"/></title></head>
<body>
<h1><bean:message key="inventory.title"/> <bean:write name="inventoryTemplateForm" property="templateID" ignore="true"/></h1>
<a href="<html:rewrite page='/cleanUpInventory.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<p class="error"><bean:write name="inventoryTemplateForm" property="errorMessage" ignore="true"/></p>
<html:form action="/inventoryTemplateEdit">
  <bean:message key="stockTake.description"/> <star:text property="templateDescription"/><br/>
  <bean:message key="stockTake.productCode"/> <star:text property="entry"/><input type="hidden" name="searchType" value="2"/>
  <html:submit property="addButton"><bean:message key="stockTake.add"/></html:submit><br/>
  <html:submit property="saveButton"><bean:message key="stockTake.save"/></html:submit>
  <html:submit property="nextButton"><bean:message key="inventory.schedule"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="stockTake.productCode"/></th><th><bean:message key="stockTake.description"/></th></tr>
  <logic:iterate id="line" name="inventoryTemplateForm" property="list">
  <tr><td><bean:write name="line" property="code" ignore="true"/></td><td><bean:write name="line" property="description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</body>
</html>
