<%@ page contentType="text/xml;charset=UTF-8" %><jsp:include page="/pdt/release.xml"/>
