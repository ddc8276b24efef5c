/*
 * Checks polynomial division over the 256-element QR field: the quotient and remainder must
 * rebuild the dividend, and dividing by the zero polynomial must fail with a fixed message.
 */
package com.google.zxing.common.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GaloisPolynomialTest {

    private final GaloisField field = GaloisField.QR_CODE_FIELD_256;

    @Test
    public void multiplyAndDivideAreInverse() {
        GaloisPolynomial dividend = new GaloisPolynomial(field, new int[]{1, 2, 3, 4});
        GaloisPolynomial divisor = new GaloisPolynomial(field, new int[]{5, 6});

        GaloisPolynomial[] quotientAndRemainder = dividend.divide(divisor);

        // Four coefficients divided by two give degrees 3 and 1, so the quotient has degree 3 − 1
        // = 2 and the remainder is a constant.
        assertEquals(2, quotientAndRemainder[0].getDegree());
        assertEquals(0, quotientAndRemainder[1].getDegree());
        // In this characteristic-2 field adding and subtracting are the same, so addOrSubtract
        // rebuilds quotient·divisor + remainder.
        GaloisPolynomial back = quotientAndRemainder[0].multiply(divisor).addOrSubtract(quotientAndRemainder[1]);
        assertArrayEquals(dividend.getCoefficients(), back.getCoefficients());
    }

    @Test
    public void refusesDivisionByZero() {
        GaloisPolynomial dividend = new GaloisPolynomial(field, new int[]{1, 2, 3});

        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> dividend.divide(field.getZero()));
        assertEquals("Divide by 0", e.getMessage());
    }
}
