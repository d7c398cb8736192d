<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="jobControl.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="jobControl.title"/></h1>
<html:errors/>
<logic:present parameter="started"><p><bean:message key="jobControl.started"/></p></logic:present>
<logic:present parameter="failed"><p><bean:message key="jobControl.failed"/></p></logic:present>
<html:form action="/jobExecute">
  <bean:message key="jobControl.jobClass"/>
  <star:text property="jobClass" size="60" value="com.cytelin.v21.star.domain.jobs.LogCurrentSchedule"/>
  <html:submit property="nextButton"><bean:message key="jobControl.run"/></html:submit>
</html:form>
<html:form action="/jobListExecute">
  <bean:message key="jobControl.listId"/> <star:text property="listId"/>
  <html:submit property="nextButton"><bean:message key="jobControl.run"/></html:submit>
</html:form>
</body>
</html>
