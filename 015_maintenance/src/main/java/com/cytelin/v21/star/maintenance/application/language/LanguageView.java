/*
 * Carries one language record between its screens and actions: key, name, code, alternative code
 * and URL, each kept as the string that was set. No value is parsed or checked here.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the Language screens: the properties its actions and pages read and set.
 */
public class LanguageView extends BaseValidatorView {

    /**
     * The key is held as text and passed on exactly as given, blank included.
     */
    private String primaryKey;

    private String name;

    private String code;

    private String altCode;

    /**
     * The URL is stored as set, with no format check.
     */
    private String url;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAltCode() {
        return altCode;
    }

    public void setAltCode(String altCode) {
        this.altCode = altCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
