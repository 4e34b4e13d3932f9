/*
 * Builds the list of Lens objects in one pass over an XmlPullParser event stream, all inside the
 * constructor, so getLenses() only returns what construction produced. Each lens element creates a
 * Lens that receives its child fields. A review or rental element opens a LensLink that takes name
 * and url children until it closes, and it is then attached to the lens. Tag names compare
 * case-insensitively. Any exception during parsing, including a malformed number, is rethrown
 * wrapped in a RuntimeException, so construction either completes or throws.
 */
package com.fennotia;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class LensesParser {
    /**
     * Closing tag of the root element; reaching it ends parsing even before the document ends.
     */
    private static final String LENS_DB = "lens_db";
    private static final String LENS = "lens";
    private static final String REVIEW  = "review";
    private static final String RENTAL = "rental";

    private static final String LENS_ID         = "lens_id";
    private static final String COMPANY         = "company";
    private static final String CATEGORY        = "category";
    private static final String CATNUM          = "catnum";
    private static final String FOCAL_LENGTH    = "focal_length";
    private static final String FOCAL_LENGTH_MIN= "focal_length_min";
    private static final String FOCAL_LENGTH_MAX= "focal_length_max";
    private static final String APERTURE        = "aperture";
    private static final String APERTURE_MIN    = "aperture_min";
    private static final String EF              = "ef";
    private static final String EFS             = "efs";
    private static final String IS              = "is";
    private static final String L               = "l";
    private static final String USM             = "usm";
    private static final String STM             = "stm";
    private static final String PRIME           = "prime";
    private static final String FIXED           = "fixed";
    private static final String NAME            = "name";
    private static final String URL             = "url";
    private static final String ESP             = "esp";
    private static final String BLADES          = "blades";
    private static final String WEIGHT          = "weight";
    private static final String MIN_FOCUS       = "min_focus";
    private static final String FILTER_SIZE     = "filter_size";

    private XmlPullParser parser = null;
    /**
     * Created on the START_DOCUMENT event, so it stays null if the stream is already past that
     * event when the constructor runs.
     */
    private ArrayList<Lens> lenses = null;

    public LensesParser( XmlPullParser parser ) {
        this.parser = parser;

        try {
            // Parse state: the lens being filled and any open review or rental link. A non-null
            // link captures name and url tags so they do not overwrite the lens's own name and
            // url.
            Lens currentLens = null;
            LensLink currentReview = null;
            LensLink currentRental = null;
            boolean done = false;
            int eventType = parser.getEventType();

            // The loop ends at END_DOCUMENT or at the closing lens_db tag, whichever comes first;
            // each pass handles one event and then advances.
            while (eventType != XmlPullParser.END_DOCUMENT && !done){
                String name = null;
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        lenses = new ArrayList<Lens>();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();

                        // The order of checks matters: container tags first, then an open review,
                        // then an open rental, then lens fields. A name tag inside a review goes
                        // to the review, and outside any link it becomes the lens name.
                        if (name.equalsIgnoreCase(LENS)) {
                            currentLens = new Lens();
                        } else if (name.equalsIgnoreCase(REVIEW)) {
                            currentReview = new LensLink();
                        } else if (name.equalsIgnoreCase(RENTAL)) {
                            currentRental = new LensLink();
                        } else if (currentReview != null) {
                            if (name.equalsIgnoreCase(NAME)) {
                                // nextText() reads the element's text and leaves the parser on its
                                // end tag, so the next() at the end of the loop steps past it and
                                // the END_TAG case never sees these child tags.
                                currentReview.setName(parser.nextText());
                            } else if (name.equalsIgnoreCase(URL)) {
                                currentReview.setUrl(parser.nextText());
                            }
                        } else if (currentRental != null) {
                            if (name.equalsIgnoreCase(NAME)) {
                                currentRental.setName(parser.nextText());
                            } else if (name.equalsIgnoreCase(URL)) {
                                currentRental.setUrl(parser.nextText());
                            }
                        } else if (currentLens != null){
                            if (name.equalsIgnoreCase(LENS_ID)) {
                                // Integer.parseInt throws on empty or non-numeric text, which ends
                                // parsing through the catch below.
                                currentLens.setLensId(Integer.parseInt(parser.nextText()));
                            } else if (name.equalsIgnoreCase(COMPANY)) {
                                currentLens.setCompany(parser.nextText());
                            } else if (name.equalsIgnoreCase(CATEGORY)) {
                                currentLens.setCategory(LensCategory.nameToLensCategory(parser.nextText()));
                            } else if (name.equalsIgnoreCase(CATNUM)) {
                                currentLens.setCatNum(Integer.parseInt(parser.nextText()));
                            } else if (name.equalsIgnoreCase(FOCAL_LENGTH)) {
                                currentLens.setFocalLength(parser.nextText());
                            } else if (name.equalsIgnoreCase(FOCAL_LENGTH_MIN)) {
                                currentLens.setFocalLengthMin(Float.parseFloat(parser.nextText()));
                            } else if (name.equalsIgnoreCase(FOCAL_LENGTH_MAX)) {
                                currentLens.setFocalLengthMax(Float.parseFloat(parser.nextText()));
                            } else if (name.equalsIgnoreCase(APERTURE)) {
                                currentLens.setAperture(parser.nextText());
                            } else if (name.equalsIgnoreCase(APERTURE_MIN)) {
                                currentLens.setApertureMin(parser.nextText());
                            } else if (name.equalsIgnoreCase(EF)) {
                                // Flag tags are true when they hold any text and false when empty,
                                // so "<ef>no</ef>" still sets the flag.
                                currentLens.setEf(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(EFS)) {
                                currentLens.setEfs(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(IS)) {
                                currentLens.setIs(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(L)) {
                                currentLens.setL(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(USM)) {
                                currentLens.setUsm(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(STM)) {
                                currentLens.setStm(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(PRIME)) {
                                currentLens.setPrime(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(FIXED)) {
                                currentLens.setFixed(parser.nextText().length() > 0);
                            } else if (name.equalsIgnoreCase(NAME)) {
                                currentLens.setName(parser.nextText());
                            } else if (name.equalsIgnoreCase(URL)) {
                                currentLens.setUrl(parser.nextText());
                            } else if (name.equalsIgnoreCase(ESP)) {
                                // Unlike the other numeric tags, ESP accepts empty text and stores
                                // 0, which ListArrayAdapter shows as "TBA" because it is below
                                // 0.01.
                                String val = parser.nextText();
                                if (val.length() > 0) {
                                    currentLens.setEsp(Float.parseFloat(val));
                                } else {
                                    currentLens.setEsp(0.f);
                                }
                            } else if (name.equalsIgnoreCase(BLADES)) {
                                currentLens.setBlades(Integer.parseInt(parser.nextText()));
                            } else if (name.equalsIgnoreCase(WEIGHT)) {
                                currentLens.setWeight(parser.nextText());
                            } else if (name.equalsIgnoreCase(MIN_FOCUS)) {
                                currentLens.setFocusMin(parser.nextText());
                            } else if (name.equalsIgnoreCase(FILTER_SIZE)) {
                                currentLens.setFilterSize(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // A lens is appended only at its closing tag, so the list keeps document
                        // order and all of the lens's child fields are set by then.
                        if (name.equalsIgnoreCase(LENS) && currentLens != null){
                            lenses.add(currentLens);
                        } else if (name.equalsIgnoreCase(REVIEW) && currentReview != null) {
                            // Review and rental links attach to whichever lens is currently open.
                            // They are then cleared so that later name and url tags go back to the
                            // lens.
                            currentLens.addReview(currentReview);
                            currentReview = null;
                        } else if (name.equalsIgnoreCase(RENTAL) && currentRental != null) {
                            currentLens.addRental(currentRental);
                            currentRental = null;
                        } else if (name.equalsIgnoreCase(LENS_DB)){
                            done = true;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Wrapping in an unchecked exception means the constructor declares no checked
            // exceptions while still passing on XmlPullParserException and IOException from next()
            // and nextText().
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the list built during construction, not a copy; LensStore keeps this same list as
     * its master list.
     */
    public ArrayList<Lens> getLenses() {
        return lenses;
    }
}
