package app.collection;

import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

public final class BookChunkFunction implements IntFunction {

    public final List bookIds;

    // Returns the chunk of at most 32 ids beginning at the given index.
    @Override
    public final Object apply(int start) {
        // A start past the end yields an empty list, and the last chunk may be shorter.
        return this.bookIds.stream().skip(start).limit(32L).collect(Collectors.toList());
    }

    public BookChunkFunction(List list) {
        this.bookIds = list;
    }
}
