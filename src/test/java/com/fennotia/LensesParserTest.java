/*
 * Checks LensesParser on the shipped resource XML and on small inline documents. parse() feeds an
 * inline document through Android's pull parser and returns getLenses(). The lenses come back in
 * document order with their ids, categories, numbers and links filled in, and bad numbers fail the
 * whole parse.
 */
package com.fennotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Xml;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class LensesParserTest {

    static List<Lens> parse(String lensDb) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The parser reads the inline text through a StringReader, so each test needs no resource
        // file.
        parser.setInput(new StringReader(lensDb));
        return new LensesParser(parser).getLenses();
    }

    @Test
    public void readsTheShippedDatabaseInDocumentOrder() {
        List<Lens> lenses = new LensesParser(RuntimeEnvironment.getApplication().getResources().getXml(R.xml.lenses)).getLenses();

        assertEquals(8, lenses.size());
        for (int i = 0; i < lenses.size(); i++) {
            // Ids run from 1 in document order, so the list index plus one is the lens's id.
            assertEquals(i + 1, lenses.get(i).getLensId());
        }
        Lens zoom = lenses.get(1);
        assertEquals("EF 24-70mm f/2.8L II USM", zoom.getName());
        assertEquals(LensCategory.STANDARD_ZOOM, zoom.getCategory());
        assertEquals(70f, zoom.getFocalLengthMax(), 0f);
        assertEquals(2, zoom.getReviews().size());
        assertEquals("BorrowLenses", zoom.getRentals().get(0).getName());
        // The database text "Standard & Medium Telephoto" maps to STANDARD_TELEPHOTO by its
        // display name.
        assertEquals(LensCategory.STANDARD_TELEPHOTO, lenses.get(5).getCategory());
    }

    @Test
    public void readsFlagsEmptyEspAndLinksApartFromTheLens() throws Exception {
        List<Lens> lenses = parse("<lens_db><lens><lens_id>3</lens_id><category>Macro</category>"
                + "<ef>0</ef><efs/><name>Lens</name><esp></esp>"
                + "<review><name>Review</name><url>http://review</url></review>"
                + "<rental><name>Rental</name><url>http://rental</url></rental>"
                + "<url>http://lens</url><blades>9</blades></lens></lens_db>");

        Lens lens = lenses.get(0);
        assertTrue(lens.isEf());
        // An empty flag element leaves its flag unset.
        assertFalse(lens.isEfs());
        // An empty esp element gives 0 instead of a number-format failure.
        assertEquals(0f, lens.getEsp(), 0f);
        assertEquals("Lens", lens.getName());
        assertEquals("http://lens", lens.getUrl());
        assertEquals(9, lens.getBlades());
        assertEquals("Review", lens.getReviews().get(0).getName());
        assertEquals("http://review", lens.getReviews().get(0).getUrl());
        assertEquals("Rental", lens.getRentals().get(0).getName());
        assertEquals("http://rental", lens.getRentals().get(0).getUrl());
    }

    @Test
    public void failsOnANonNumericNumber() throws Exception {
        try {
            parse("<lens_db><lens><lens_id>3</lens_id><blades>nine</blades></lens></lens_db>");
            fail();
        } catch (RuntimeException e) {
            // The NumberFormatException arrives wrapped in a RuntimeException, so callers handle
            // one unchecked type for a bad database.
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
    }
}
