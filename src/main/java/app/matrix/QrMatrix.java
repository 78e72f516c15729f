package app.matrix;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * A QR code's modules in ZXing BitMatrix's layout: row y starts at bits[y * rowSize], 32 modules to
 * an int, the lowest bit first; a set bit is a dark module.
 */
public final class QrMatrix {

    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public QrMatrix(BitMatrix matrix) {
        width = matrix.getWidth();
        height = matrix.getHeight();
        rowSize = matrix.getRowSize();
        bits = new int[rowSize * height];
        BitArray row = new BitArray(width);
        for (int y = 0; y < height; y++) {
            row = matrix.getRow(y, row);
            System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
        }
    }
}
