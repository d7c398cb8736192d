<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.newForm"/></h1>
<html:errors/>
<html:form action="/stockCountFormCreate">
  <bean:message key="stockTake.description"/> <star:text property="formName"/><br/>
  <bean:message key="stockTake.template"/>
  <star:select property="templateID"><html:option value=""></html:option>
    <logic:iterate id="template" name="stockCountForm" property="templates">
      <option value="<bean:write name='template' property='primaryKey.stringRepresentation'/>"><bean:write name="template" property="description"/></option>
    </logic:iterate>
  </star:select><br/>
  <star:checkbox property="blindCount"/> <bean:message key="stockTake.blindCount"/><br/>
  <html:submit property="prevButton"><bean:message key="stockTake.previous"/></html:submit>
  <html:submit property="nextButton"><bean:message key="stockTake.next"/></html:submit>
</html:form>
</body>
</html>
