/*
 * Names each sort choice; the sort dialog lists them in declaration order and picks one by index.
 */
package com.fennotia;

/**
 * The orders that LensStore can list its lenses in. NO_SORT keeps the database's order.
 */
public enum LensSorting {
    NO_SORT("No Sort"),
    APERTURE("Aperture"),
    FOCAL_LENGTH("Focal Length"),
    ESP("Price");

    private final String name;

    LensSorting(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
