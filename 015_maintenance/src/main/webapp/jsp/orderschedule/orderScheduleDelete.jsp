<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- .orderScheduleDelete: the schedule has been deleted --%>
<p><bean:message key="orderSchedule.messages.deleted"/> <bean:write name="orderScheduleForm" property="code" ignore="true"/></p>
<a href="<%= request.getContextPath() %>/viewOrderScheduleFind.do"><bean:message key="orderSchedule.title"/></a>
