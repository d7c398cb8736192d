<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="wastage.title"/></title></head>
<body>
<h1><bean:message key="wastage.title"/></h1>
<p><bean:message key="wastage.saved"/> <bean:write name="documentRef" ignore="true"/></p>
<a href="<html:rewrite page='/viewWastage.do'/>"><bean:message key="wastage.title"/></a>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="stock.menu"/></a>
</body>
</html>
