/*
 * Starts a FunController whose only WorkbenchConf scans the blankname fixture package, and
 * requires afterPropertiesSet to throw with the message saying a WebFun name must not be empty.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FunControllerTest {

    @Test
    public void webFunWithABlankNameStopsTheStart() throws Exception {
        FunController controller = new FunController();
        controller.workbenchConfList = Collections.singletonList(new WorkbenchConf() {
            @Override
            public List<String> getControllerScanPackage() {
                return Collections.singletonList("com.quanovex.devframework.webplatform.workbench.fixture.blankname");
            }
        });
        try {
            controller.afterPropertiesSet();
            // fail() throws an AssertionError, which is an Error and not a RuntimeException, so
            // the catch below cannot swallow it and a start that succeeds fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("WebFun的name不能为空"));
        }
    }
}
