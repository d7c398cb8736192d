<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="taxGroup.title"/></title></head>
<body>
<h1><bean:message key="taxGroup.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p><bean:message key="taxGroup.noCompany"/></p>
</body>
</html>
