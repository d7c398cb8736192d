<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="pluExtract.title"/></title></head>
<body>
<h1><bean:message key="pluExtract.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<p><bean:write name="pluExtractForm" property="successText" ignore="true"/></p>
<html:form action="/PluExtract">
  Date from <star:text property="dateFrom"/>
  Continue <star:checkbox property="confirmContinue"/>
  <input type="submit" value="Extract"/>
</html:form>
</body>
</html>
