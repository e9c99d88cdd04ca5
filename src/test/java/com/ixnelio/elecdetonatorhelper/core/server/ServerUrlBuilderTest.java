/*
 * Checks that buildUrl turns a path name into the full service address by appending it.
 */
package com.ixnelio.elecdetonatorhelper.core.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServerUrlBuilderTest {

    @Test
    public void pathIsAppendedToTheServiceUrl() {
        assertEquals("http://192.168.1.157:8080/scbwar/DataService/M/login", ServerUrlBuilder.buildUrl("login"));
    }
}
