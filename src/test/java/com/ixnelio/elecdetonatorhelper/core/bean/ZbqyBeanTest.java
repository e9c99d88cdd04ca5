/*
 * Checks that ZbqyBean carries all six fields of a zone record into its toString, whether it is
 * built from the base record or from the package subclass.
 */
package com.ixnelio.elecdetonatorhelper.core.bean;

import static org.junit.Assert.assertEquals;

import com.ixnelio.elecdetonatorhelper.core.db.bean.JADLPackageZbqyDto;
import com.ixnelio.elecdetonatorhelper.core.db.bean.JADLZbqyDto;

import org.junit.Test;

public class ZbqyBeanTest {

    private static final String EXPECTED = "ZbqyBean{zbqymc='zone', zbqyjd='116.4', zbqywd='39.9', "
            + "zbqybj='500', zbqssj='2026-01-01', zbjzsj='2026-12-31'}";

    /**
     * Generic, so one filler sets either record type and returns it with its own type for the
     * constructor call.
     */
    private static <T extends JADLZbqyDto> T fill(T dto) {
        dto.setZbqymc("zone");
        dto.setZbqyjd("116.4");
        dto.setZbqywd("39.9");
        dto.setZbqybj("500");
        dto.setZbqssj("2026-01-01");
        dto.setZbjzsj("2026-12-31");
        return dto;
    }

    @Test
    public void beanCarriesTheSixFieldsOfEitherRecord() {
        assertEquals(EXPECTED, new ZbqyBean(fill(new JADLZbqyDto())).toString());
        // The subclass adds no fields, so its output must match the base record's exactly.
        assertEquals(EXPECTED, new ZbqyBean(fill(new JADLPackageZbqyDto())).toString());
    }
}
