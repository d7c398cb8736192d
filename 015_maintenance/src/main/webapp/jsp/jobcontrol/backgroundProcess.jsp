<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="endOfDay.title"/></title></head>
<body>
<h1><bean:message key="endOfDay.title"/></h1>
<html:errors/>
<p><bean:message key="endOfDay.background"/></p>
<html:form action="/setTradingDate">
  <html:submit property="nextButton"><bean:message key="tradingDay.continue"/></html:submit>
</html:form>
<a href="<html:rewrite page='/viewEndOfDayStatus.do'/>"><bean:message key="endOfDayStatus.title"/></a>
</body>
</html>
