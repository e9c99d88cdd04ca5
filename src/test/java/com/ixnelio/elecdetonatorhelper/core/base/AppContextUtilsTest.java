package com.ixnelio.elecdetonatorhelper.core.base;

import org.junit.Test;

/** A plain JUnit test: no app has started, so init never ran. */
public class AppContextUtilsTest {

    @Test(expected = NullPointerException.class)
    public void contextBeforeInitThrows() {
        AppContextUtils.getContext();
    }
}
