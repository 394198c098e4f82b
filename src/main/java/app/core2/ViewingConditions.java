/*
 * Holds ten final color viewing parameters and builds one shared default, STANDARD, once in the
 * static initializer from the white point, RGB matrix and gammaScale() in ColorConstants. The
 * constructor stores rgbDiscountFactors by reference, so that array stays shared with whoever
 * passed it.
 */
package app.core2;

import app.color.ColorConstants;

public final class ViewingConditions
{
    public static final ViewingConditions STANDARD;
    public final float chromaticInductionFactor;
    public final float luminanceAdaptationFactor;
    public final float brightnessInducer;
    public final float luminanceAdaptationRoot;
    public final float[] rgbDiscountFactors;
    public final float surroundFactor;
    public final float nonlinearity;
    public final float achromaticResponse;
    public final float chromaInducer;
    public final float backgroundLuminanceRatio;

    /**
     * Parameter order differs from field order, and the static initializer passes arguments by
     * position, so reordering either one changes STANDARD.
     */
    public ViewingConditions(float backgroundLuminanceRatio, float achromaticResponse, float brightnessInducer, float chromaInducer, float surroundFactor, float chromaticInductionFactor, float[] rgbDiscountFactors, float luminanceAdaptationFactor, float luminanceAdaptationRoot, float nonlinearity) {
        this.backgroundLuminanceRatio = backgroundLuminanceRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInducer = brightnessInducer;
        this.chromaInducer = chromaInducer;
        this.surroundFactor = surroundFactor;
        this.chromaticInductionFactor = chromaticInductionFactor;
        this.rgbDiscountFactors = rgbDiscountFactors;
        this.luminanceAdaptationFactor = luminanceAdaptationFactor;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.nonlinearity = nonlinearity;
    }

    // Default viewing conditions derived from the white point and the RGB matrix.
    static {
        float[] whitePoint = ColorConstants.whitePoint;
        float adaptingLuminance = (float) (ColorConstants.gammaScale() * 63.66197723675813 / 100.0);
        float[][] rgbMatrix = ColorConstants.rgbMatrix;
        float[] row0 = rgbMatrix[0];
        // Each white value is one row of rgbMatrix dotted with the white point.
        float redWhite = row0[0] * whitePoint[0] + row0[1] * whitePoint[1] + row0[2] * whitePoint[2];
        float[] row1 = rgbMatrix[1];
        float greenWhite = row1[0] * whitePoint[0] + row1[1] * whitePoint[1] + row1[2] * whitePoint[2];
        float[] row2 = rgbMatrix[2];
        float blueWhite = whitePoint[0] * row2[0] + whitePoint[1] * row2[1] + whitePoint[2] * row2[2];
        float surroundOffset;
        float surroundBase;
        if (1.0F >= 0.9) {
            surroundOffset = 0.100000046F;
            surroundBase = 0.59F;
        } else {
            surroundOffset = 0.12999998F;
            surroundBase = 0.525F;
        }
        // The condition compares two constants and holds, so surround is 0.59 + 0.100000046, about
        // 0.69.
        float surround = surroundOffset + surroundBase;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // degree is clamped to 0..1; for adaptingLuminance 0 it is 1 - e^(-42/92)·0.2777778, about
        // 0.82.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100/white with 1 by degree; a channel whose white is exactly 100 gets
        // 1 whatever degree is.
        float[] rgbD = {100.0F / redWhite * degree + 1.0F - degree, 100.0F / greenWhite * degree + 1.0F - degree, 100.0F / blueWhite * degree + 1.0F - degree};
        float luminanceFactor = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float luminanceFactor4 = luminanceFactor * luminanceFactor * luminanceFactor * luminanceFactor;
        float luminanceFactorRest = 1.0F - luminanceFactor4;
        // Example: adaptingLuminance 0 gives luminanceFactor 1, luminanceFactorRest 0 and
        // luminanceAdaptation 0.
        float luminanceAdaptation = 0.1F * luminanceFactorRest * luminanceFactorRest * (float) Math.cbrt(adaptingLuminance * 5.0) + luminanceFactor4 * adaptingLuminance;
        float backgroundRatio = ColorConstants.gammaScale() / whitePoint[1];
        double ratio = backgroundRatio;
        // For backgroundRatio 1, nonlinearity is 2.48 and inducer is 0.725.
        float nonlinearity = (float) Math.sqrt(ratio) + 1.48F;
        float inducer = 0.725F / (float) Math.pow(ratio, 0.2);
        float[] adapted = new float[3];
        // Each channel is scaled by its factor, luminanceAdaptation and white value over 100, then
        // raised to 0.42.
        adapted[0] = (float) Math.pow(rgbD[0] * luminanceAdaptation * redWhite / 100.0, 0.42);
        adapted[1] = (float) Math.pow(rgbD[1] * luminanceAdaptation * greenWhite / 100.0, 0.42);
        adapted[2] = (float) Math.pow(rgbD[2] * luminanceAdaptation * blueWhite / 100.0, 0.42);
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        float adaptedBlue = adapted[2];
        // achromaticResponse weights each 400x/(x+27.13) channel response 2 for red, 1 for green
        // and 0.05 for blue, then scales by inducer. The same inducer fills both inducer fields,
        // chromaticInductionFactor is 1, and luminanceAdaptationRoot is the fourth root of
        // luminanceAdaptation.
        STANDARD = new ViewingConditions(backgroundRatio,
                (400.0F * adaptedBlue / (adaptedBlue + 27.13F) * 0.05F
                + (adaptedRed * 400.0F / (adaptedRed + 27.13F) * 2.0F + adaptedGreen * 400.0F / (adaptedGreen + 27.13F))) * inducer,
                inducer, inducer, surround, 1.0F, rgbD, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), nonlinearity);
    }

}
