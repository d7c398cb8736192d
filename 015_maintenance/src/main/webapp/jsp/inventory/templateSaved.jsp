<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="inventory.title"/></title></head>
<body>
<h1><bean:message key="inventory.title"/></h1>
<html:errors/>
<p><bean:message key="inventory.saved"/></p>
<a href="<html:rewrite page='/viewInventoryTemplateFind.do'/>"><bean:message key="inventory.title"/></a>
<a href="<html:rewrite page='/cleanUpInventory.do'/>"><bean:message key="stock.menu"/></a>
</body>
</html>
