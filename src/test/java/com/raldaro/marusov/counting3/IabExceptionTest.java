/*
 * Checks that an IabException built from a code and a message reports that message itself and
 * through its IabResult.
 */
package com.raldaro.marusov.counting3;

import static org.junit.Assert.assertEquals;

import com.raldaro.marusov.counting3.util.IabException;

import org.junit.Test;

public class IabExceptionTest {

    @Test
    public void carriesResultAndItsMessage() {
        IabException e = new IabException(6, "Error refreshing inventory");
        assertEquals("Error refreshing inventory", e.getMessage());
        assertEquals("Error refreshing inventory", e.getResult().getMessage());
    }
}
