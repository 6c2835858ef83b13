package chapter.list.api;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * ChapterRightRequestBuilder build book character right request entity with user id list and request it
 */
public final class ChapterRightRequestBuilder implements Function {

    public final ChapterListApi api;
    public final String bookId;
    public final String spId;

    /**
     * Constructor
     * @param api ChapterListApi
     * @param bookId String book id
     * @param spId String sp id
     */
    public ChapterRightRequestBuilder(ChapterListApi api, String bookId, String spId) {
        this.api = api;
        this.bookId = bookId;
        this.spId = spId;
    }

    /**
     * The input must be the list of user ids. The access token is read on each call, so every
     * request uses the current token.
     */
    @Override
    public Object apply(Object obj) {
        List userIdList = (List) obj;
        BookCharacterRightRequestEntity requestEntity = new BookCharacterRightRequestEntity();
        requestEntity.setSpBookId(bookId);
        requestEntity.setSpId(spId);
        requestEntity.setAccessToken(api.userRepository.getAccessToken());
        requestEntity.setMngUserIdList(userIdList);
        return api.bookRepository.queryBookCharacterRight(requestEntity);
    }
}
