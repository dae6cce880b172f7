/*
 * Keeps an in-memory list of antenna entries and seeds it with eleven built-in entries in the
 * constructor. addOrUpdate first brings a short id into the 20-character form of padding plus
 * "NONE", then either replaces the entry with that id or appends a new one. findById applies the
 * same rule to the id it is given, so a short id and a full id find the same entry. getIds lists
 * the ids of entries that are not extended, but findById still finds extended entries.
 */
package app.antenna;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class AntennaDatabase {
    /**
     * Each element is an AntennaEntry, cast when read. The field is public, so code that adds to
     * the list directly skips id normalisation and duplicate replacement.
     */
    public ArrayList antennas;

    /**
     * Every seeded id is already 20 characters long, so addOrUpdate leaves it unchanged. The last
     * three seeded entries are extended, so getIds returns only the other eight.
     */
    public AntennaDatabase() {
        super();
        this.antennas = new ArrayList();
        AntennaEntry entry = new AntennaEntry();
        entry.id = "JAV_TRIUMPH-1   NONE";
        entry.name = "Triumph-1";
        entry.shortName = "Triumph-1";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.09204999999999999;
        entry.l1Offset = 0.08875;
        entry.l2Offset = 0.055;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAV_TRIUMPH-1M  NONE";
        entry.name = "Triumph-1M";
        entry.shortName = "Triumph-1M";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.09204999999999999;
        entry.l1Offset = 0.08875;
        entry.l2Offset = 0.055;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVTRIUMPH_2A   NONE";
        entry.name = "Triumph-2";
        entry.shortName = "Triumph-2A";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.05025;
        entry.l1Offset = 0.066;
        entry.l2Offset = 0.01;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVTRIUMPH_3A   NONE";
        entry.name = "Triumph-3";
        entry.shortName = "Triumph-3A";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.07479999999999999;
        entry.l1Offset = 0.0823;
        entry.l2Offset = 4e-05;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVTRIUMPH_3NR  NONE";
        entry.name = "Triumph-3NR";
        entry.shortName = "Triumph-3NR";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.05025;
        entry.l1Offset = 0.066;
        entry.l2Offset = 0.01;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVGISMORE      NONE";
        entry.name = "GisMore";
        entry.shortName = "GisMore";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.0668;
        entry.l1Offset = 0.056;
        entry.l2Offset = 0.0355;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVGRANT_G3     NONE";
        entry.name = "Grant G3";
        entry.shortName = "GrantG3";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.047439999999999996;
        entry.l1Offset = 0.0695;
        entry.l2Offset = 0.0325;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVGRANT_G5T    NONE";
        entry.name = "GrantG5T";
        entry.shortName = "GrantG5T";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.0502;
        entry.l1Offset = 0.0695;
        entry.l2Offset = 0.0325;
        entry.isExtended = false;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVTRIUMPH_LSA  NONE";
        entry.name = "Triumph LS";
        entry.shortName = "TLS";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.11444;
        entry.l1Offset = 0.0825;
        entry.l2Offset = 0.0005;
        entry.isExtended = true;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JAVGRANT_G5T+GP JVGR";
        entry.name = "GrantG5 GP+JVGR";
        entry.shortName = "GrantG5GPJVGR";
        entry.manufacturer = "JAVAD GNSS";
        entry.antennaHeight = 0.0402;
        entry.l1Offset = 0.0695;
        entry.l2Offset = 0.0325;
        entry.isExtended = true;
        this.addOrUpdate(entry);
        entry = new AntennaEntry();
        entry.id = "JNSMAXOR        NONE";
        entry.name = "Maxor";
        entry.shortName = "Maxor";
        entry.manufacturer = "JNS";
        entry.antennaHeight = 0.0879;
        entry.l1Offset = 0.07775;
        entry.l2Offset = 0.0305;
        entry.isExtended = true;
        this.addOrUpdate(entry);
    }

    /**
     * The entry and its id must be non-null, because the id's length is read without a check. The
     * caller's own object has its id rewritten in place, and that same object is the one stored.
     */
    public final void addOrUpdate(AntennaEntry antennaEntry) {
        if (this.antennas == null) {
            return;
        }
        String id = antennaEntry.id;
        // Ids of medium length are padded to 16 characters and get "NONE" appended
        if (id.length() < 20) {
            id = antennaEntry.id;
            // Only ids of 11 to 19 characters are changed. An 11-character id gets five spaces to
            // reach 16 and then "NONE", ending at 20. An id of 16 to 19 characters gets no padding
            // but still gets "NONE", so 17 characters become 21. Ids of 10 characters or fewer
            // stay unchanged.
            if (id.length() > 10) {
                while (true) {
                    id = antennaEntry.id;
                    if (id.length() >= 16) {
                        break;
                    }
                    antennaEntry.id = antennaEntry.id + ' ';
                }
                antennaEntry.id = antennaEntry.id + "NONE";
            }
        }
        ArrayList list = this.antennas;
        int count = list.size();
        int i = 0;
        // Scans in order for the first entry whose id equals the normalised id. The match is
        // case-sensitive, and two null ids count as equal. The loop leaves i at the matching
        // index, or at -1 when nothing matches.
        while (true) {
            if (i >= count) {
                i = -1;
                break;
            }
            list = this.antennas;
            if (StringsKt.equals(((AntennaEntry) list.get(i)).id, antennaEntry.id, false)) {
                break;
            } else {
                i += 1;
            }
        }
        list = this.antennas;
        // An entry with the same id is replaced, otherwise the new one is appended
        if (i == -1) {
            list.add(antennaEntry);
        } else {
            // Replacing in place keeps the old entry's position, so the order from getIds does not
            // change on update.
            list.set(i, antennaEntry);
        }
    }

    /**
     * Builds a new array on each call, in list order, so a caller can change the array without
     * touching the database.
     */
    public final String[] getIds() {
        ArrayList ids = new ArrayList();
        ArrayList list = this.antennas;
        // Extended entries are left out
        for (AntennaEntry next : (ArrayList<AntennaEntry>) list) {
            if (!next.isExtended) {
                ids.add(next.id);
            }
        }

        Object[] array = ids.toArray(new String[0]);
        return ((String[]) array);
    }

    /**
     * Returns the stored entry itself, not a copy, so edits made to it change the database. It
     * returns null for an empty id or when nothing matches; a null id throws at the length check.
     */
    public final AntennaEntry findById(String antennaId) {
        if (antennaId.length() == 0) {
            return null;
        } else {
            // Uses the same length rule as addOrUpdate but changes only the parameter, never the
            // stored entries. For example, "JAVGRANT_G3" becomes "JAVGRANT_G3     NONE" and
            // matches the seeded entry with that id.
            if (antennaId.length() < 20) {
                if (antennaId.length() > 10) {
                    while (antennaId.length() < 16) {
                        antennaId = antennaId + ' ';
                    }
                    antennaId = antennaId + "NONE";
                }
            }
            ArrayList list = this.antennas;
            for (AntennaEntry entry : (ArrayList<AntennaEntry>) list) {
                if (StringsKt.equals(entry.id, antennaId, false)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
