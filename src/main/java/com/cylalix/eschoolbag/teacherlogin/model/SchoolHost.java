/*
 * Holds one school's connection and organization settings as strings and converts them to and from
 * JSON with Gson. toJson and parseJson are the only logic: each builds a fresh Gson, maps fields
 * by their Java names, and uses the empty string as the marker for "no host". A null host
 * therefore becomes "" and "" comes back as null. The other members are plain accessors with no
 * validation.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Field names double as JSON keys because no naming annotations are used. Renaming a field changes
 * its key, and older JSON then parses with that field left null.
 */
public class SchoolHost {
    private String innerDomain;
    private String platformDomain;
    private String orgName;
    private String areaMesh;
    private String ip;
    private String domain;
    private String fileUrl;
    private String gmtCreate;
    private String innerIp;
    private String orgId;
    private String saasMesh;
    private String account;
    private String pwd;

    /**
     * Returns "" for a null host rather than "null", so parseJson on the result gives null again.
     * Non-null fields are written and null ones are left out under Gson's defaults.
     */
    public static String toJson(SchoolHost schoolHost){
        if (schoolHost == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(schoolHost);
    }

    /**
     * TextUtils.isEmpty catches both null and "" and returns null without calling Gson. Malformed
     * text is not caught here, so Gson's JsonSyntaxException reaches the caller.
     */
    public static SchoolHost parseJson(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json,new TypeToken<SchoolHost>(){}.getType());
    }

    /**
     * The parameters start with account and pwd, unlike the field order. Positional calls must
     * follow this list, not the declarations.
     */
    public SchoolHost(String account, String pwd,
                      String innerDomain, String platformDomain,
                      String orgName, String areaMesh,
                      String ip, String domain,
                      String fileUrl, String gmtCreate,
                      String innerIp, String orgId, String saasMesh) {
        this.account = account;
        this.pwd = pwd;
        this.innerDomain = innerDomain;
        this.platformDomain = platformDomain;
        this.orgName = orgName;
        this.areaMesh = areaMesh;
        this.ip = ip;
        this.domain = domain;
        this.fileUrl = fileUrl;
        this.gmtCreate = gmtCreate;
        this.innerIp = innerIp;
        this.orgId = orgId;
        this.saasMesh = saasMesh;
    }

    /**
     * Gson builds instances through this constructor in parseJson, so every field starts null
     * until its key is found.
     */
    public SchoolHost() {
    }

    public String getInnerDomain() {
        return innerDomain;
    }

    public void setInnerDomain(String innerDomain) {
        this.innerDomain = innerDomain;
    }

    public String getPlatformDomain() {
        return platformDomain;
    }

    public void setPlatformDomain(String platformDomain) {
        this.platformDomain = platformDomain;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAreaMesh() {
        return areaMesh;
    }

    public void setAreaMesh(String areaMesh) {
        this.areaMesh = areaMesh;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getInnerIp() {
        return innerIp;
    }

    public void setInnerIp(String innerIp) {
        this.innerIp = innerIp;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSaasMesh() {
        return saasMesh;
    }

    public void setSaasMesh(String saasMesh) {
        this.saasMesh = saasMesh;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
