<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="weighScales.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="weighScales.title"/></h1>
<html:errors/>
<p><bean:message key="weighScales.refreshed"/></p>
<a href="<html:rewrite page='/viewWeighScales.do'/>"><bean:message key="weighScales.title"/></a>
</body>
</html>
