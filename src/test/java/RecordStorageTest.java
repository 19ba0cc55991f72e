/*
 * Checks the settings records kept in the store "DB01". A running MIDlet is started once for the
 * class, because record stores belong to a MIDlet.
 */
import static org.junit.Assert.assertArrayEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings kept in the phone's record store "DB01". */
public class RecordStorageTest {

    @BeforeClass
    public static void phone() throws InterruptedException {
        Phone.atMainMenu();
    }

    @Test
    public void aMissingStoreReadsEmptyAndANewOneHoldsThreeEmptyRecords() throws Exception {
        // While DB01 is missing, reading record 1 gives -1, even with another store present.
        // Constructing RecordStorage creates DB01 with three records, each of which reads -1.
        RecordStore.deleteRecordStore("DB01");
        RecordStore.openRecordStore("other", true).closeRecordStore();
        assertArrayEquals(new int[] { -1 }, Phone.record(1, 1));
        RecordStore.deleteRecordStore("other");
        new RecordStorage();
        assertArrayEquals(new int[] { -1 }, Phone.record(1, 1));
        assertArrayEquals(new int[] { -1 }, Phone.record(2, 1));
        assertArrayEquals(new int[] { -1 }, Phone.record(3, 1));
    }

    @Test
    public void aRecordIsWrittenAndReadBack() {
        RecordStorage rs = new RecordStorage();
        rs.resetWriteBuffer();
        rs.writeValue(7);
        rs.writeValue(-3);
        rs.saveRecord(2);
        // Reading past the two written values gives -1.
        assertArrayEquals(new int[] { 7, -3, -1 }, Phone.record(2, 3));
    }
}
