/*
 * Serializable holder of six String fields. It is filled from a JADLZbqyDto or a
 * JADLPackageZbqyDto by copying the same six getters, or left empty by the no-argument constructor
 * and set later through setters.
 */
package com.ixnelio.elecdetonatorhelper.core.bean;

import com.ixnelio.elecdetonatorhelper.core.db.bean.JADLPackageZbqyDto;
import com.ixnelio.elecdetonatorhelper.core.db.bean.JADLZbqyDto;

import java.io.Serializable;

/**
 * 区域信息
 *
 */
public class ZbqyBean implements Serializable {
    /**
     * All six fields are plain Strings copied as-is; none is parsed, checked or converted, and
     * each may be null.
     */
    private String zbqymc;
    private String zbqyjd;
    private String zbqywd;
    private String zbqybj;
    private String zbqssj;
    private String zbjzsj;

    /**
     * Copies each getter result unchanged; a null dto throws NullPointerException.
     */
    public ZbqyBean(JADLZbqyDto dto) {
        this.zbqymc = dto.getZbqymc();
        this.zbqyjd = dto.getZbqyjd();
        this.zbqywd = dto.getZbqywd();
        this.zbqybj = dto.getZbqybj();
        this.zbqssj = dto.getZbqssj();
        this.zbjzsj = dto.getZbjzsj();
    }

    /**
     * Same copy as the other constructor, from the package DTO type, so a bean looks the same
     * whichever source built it.
     */
    public ZbqyBean(JADLPackageZbqyDto dto) {

        this.zbqymc = dto.getZbqymc();
        this.zbqyjd = dto.getZbqyjd();
        this.zbqywd = dto.getZbqywd();
        this.zbqybj = dto.getZbqybj();
        this.zbqssj = dto.getZbqssj();
        this.zbjzsj = dto.getZbjzsj();
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public ZbqyBean() {
    }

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

    @Override
    public String toString() {
        // Lists all six fields in declaration order; null fields appear as null inside the quotes.
        return "ZbqyBean{" +
                "zbqymc='" + zbqymc + '\'' +
                ", zbqyjd='" + zbqyjd + '\'' +
                ", zbqywd='" + zbqywd + '\'' +
                ", zbqybj='" + zbqybj + '\'' +
                ", zbqssj='" + zbqssj + '\'' +
                ", zbjzsj='" + zbjzsj + '\'' +
                '}';
    }
}
