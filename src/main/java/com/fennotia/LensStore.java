/*
 * Holds the full lens list read by a LensesParser and hands out filtered, sorted copies of it. A
 * Builder wraps the parser, and build() creates the store and records it as the shared instance.
 * getInstance() therefore returns null until build() has run, and after that it returns the most
 * recently built store. The category, sorting and query settings only take effect on the next
 * getLenses() call, which copies the master list, narrows it by name query and then by category,
 * and finally sorts it. getLensById searches the unfiltered master list.
 */
package com.fennotia;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LensStore {
    public static class Builder {
        private LensesParser parser;

        public Builder(LensesParser parser) {
            this.parser = parser;
        }

        public LensStore build() {
            return new LensStore(this);
        }
    }

    /**
     * Set in the constructor, so each build() replaces the store that getInstance() returns.
     */
    private static LensStore instance = null;
    private LensCategory category = LensCategory.ALL;
    private LensSorting sorting = LensSorting.NO_SORT;
    /**
     * Null means no name filter; a non-null value keeps only lenses whose name contains it,
     * ignoring case.
     */
    private String queryString = null;
    /**
     * Master list taken from the parser; getLenses works on a copy, so filtering and sorting never
     * reorder or shrink it.
     */
    private ArrayList<Lens> lenses;

    private LensStore(Builder builder) {
        lenses = builder.parser.getLenses();
        instance = this;
    }

    public static LensStore getInstance() {
        return instance;
    }

    public List<Lens> getLenses() {
        // Shallow copy: the list is new but the Lens objects are shared with the master list.
        ArrayList<Lens> lensesOut = (ArrayList<Lens>)lenses.clone();

        if (queryString != null) {
            // The name filter runs before the category filter, and each filter rebuilds lensesOut
            // as a new list; both sides are lower-cased, so the query "MaCrO" matches a name
            // containing "macro".
            Iterable<Lens> iterable = Iterables.filter(lensesOut, new Predicate<Lens>() {
                public boolean apply(Lens lens) {
                    return lens.getName().toLowerCase().contains(queryString.toLowerCase());
                }
            });

            lensesOut = Lists.newArrayList(iterable);
        }

        if (category != LensCategory.ALL) {
            Iterable<Lens> iterable = Iterables.filter(lensesOut, new Predicate<Lens>() {
                public boolean apply(Lens lens) {
                    boolean matches = false;

                    // Attribute filter
                    switch (category) {
                        // The nine shape categories compare against the lens's own category, while
                        // the *_ONLY values each test one boolean flag, so a lens matches a flag
                        // category whatever its own category is; a category with no case here
                        // leaves matches false.
                        case ULTRA_WIDE_ZOOM:
                        case STANDARD_ZOOM:
                        case TELEPHOTO_ZOOM:
                        case WIDE_ANGLE:
                        case STANDARD_TELEPHOTO:
                        case TELEPHOTO:
                        case SUPER_TELEPHOTO:
                        case MACRO:
                        case TILT_SHIFT:
                            if (lens.getCategory() == category) {
                                matches = true;
                            }
                            break;
                        case EF_ONLY:
                            matches = lens.isEf();
                            break;
                        case EFS_ONLY:
                            matches = lens.isEfs();
                            break;
                        case IS_ONLY:
                            matches = lens.isIs();
                            break;
                        case L_ONLY:
                            matches = lens.isL();
                            break;
                        case USM_ONLY:
                            matches = lens.isUsm();
                            break;
                        case STM_ONLY:
                            matches = lens.isStm();
                            break;
                        case PRIME_ONLY:
                            matches = lens.isPrime();
                            break;
                        case FIXED_ONLY:
                            matches = lens.isFixed();
                            break;
                    }

                    return matches;
                }
            });

            lensesOut = Lists.newArrayList(iterable);
        }

        // NO_SORT, or any value without a case here, leaves the list in the parse order of the
        // master list.
        switch (sorting) {
            case APERTURE:
                Collections.sort(lensesOut, new Comparator<Lens>() {
                    public int compare(Lens c1, Lens c2) {
                        // Ascending by the aperture values' own compareTo ordering.
                        return c1.getAperture().compareTo(c2.getAperture());
                    }
                });
                break;
            case FOCAL_LENGTH:
                Collections.sort(lensesOut, new Comparator<Lens>() {
                    public int compare(Lens c1, Lens c2) {
                        // Ascending by minimum focal length. On a tie, primes come first, then
                        // zooms by ascending maximum: with min 24, a 24 prime sorts before 24-70,
                        // and 24-70 sorts before 24-105.
                        int result = 1;

                        if (c1.getFocalLengthMin() > c2.getFocalLengthMin()) {
                            result = 1;
                        } else if (c1.getFocalLengthMin() < c2.getFocalLengthMin()) {
                            result = -1;
                        } else {
                            if (c1.isPrime() && c2.isPrime()) {
                                result = 0;
                            } else if (c1.isPrime()) {
                                result = -1;
                            } else if (c2.isPrime()) {
                                result = 1;
                            } else {
                                if (c1.getFocalLengthMax() > c2.getFocalLengthMax()) {
                                    result = 1;
                                } else if (c1.getFocalLengthMax() < c2.getFocalLengthMax()) {
                                    result = -1;
                                } else {
                                    result = 0;
                                }
                            }
                        }

                        return result;
                    }
                });
                break;
            case ESP:
                Collections.sort(lensesOut, new Comparator<Lens>() {
                    public int compare(Lens c1, Lens c2) {
                        // Ascending by ESP with an explicit three-way result, so equal prices
                        // compare as 0.
                        return c1.getEsp() > c2.getEsp() ? 1 : (c1.getEsp() < c2.getEsp() ? -1 : 0);
                    }
                });
                break;
        }

        return lensesOut;
    }

    public Lens getLensById(int id) {
        // Scans the master list, so a lens hidden by the current filters is still found. Returns
        // the first match for a duplicated id and null when none matches.
        for (Lens lens : lenses) {
            if (lens.getLensId() == id) {
                return lens;
            }
        }
        return null;
    }

    /**
     * Takes effect only on the next getLenses() call, which ListArrayAdapter.notifyDataSetChanged
     * makes.
     */
    public void setCategory(LensCategory category) {
        this.category = category;
    }

    public LensCategory getCategory() {
        return category;
    }

    public void setSorting(LensSorting sorting) {
        this.sorting = sorting;
    }

    public LensSorting getSorting() {
        return sorting;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
