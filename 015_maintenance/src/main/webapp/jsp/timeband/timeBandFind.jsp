<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="timeBand.title"/></title></head>
<body>
<h1><bean:message key="timeBand.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/TimeBandFind">
  Company <star:text property="companySearch"/>
  Org unit <star:text property="orgUnitSearch"/>
  Search <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<p>Records: <bean:write name="timeBandFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>startTime</th><th>endTime</th><th>reportText</th><th></th></tr>
  <logic:present name="timeBandFindForm" property="list">
  <logic:iterate id="row" name="timeBandFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="startTime" ignore="true"/></td>
      <td><bean:write name="row" property="endTime" ignore="true"/></td>
      <td><bean:write name="row" property="reportText" ignore="true"/></td>
      <td><html:link page="/addTimeBandGenerate.do">generate</html:link>
        <html:link page="/editTimeBand.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">edit</html:link>
        <html:link page="/deleteTimeBand.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">delete</html:link>
        <html:link page="/processTimeBand.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">select</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
