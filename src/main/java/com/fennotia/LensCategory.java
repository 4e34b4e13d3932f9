/*
 * Gives each category and filter choice a display name, and turns database text back into a value
 * by exact, case-sensitive matching against those names.
 */
package com.fennotia;

/**
 * A lens's category, and the choices of LensStore's filter: ALL, each category, and the *_ONLY
 * values that keep the lenses with one flag set.
 */
public enum LensCategory {
    /**
     * The filter dialog lists these in declaration order and picks one by index, so reordering
     * them changes which choice each dialog item applies.
     */
    ALL("All"),
    ULTRA_WIDE_ZOOM("Ultra-Wide Zoom"),
    STANDARD_ZOOM("Standard Zoom"),
    TELEPHOTO_ZOOM("Telephoto Zoom"),
    WIDE_ANGLE("Wide-Angle"),
    STANDARD_TELEPHOTO("Standard & Medium Telephoto"),
    TELEPHOTO("Telephoto"),
    SUPER_TELEPHOTO("Super Telephoto"),
    MACRO("Macro"),
    TILT_SHIFT("Tilt-Shift"),
    EF_ONLY("EF"),
    EFS_ONLY("EF-S"),
    IS_ONLY("IS"),
    L_ONLY("L"),
    USM_ONLY("USM"),
    STM_ONLY("STM"),
    PRIME_ONLY("Prime"),
    FIXED_ONLY("Fixed");

    private final String name;

    LensCategory(String name) {
        this.name = name;
    }

    /**
     * The display name, which is also the category's text in the lens database.
     */
    public String getName() {
        return name;
    }

    /**
     * Throws IllegalArgumentException for a text that names no category.
     */
    public static LensCategory nameToLensCategory(String name) {
        // The scan covers every value, including ALL and the *_ONLY choices, so texts such as "EF"
        // also map. A null name matches nothing, because equals on a real name returns false, and
        // so reaches the throw.
        for (LensCategory category : values()) {
            if (category.name.equals(name)) {
                return category;
            }
        }
        throw new IllegalArgumentException("Unknown lens category: " + name);
    }
}
