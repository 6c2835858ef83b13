package app.collection;

import java.util.function.IntUnaryOperator;

public final class ChunkOffsetOperator implements IntUnaryOperator {
    public static final ChunkOffsetOperator INSTANCE = new ChunkOffsetOperator();

    // Turns a page number into the index of its first book (32 books per page).
    @Override
    public final int applyAsInt(int page) {
        // Example: page 2 gives index 64.
        return page * 32;
    }

}
