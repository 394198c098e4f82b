/*
 * Contract for rendering text into a BitMatrix of a given barcode format and size, with an EnumMap
 * of hints.
 */
package barcode.encode;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

public interface Writer2 {

  BitMatrix encode(String text, BarcodeFormat format, int width, int height, EnumMap hints)
          ;
}
