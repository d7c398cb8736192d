<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="optician.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="optician.mainMenu"/></a>
<h1><bean:message key="optician.title"/>: <bean:write name="opticianDetailForm" property="surname" ignore="true"/></h1>
<a href="<html:rewrite page='/OpticianDetailOne.do?forward=Details'/>"><bean:message key="optician.tab.details"/></a> | <a href="<html:rewrite page='/OpticianDetailOne.do?forward=Address'/>"><bean:message key="optician.tab.address"/></a>
<br/>
<html:errors/>
<html:form action="/OpticianDetailTwo">
  <table>
    <tr><td><bean:message key="optician.line1"/></td><td><star:text property="line1"/></td></tr>
    <tr><td><bean:message key="optician.line2"/></td><td><star:text property="line2"/></td></tr>
    <tr><td><bean:message key="optician.line3"/></td><td><star:text property="line3"/></td></tr>
    <tr><td><bean:message key="optician.line4"/></td><td><star:text property="line4"/></td></tr>
    <tr><td><bean:message key="optician.line5"/></td><td><star:text property="line5"/></td></tr>
    <tr><td><bean:message key="optician.postcode"/></td><td><star:text property="postcode"/></td></tr>
    <tr><td><bean:message key="optician.telephone"/></td><td><star:text property="telephone"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="optician.save"/></html:submit>
</html:form>
</body>
</html>
