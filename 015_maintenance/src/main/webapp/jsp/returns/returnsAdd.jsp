<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- A new return: the supplier it goes to and its notes; Next shows its lines. --%>
<html>
<head><title><bean:message key="returns.title"/></title></head>
<body>
<h1><bean:message key="returns.title"/></h1>
<html:link page="/cleanUpReturns.do">Menu</html:link>
<html:errors/>
<html:form action="/processReturnsAdd">
  Supplier <star:text property="supplierCode"/><br/>
  Notes <star:text property="notes" size="60"/><br/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
<html:link page="/viewReturnsFind.do">Back</html:link>
</body>
</html>
