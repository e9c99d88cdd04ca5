package com.ixnelio.elecdetonatorhelper.core.db.bean;

/**
 * 下载包中的爆破区域记录，字段与JADLZbqyDto相同
 */
public class JADLPackageZbqyDto extends JADLZbqyDto {
}
