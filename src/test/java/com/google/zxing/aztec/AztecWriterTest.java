package com.google.zxing.aztec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import org.junit.Test;

public class AztecWriterTest {

    @Test
    public void scalesAndCentersCompactSymbol() throws Exception {
        // "Hello" is a 15x15 compact symbol: scale min(100/15, 80/15) = 5 gives 75x75,
        // padded 12 left and 2 top; its finder ring (and so its bounding box) spans 15 modules.
        BitMatrix matrix = new AztecWriter().encode("Hello", BarcodeFormat.AZTEC, 100, 80, null);

        assertEquals(100, matrix.getWidth());
        assertEquals(80, matrix.getHeight());
        assertArrayEquals(new int[]{12, 2, 75, 75}, matrix.getEnclosingRectangle());
    }

    @Test
    public void rejectsOtherFormats() {
        assertThrows(IllegalArgumentException.class,
                () -> new AztecWriter().encode("Hello", BarcodeFormat.QR_CODE, 100, 80, null));
    }
}
