/*
 * Holds a three-column text report (a title, a summary, three headers and one string array per
 * column) and moves it to and from a ByteBuffer. The buffer constructor reads fields in the same
 * order write emits them: title, summary as a long string, the three headers, then each column as
 * an unsigned 16-bit count followed by that many strings. A CommandData built by
 * ShowReportCommand.fill is cached in _data, and every row mutator nulls it so the next getData
 * call rebuilds it from the current cells.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ReportObj {
    public String Title;
    public String Summary;
    public String ColAHeader;
    public String ColBHeader;
    public String ColCHeader;
    public String[] ColumnA;
    public String[] ColumnB;
    public String[] ColumnC;
    private CommandData _data;

    /**
     * Blanks each of the rowCount rows through clearRow, so every cell starts as an empty string
     * rather than null, which byteCount relies on when it calls length on each cell.
     */
    public ReportObj(String title, String summary, String Hdr1, String Hdr2, String Hdr3, int rowCount) {
        Title = title;
        Summary = summary;
        ColAHeader = Hdr1;
        ColBHeader = Hdr2;
        ColCHeader = Hdr3;
        ColumnA = new String[rowCount];
        ColumnB = new String[rowCount];
        ColumnC = new String[rowCount];
        for (int r = 0; r < rowCount; r++) {
            clearRow(r);
        }
    }

    public ReportObj(ByteBuffer buff) {
        Title = Command.readString(buff);
        Summary = Command.readLongString(buff);
        ColAHeader = Command.readString(buff);
        ColBHeader = Command.readString(buff);
        ColCHeader = Command.readString(buff);

        // Masking with 0xFFFF reads the count as unsigned, so bytes FF FF give 65535 rather than
        // -1; each column carries its own count, so the three arrays may differ in length.
        int cnt = buff.getShort() & 0xFFFF;
        ColumnA = new String[cnt];
        for (int r = 0; r < ColumnA.length; r++) {
            ColumnA[r] = Command.readString(buff);
        }

        cnt = buff.getShort() & 0xFFFF;
        ColumnB = new String[cnt];
        for (int r = 0; r < ColumnB.length; r++) {
            ColumnB[r] = Command.readString(buff);
        }

        cnt = buff.getShort() & 0xFFFF;
        ColumnC = new String[cnt];
        for (int r = 0; r < ColumnC.length; r++) {
            ColumnC[r] = Command.readString(buff);
        }
    }

    public final void write(ByteBuffer buff) {
        Command.writeString(buff, Title);
        Command.writeLongString(buff, Summary);
        Command.writeString(buff, ColAHeader);
        Command.writeString(buff, ColBHeader);
        Command.writeString(buff, ColCHeader);

        // The reader masks this short back with 0xFFFF, so column lengths from 0 to 65535
        // round-trip.
        buff.putShort((short) ColumnA.length);
        for (String s : ColumnA) {
            Command.writeString(buff, s);
        }

        buff.putShort((short) ColumnB.length);
        for (String s : ColumnB) {
            Command.writeString(buff, s);
        }

        buff.putShort((short) ColumnC.length);
        for (String s : ColumnC) {
            Command.writeString(buff, s);
        }
    }

    //in situations where data changes, we release the data so it can be regenerated upon request
    public final void clearData() {
        _data = null;
    }

    public final boolean hasData() {
        return _data != null;
    }

    /**
     * Builds the CommandData only on the first call after construction or after any mutation, then
     * returns the same instance until the next invalidation.
     */
    public final CommandData getData() {
        if (_data == null) {
            _data = ShowReportCommand.fill(this);
        }
        return _data;
    }

    /**
     * Inserts a new row at the Top of the report, pushing data down the stack.
     * Note, this assumes your data collection order is DESC, so the 1st row, or record[0], receives data first.
     */
    public final void addRow(String a, String b, String c) {
        // Copies rows down one index starting from the bottom, which drops the last row, then
        // writes the new values at index 0; e.g. rows [x,y,z] plus w become [w,x,y]. A zero-row
        // report is left unchanged and keeps its cache.
        int r = ColumnA.length - 1;
        if (r >= 0) {
            while (r > 0) {
                ColumnA[r] = ColumnA[r-1];
                ColumnB[r] = ColumnB[r-1];
                ColumnC[r] = ColumnC[r-1];
                r--;
            }

            ColumnA[0] = a;
            ColumnB[0] = b;
            ColumnC[0] = c;
            _data = null; //invalidate data
        }
    }

    /**
     * An idx outside 0 to length-1 throws ArrayIndexOutOfBoundsException at the first store,
     * before the cache is cleared.
     */
    public final void setRow(int idx, String a, String b, String c) {
        ColumnA[idx] = a;
        ColumnB[idx] = b;
        ColumnC[idx] = c;
        _data = null;
    }

    public final void clearRow(int idx) {
        ColumnA[idx] = "";
        ColumnB[idx] = "";
        ColumnC[idx] = "";
        _data = null;
    }

    /**
     * Sums character counts plus 12 and one per row in each column; e.g. title "Hi", all other
     * strings empty, two rows: 2 + 12 + 6 = 20.
     */
    public final int byteCount() {
        //string lengths plus fixed and per-row overhead
        int size = Title.length() + 12 + Summary.length() + ColumnA.length + ColumnB.length + ColumnC.length
            + ColAHeader.length() + ColBHeader.length() + ColCHeader.length();
        for (String s : ColumnA) {
            size += s.length();
        }

        for (String s : ColumnB) {
            size += s.length();
        }

        for (String s : ColumnC) {
            size += s.length();
        }

        return size;
    }
}
