<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="startOfDay.title"/></title></head>
<body>
<h1><bean:message key="startOfDay.title"/></h1>
<html:errors/>
<p><bean:message key="startOfDay.message"/></p>
<html:form action="/startOfDayMessage">
  <html:submit property="nextButton"><bean:message key="tradingDay.continue"/></html:submit>
</html:form>
</body>
</html>
