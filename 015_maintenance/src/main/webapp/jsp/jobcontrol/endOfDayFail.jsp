<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="endOfDay.title"/></title></head>
<body>
<h1><bean:message key="endOfDay.title"/></h1>
<html:errors/>
<p><bean:message key="endOfDay.alreadyRun"/></p>
<html:form action="/endOfDayFail">
  <html:submit property="nextButton"><bean:message key="tradingDay.backToMenu"/></html:submit>
</html:form>
</body>
</html>
