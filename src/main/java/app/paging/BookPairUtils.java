/*
 * Holds two static helpers. One pages through the pushed-book service on the calling thread and
 * collects every item's push time; the other groups a flat book list into pairs. Requests go
 * through one shared static api built by RepositoryFactory when the class loads.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity.ContentPushInfo;
import com.huawei.meldevik.libdatabase.UiBookInfo;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfo;

import app.bookinfo.BookInfo;
import app.bookinfo.BookInfoPair;
import app.meldevik.AppUtils;
import app.remote.api.BookCloudApi;

import com.support.data.repository.factory.RepositoryFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BookPairUtils
{
    public static BookCloudApi api = RepositoryFactory.getBookCloudApi(false);


    /**
     * Makes one blocking request per page and reports each response's return code under event 1;
     * the loop ends once the server flags no next page.
     */
    public static List<PushedTimeInfo>  fetchAllPushedTimes() throws IOException {

        PushedBookRequestEntity requestEntity = new PushedBookRequestEntity();

        List<PushedTimeInfo> pushedTimeInfoList = new ArrayList<>();
        boolean hasNext  =true;
        int pageNum  = 0 ;
        while (hasNext){
            requestEntity.setPageSize("32");
            // Pre-increment, so the first request asks for page 1 with 32 items.
            requestEntity.setPageNum(String.valueOf(++pageNum));

            BaseResponseBodyEntity<PushedBookResponseEntity> baseResponseBodyEntity =
                    api.queryPushedBookSync(requestEntity);

            AppUtils.reportGetInterfaceEvent(1,
                    baseResponseBodyEntity.getRetCode());
            // Read before the content is added, so the last page's items are still collected.
            hasNext= baseResponseBodyEntity.getData().getHasNextPage() == 1;

            pushedTimeInfoList.addAll(baseResponseBodyEntity.getData().getContentList().stream()
                    .map(ContentPushInfo::mapNewPushedTime).collect(Collectors.toList()));
        }


        return pushedTimeInfoList;
    }
    public static List<BookInfoPair> pairBooks(List<UiBookInfo> bookInfos)
    {
        List<BookInfoPair> pairs = new ArrayList<>();
        int size = bookInfos.size();
        // index points at the second book of each pair. Example with 5 books: pairs (0,1) with
        // flag 0 and (2,3) with flag 1, then book 4 alone with flag 1; with 1 book only (0) with
        // flag 0; an empty list gives no pairs.
        int index = 1;
        while (index < size)
        {
            pairs.add(new BookInfoPair(new BookInfo(bookInfos.get(index - 1)),
                    new BookInfo(bookInfos.get(index)),
                    index != 1 ? 1 : 0));
            index += 2;
        }
        if (size % 2 != 0)
        {
            pairs.add(new BookInfoPair(new BookInfo(bookInfos.get(bookInfos.size() - 1)), size > 2 ? 1 : 0));
        }

        return pairs;
    }
}
