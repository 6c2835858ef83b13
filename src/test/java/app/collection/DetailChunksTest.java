package app.collection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntUnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.recentread.BookIdPager;
import app.recentread.PageOffsetOperator;

/**
 * The collection and recent-read loads ask for book details in chunks of 32 ids, split as their
 * loaders split them: page numbers, turned into start offsets, each taking up to 32 ids.
 */
public class DetailChunksTest {
    private static final List<String> IDS =
        IntStream.range(0, 70).mapToObj(i -> "B" + i).collect(Collectors.toList());

    private static List<List<String>> chunks(IntUnaryOperator offsets, IntFunction<?> chunk) {
        return IntStream.range(0, (IDS.size() + 32 - 1) / 32).map(offsets).parallel()
            .mapToObj(chunk).map(ids -> (List<String>) ids).collect(Collectors.toList());
    }

    private static void assertChunksOf32(List<List<String>> chunks) {
        assertEquals(List.of(32, 32, 6), chunks.stream().map(List::size).collect(Collectors.toList()));
        assertEquals(IDS, chunks.stream().flatMap(List::stream).collect(Collectors.toList()));
    }

    @Test
    public void bothLoadsSplitTheIdsInOrderIntoChunksOf32() {
        assertChunksOf32(chunks(ChunkOffsetOperator.INSTANCE, new BookChunkFunction(IDS)));
        assertChunksOf32(chunks(PageOffsetOperator.INSTANCE, new BookIdPager(IDS)));
    }
}
