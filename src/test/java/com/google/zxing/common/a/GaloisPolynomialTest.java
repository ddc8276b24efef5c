package com.google.zxing.common.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GaloisPolynomialTest {

    private final a field = a.QR_CODE_FIELD_256;

    @Test
    public void multiplyAndDivideAreInverse() {
        b dividend = new b(field, new int[]{1, 2, 3, 4});
        b divisor = new b(field, new int[]{5, 6});

        b[] quotientAndRemainder = dividend.divide(divisor);

        assertEquals(2, quotientAndRemainder[0].getDegree());
        assertEquals(0, quotientAndRemainder[1].getDegree());
        b back = quotientAndRemainder[0].multiply(divisor).addOrSubtract(quotientAndRemainder[1]);
        assertArrayEquals(dividend.getCoefficients(), back.getCoefficients());
    }

    @Test
    public void refusesDivisionByZero() {
        b dividend = new b(field, new int[]{1, 2, 3});

        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> dividend.divide(field.a()));
        assertEquals("Divide by 0", e.getMessage());
    }
}
