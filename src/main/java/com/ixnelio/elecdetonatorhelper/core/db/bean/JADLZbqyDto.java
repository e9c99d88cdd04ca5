/*
 * A plain mutable record of six string fields, each with a getter and a setter. Nothing is checked
 * or converted, so any field stays null until it is set.
 */
package com.ixnelio.elecdetonatorhelper.core.db.bean;

/**
 * 爆破区域记录
 */
public class JADLZbqyDto {
    /**
     * Every field keeps exactly the text it was given, even for values that look like numbers or
     * dates. Nothing parses them here.
     */
    private String zbqymc;
    private String zbqyjd;
    private String zbqywd;
    private String zbqybj;
    private String zbqssj;
    private String zbjzsj;

    public String getZbqymc() {
        return zbqymc;
    }

    public void setZbqymc(String zbqymc) {
        this.zbqymc = zbqymc;
    }

    public String getZbqyjd() {
        return zbqyjd;
    }

    public void setZbqyjd(String zbqyjd) {
        this.zbqyjd = zbqyjd;
    }

    public String getZbqywd() {
        return zbqywd;
    }

    public void setZbqywd(String zbqywd) {
        this.zbqywd = zbqywd;
    }

    public String getZbqybj() {
        return zbqybj;
    }

    public void setZbqybj(String zbqybj) {
        this.zbqybj = zbqybj;
    }

    public String getZbqssj() {
        return zbqssj;
    }

    public void setZbqssj(String zbqssj) {
        this.zbqssj = zbqssj;
    }

    public String getZbjzsj() {
        return zbjzsj;
    }

    public void setZbjzsj(String zbjzsj) {
        this.zbjzsj = zbjzsj;
    }
}
