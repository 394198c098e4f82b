// Stands in for AndroidX core's CamUtils (package-private there) under the name ViewingConditions
// uses: the CIE D65 white point, the CAT16 matrix from XYZ to cone responses, and the luminance Y
// of mid grey (L* = 50).
package app.color;

public final class ColorConstants {

    /** CIE D65 white point, XYZ with Y = 100. */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    /** CAT16: XYZ to cone (RGB) responses. */
    public static final float[][] rgbMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };

    private ColorConstants() {
    }

    /** Y (0 to 100) of L* = 50, from the CIE L* definition. */
    public static float gammaScale() {
        float fy = (50.0F + 16.0F) / 116.0F;
        return fy * fy * fy * 100.0F;
    }
}
