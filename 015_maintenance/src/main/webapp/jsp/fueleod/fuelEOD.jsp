<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="fuelEOD.title"/></title></head>
<body>
<h1><bean:message key="fuelEOD.title"/></h1>
<html:errors/>
<logic:messagesNotPresent><p><bean:message key="fuelEOD.started"/></p></logic:messagesNotPresent>
<p><html:link page="/menu.do"><bean:message key="tradingDay.continue"/></html:link></p>
</body>
</html>
