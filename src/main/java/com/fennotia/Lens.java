/*
 * Holds one lens record that LensesParser fills in through the setters. Some values are kept as
 * the database's text for display, some as numbers for sorting: the focal range and the ESP. Eight
 * feature flags back the detail page's feature line and the filter's *_ONLY choices. Two ordered
 * lists hold the review and rental links. LensStore and the screens only read a Lens after
 * parsing, through its getters.
 */
package com.fennotia;

import java.util.ArrayList;
import java.util.List;

/**
 * One lens of the database, as LensesParser fills it in.
 */
public class Lens {
    /**
     * The tests show ids 1 to 8 in document order. LensDetailActivity gets a lens back by this id
     * through the LENS_ID extra, so it must identify the lens across filtering and sorting.
     */
    private int lensId;
    private String company;
    private LensCategory category;
    private int catNum;
    /**
     * The display form, such as "24-70mm", which the detail page prints unchanged.
     */
    private String focalLength;
    /**
     * The numeric ends of the focal range; LensesParserTest reads 70 as the maximum of the 24-70mm
     * zoom. LensStoreTest's focal-length order puts the 24mm primes before 24-70 and 24-70 before
     * 24-105.
     */
    private float focalLengthMin;
    private float focalLengthMax;
    /**
     * The f-number without its "f/" prefix: the detail page adds the prefix and shows "f/2.8
     * (minimum f/22)" for the 24-70mm zoom.
     */
    private String aperture;
    private String apertureMin;
    /**
     * Each flag is matched by one *_ONLY filter choice. The detail page lists the set flags under
     * those choices' names.
     */
    private boolean ef;
    private boolean efs;
    private boolean is;
    private boolean l;
    private boolean usm;
    private boolean stm;
    private boolean prime;
    private boolean fixed;
    private String name;
    private String url;
    private float esp;
    private int blades;
    /**
     * Weight, minimum focus and filter size stay as text and are printed on the detail page as
     * given.
     */
    private String weight;
    private String focusMin;
    private String filterSize;
    /**
     * Both lists are created with the lens, so their getters never return null and the add methods
     * need no checks. Links keep the order in which they are added, which is the order of their
     * buttons on the detail page.
     */
    private List<LensLink> reviews = new ArrayList<LensLink>();
    private List<LensLink> rentals = new ArrayList<LensLink>();

    public int getLensId() {
        return lensId;
    }

    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public LensCategory getCategory() {
        return category;
    }

    public void setCategory(LensCategory category) {
        this.category = category;
    }

    public void setCatNum(int catNum) {
        this.catNum = catNum;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public float getFocalLengthMin() {
        return focalLengthMin;
    }

    public void setFocalLengthMin(float focalLengthMin) {
        this.focalLengthMin = focalLengthMin;
    }

    public float getFocalLengthMax() {
        return focalLengthMax;
    }

    public void setFocalLengthMax(float focalLengthMax) {
        this.focalLengthMax = focalLengthMax;
    }

    public String getAperture() {
        return aperture;
    }

    public void setAperture(String aperture) {
        this.aperture = aperture;
    }

    public String getApertureMin() {
        return apertureMin;
    }

    public void setApertureMin(String apertureMin) {
        this.apertureMin = apertureMin;
    }

    public boolean isEf() {
        return ef;
    }

    public void setEf(boolean ef) {
        this.ef = ef;
    }

    public boolean isEfs() {
        return efs;
    }

    public void setEfs(boolean efs) {
        this.efs = efs;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    public boolean isL() {
        return l;
    }

    public void setL(boolean l) {
        this.l = l;
    }

    public boolean isUsm() {
        return usm;
    }

    public void setUsm(boolean usm) {
        this.usm = usm;
    }

    public boolean isStm() {
        return stm;
    }

    public void setStm(boolean stm) {
        this.stm = stm;
    }

    public boolean isPrime() {
        return prime;
    }

    public void setPrime(boolean prime) {
        this.prime = prime;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The estimated selling price in USD; 0 when the database gives none.
     */
    public float getEsp() {
        return esp;
    }

    public void setEsp(float esp) {
        this.esp = esp;
    }

    public int getBlades() {
        return blades;
    }

    public void setBlades(int blades) {
        this.blades = blades;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFocusMin() {
        return focusMin;
    }

    public void setFocusMin(String focusMin) {
        this.focusMin = focusMin;
    }

    public String getFilterSize() {
        return filterSize;
    }

    public void setFilterSize(String filterSize) {
        this.filterSize = filterSize;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list change this
     * lens.
     */
    public List<LensLink> getReviews() {
        return reviews;
    }

    public void addReview(LensLink review) {
        reviews.add(review);
    }

    public List<LensLink> getRentals() {
        return rentals;
    }

    public void addRental(LensLink rental) {
        rentals.add(rental);
    }
}
