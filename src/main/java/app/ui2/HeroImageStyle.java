package app.ui2;

/**
 * Used to configure the style of the hero Image
 */
public enum HeroImageStyle {
    /**
     * Reordering these constants changes their ordinal values.
     */
    HERO_IMAGE_STYLE_LIST,
    HERO_IMAGE_STYLE_1PLUS2,
    HERO_IMAGE_STYLE_1FULLSIZE,
    HERO_IMAGE_STYLE_1FULLSIZE_SQUARE,
    HERO_IMAGE_STYLE_GRID
}
