<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- product group lookup of the report pages: a group in bold opens its children; a selectable one
     hands its code and name to the page's productGroupTo / productGroupToName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<a href="<%= request.getContextPath() %>/viewPopupLookupProductGroupTo.do?productGroupTypeId=<bean:write name="popupLookupProductGroupForm" property="productGroupTypeId" ignore="true"/>">Top</a>
<display:table name="requestScope.popupLookupProductGroupForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupProductGroupToWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Name"/>
</display:table>
</body>
</html>
