<%@ taglib uri="/tags/struts-tiles" prefix="tiles" %>
<%-- body of a find page (JSPCreator): the search box above the result list --%>
<tiles:insert attribute="findBox"/>
<tiles:insert attribute="findArea"/>
