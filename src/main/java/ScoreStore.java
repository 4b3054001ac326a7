/*
 * Stores a local high-score table in the record store "rms" as one record holding, for each entry,
 * an int score followed by a UTF name. Records are written in descending score order. Static
 * stream and byte-array fields are shared by all methods and reset to null after use. loadLevel
 * reads the first int of record 1 in the separate store "level".
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore {

    static ByteArrayInputStream byteIn;
    static ByteArrayOutputStream byteOut;
    static DataInputStream dataIn;
    static DataOutputStream dataOut;
    static String[] names = {
        "A", "B", "C", "D", "E", "F"
    };
    static int[] scores = {
        0, 0, 0, 0, 0, 0
    };
    static RecordStore recordStore;
    static RecordStore levelStore;
    static byte[] recordBytes;

    /**
     * Sorts both arrays in place by descending score, swapping names alongside scores so each pair
     * stays aligned. Scores {3, 7} with names {A, B} become {7, 3} and {B, A}.
     */
    static final void sortByScore(String as[], int ai[]) {
        for (int i = 0; i < ai.length - 1; i++) {
            for (int j = i + 1; j < ai.length; j++) {
                if (ai[i] < ai[j]) {
                    int k = ai[i];
                    ai[i] = ai[j];
                    ai[j] = k;
                    String s = as[i];
                    as[i] = as[j];
                    as[j] = s;
                }
            }

        }

    }

    /**
     * Sorts the caller's arrays before writing, so they come back reordered. Record 1 is
     * overwritten if the store already holds a record, otherwise it is created as the first
     * record.
     */
    static final void save(String as[], int ai[]) {
        try {
            recordStore = RecordStore.openRecordStore("rms", true);
            byteOut = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(byteOut);
            sortByScore(as, ai);
            for (int i = 0; i < as.length; i++) {
                dataOut.writeInt(ai[i]);
                dataOut.writeUTF(as[i]);
            }

            recordBytes = byteOut.toByteArray();
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, recordBytes, 0, recordBytes.length);
            } else {
                recordStore.addRecord(recordBytes, 0, recordBytes.length);
            }
            recordStore.closeRecordStore();
            dataOut = null;
            byteOut = null;
        } catch (Exception exception) {
            // Failures are only printed, so a failed save leaves whatever was stored before.
            System.out.println("Exception caught " + exception);
        }
    }

    /**
     * Reads as many pairs as as.length, so the arrays must have the length used when saving. With
     * no stored record the arrays keep their current values.
     */
    static final void load(String as[], int ai[]) {
        try {
            recordStore = RecordStore.openRecordStore("rms", true);
            if (recordStore.getNumRecords() > 0) {
                recordBytes = recordStore.getRecord(1);
                byteIn = new ByteArrayInputStream(recordBytes);
                dataIn = new DataInputStream(byteIn);
                for (int i = 0; i < as.length; i++) {
                    // Pairs are read in the order save wrote them: score first, then name.
                    ai[i] = dataIn.readInt();
                    as[i] = dataIn.readUTF();
                }

                dataIn = null;
                byteIn = null;
            }
            recordStore.closeRecordStore();
        } catch (Exception exception) {
            // A shorter or damaged record ends reading here, leaving the entries read so far in
            // place.
            System.out.println("Exception caught " + exception);
        }
    }

    static final void loadLevel() {
        try {
            levelStore = RecordStore.openRecordStore("level", true);
            if (levelStore.getNumRecords() > 0) {
                recordBytes = levelStore.getRecord(1);
                byteIn = new ByteArrayInputStream(recordBytes);
                dataIn = new DataInputStream(byteIn);
                dataIn.readInt();
                dataIn = null;
                byteIn = null;
            }
            levelStore.closeRecordStore();
        } catch (Exception exception) {
            System.out.println("Exception caught " + exception);
        }
    }
}
