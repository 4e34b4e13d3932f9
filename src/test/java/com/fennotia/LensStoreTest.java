/*
 * Tests LensStore's output by lens id. The query, the category or flag filter and the sorting are
 * settings on the store, and getLenses returns the lenses they leave, in their order. Each test
 * starts with a freshly built store.
 */
package com.fennotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LensStoreTest {
    private LensStore store;

    @Before
    public void buildStore() {
        store = new LensStore.Builder(new LensesParser(RuntimeEnvironment.getApplication().getResources().getXml(R.xml.lenses))).build();
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<Integer>();
        for (Lens lens : store.getLenses()) {
            ids.add(lens.getLensId());
        }
        return ids;
    }

    @Test
    public void queryMatchesPartOfTheNameInAnyCase() {
        // The lower-case "usm" still finds names with "USM", so the match is a substring match
        // that ignores case.
        store.setQueryString("usm");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 8), ids());
        store.setQueryString("");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), ids());
        store.setQueryString("nothing");
        assertEquals(Arrays.asList(), ids());
    }

    @Test
    public void categoryAndFlagFiltersApplyAfterTheQuery() {
        store.setCategory(LensCategory.STANDARD_ZOOM);
        assertEquals(Arrays.asList(2, 3), ids());
        // Both settings apply together: the standard zooms are 2 and 3, and only lens 3 also has
        // "24-105" in its name.
        store.setQueryString("24-105");
        assertEquals(Arrays.asList(3), ids());
        // A null query clears the search, as an empty one does, before the flag loop runs.
        store.setQueryString(null);

        LensCategory[] flags = {LensCategory.EF_ONLY, LensCategory.EFS_ONLY, LensCategory.IS_ONLY, LensCategory.L_ONLY,
                LensCategory.USM_ONLY, LensCategory.STM_ONLY, LensCategory.PRIME_ONLY, LensCategory.FIXED_ONLY};
        // Matched to flags by index. For example, EF_ONLY keeps every lens but 4, the only EF-S
        // lens, and STM_ONLY keeps only 6.
        List<?>[] expected = {Arrays.asList(1, 2, 3, 5, 6, 7, 8), Arrays.asList(4), Arrays.asList(3, 5), Arrays.asList(1, 2, 3, 5, 7, 8),
                Arrays.asList(1, 2, 3, 4, 5, 8), Arrays.asList(6), Arrays.asList(1, 5, 6, 7, 8), Arrays.asList(2, 3)};
        for (int i = 0; i < flags.length; i++) {
            store.setCategory(flags[i]);
            assertEquals(flags[i].getName(), expected[i], ids());
        }
    }

    @Test
    public void sortsAscendingWithTheirTieRules() {
        // Equal apertures and two 24mm primes keep the database's order; at 24mm the primes come
        // before 24-70, which comes before 24-105; the empty ESP sorts first.
        store.setSorting(LensSorting.APERTURE);
        assertEquals(Arrays.asList(1, 2, 5, 6, 4, 7, 3, 8), ids());
        store.setSorting(LensSorting.FOCAL_LENGTH);
        assertEquals(Arrays.asList(4, 1, 7, 2, 3, 6, 5, 8), ids());
        store.setSorting(LensSorting.ESP);
        // Lens 6 has an empty ESP, read as 0, so it sorts first.
        assertEquals(Arrays.asList(6, 4, 5, 3, 1, 7, 2, 8), ids());
    }

    @Test
    public void getLensByIdSearchesTheUnfilteredList() {
        store.setCategory(LensCategory.MACRO);
        // Lens 7 is the tilt-shift lens and not a macro lens, yet it is still found, so lookups
        // ignore the filter.
        assertEquals("TS-E 24mm f/3.5L II", store.getLensById(7).getName());
        // An id that no lens has gives null instead of throwing.
        assertNull(store.getLensById(99));
    }
}
