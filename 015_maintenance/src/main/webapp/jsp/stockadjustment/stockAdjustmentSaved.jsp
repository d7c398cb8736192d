<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="stockAdjustment.title"/></title></head>
<body>
<h1><bean:message key="stockAdjustment.title"/></h1>
<html:errors/>
<p><bean:message key="stockAdjustment.saved"/> <bean:write name="documentRef" ignore="true"/></p>
<a href="<html:rewrite page='/viewStockAdjustment.do'/>"><bean:message key="stockAdjustment.title"/></a>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="stock.menu"/></a>
</body>
</html>
