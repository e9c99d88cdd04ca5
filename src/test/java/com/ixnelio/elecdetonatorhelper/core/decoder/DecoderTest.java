/*
 * Tests the box-code and serial-code decoders against fixed inputs. Each test checks validity, the
 * exact serials produced, and that each rejected code yields an empty array rather than null or an
 * exception.
 */
package com.ixnelio.elecdetonatorhelper.core.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DecoderTest {

    /**
     * Ten serials that share every digit but the last, which runs from 0 to 9.
     */
    private static final String[] TEN_SERIALS = {
            "1923456708900", "1923456708901", "1923456708902", "1923456708903", "1923456708904",
            "1923456708905", "1923456708906", "1923456708907", "1923456708908", "1923456708909"};

    @Test
    public void boxCodeDecodesIntoTheSerialsOfItsBox() {
        CodeDecoder decoder = new BoxCodeDecoder();
        // The space inside the code is part of a valid box code.
        assertTrue(decoder.isValid("A19bc012123456 789"));
        assertArrayEquals(TEN_SERIALS, decoder.decode("A19bc012123456 789"));
        // count letter J is count code 19, 95 serials
        assertEquals(95, decoder.decode("A19bc01J123456 789").length);
    }

    @Test
    public void badBoxCodesGiveAnEmptyArray() {
        CodeDecoder decoder = new BoxCodeDecoder();
        // Dropping the last character makes the box code invalid, and decode then agrees with
        // isValid by returning nothing.
        assertFalse(decoder.isValid("A19bc012123456 78"));
        assertEquals(0, decoder.decode("A19bc012123456 78").length);
        // count code missing from the table
        assertEquals(0, decoder.decode("A19bc112123456 789").length);
        // a count above one ("00" is 100)
        assertEquals(0, decoder.decode("A19bc002123456 789").length);
        // a count letter missing from the table gives a serial code that doesn't match
        assertEquals(0, decoder.decode("A19bc01B123456 789").length);
    }

    @Test
    public void serialCodeExpandsIntoConsecutiveSerials() {
        SerialDecoder decoder = new SerialExpander();
        assertTrue(decoder.isValid("A19bc0211234567089"));
        // The box code and this serial code both lead to the same ten serials.
        assertArrayEquals(TEN_SERIALS, decoder.decode("A19bc0211234567089"));
    }

    @Test
    public void badSerialCodesGiveAnEmptyArray() {
        SerialDecoder decoder = new SerialExpander();
        assertFalse(decoder.isValid("A19bc021123456708"));
        assertEquals(0, decoder.decode("A19bc021123456708").length);
        // Changing the 2 right after A19bc0 to a 3 turns an otherwise well-formed serial code into
        // one that decodes to nothing.
        assertEquals(0, decoder.decode("A19bc0311234567089").length);
    }
}
