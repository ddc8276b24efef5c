/*
 * Turns a text string into an Aztec symbol, rendered as a BitMatrix at least as large as the
 * requested size. The public encode methods read optional hints for character set,
 * error-correction percentage and layer count. encodeAztec checks the format and converts the text
 * to bytes for the encoder. scale then enlarges the encoded matrix by one whole-number factor and
 * centres it on the output canvas.
 */
package com.google.zxing.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements Writer {

  /**
   * Used when no CHARACTER_SET hint is given; the text is converted to bytes with this charset
   * before encoding.
   */
  private static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");

  /**
   * Scale the matrix.
   */
  private static BitMatrix scale(AztecCode code, int width, int height) {
    BitMatrix sourceBitMatrix = code.getMatrix();
    if (sourceBitMatrix == null) {
      throw new IllegalStateException();
    }
    int sourceWidth = sourceBitMatrix.getWidth();
    int sourceHeight = sourceBitMatrix.getHeight();
    // The canvas is never smaller than the symbol: a requested width or height below the source
    // size is raised to the source size, which gives a scale of 1 rather than shrinking.
    int scaleX = Math.max(width, sourceWidth);
    int scaleY = Math.max(height, sourceHeight);
    // One factor serves both axes so modules stay square. Example: a 23x23 symbol into 100x80
    // gives min(4, 3) = 3, a 69x69 image, left padding 15 and top padding 5.
    int scale = Math.min(scaleX / sourceWidth, scaleY / sourceHeight);
    int newWidth = sourceWidth * scale;
    int newHeight = sourceHeight * scale;
    int leftPadding = (scaleX - newWidth) / 2;
    int topPadding = (scaleY - newHeight) / 2;
    BitMatrix result = new BitMatrix(scaleX, scaleY);
    for (int sourceY = 0, outputY = topPadding; sourceY < sourceHeight; sourceY++, outputY += scale) {
      for (int sourceX = 0, outputX = leftPadding; sourceX < sourceWidth; sourceX++, outputX += scale) {
        if (sourceBitMatrix.get(sourceX, sourceY)) {
          result.setRegion(outputX, outputY, scale, scale);
        }
      }
    }
    return result;
  }

  private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset,
                                       int eccPercent, int layers) {

    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
    return scale(aztec, width, height);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType, ?> hints) {

    Charset charset = DEFAULT_CHARSET;
    // When no hints are given, the encoder receives error correction 33 and layers 0 unchanged.
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Hint values are read through toString, so both a Charset object and a name string work;
        // an unknown name makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Accepts an Integer or a numeric string; anything else makes parseInt throw
        // NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }
}
