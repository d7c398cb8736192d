<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="menu.centrallyHostedChanges.title"/></title></head>
<body>
<html:errors/>
<html:form action="/centrallyHostedChangesEffDate">
  Effective from <star:text property="dateFrom"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
